/*
 * Supplies a ListView menu of seven fixed entries, each a ListViewMenuItem whose constructor picks
 * a row type from which of icon, name and value are set. getView inflates or reuses the layout for
 * that type and fills in name, icon and value. setItemValue and updateDrawableIcon change the
 * values and the news icon in place, and notify the list when values are given. The first three
 * entries start with the value "0" and so show a value column, while the rest are plain icon rows.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Icon width and height in pixels, taken from dp_24 and applied as bounds to every icon drawn.
     */
    private final int mIconSize;

    /**
     * Order matters here: index 3 is the news entry that updateDrawableIcon swaps, and
     * setItemValue applies values by position from index 0. The names come from PhoneApp.INSTANCE,
     * so it must already be set when this adapter is constructed.
     */
    private List<ListViewMenuItem> mItems = new ArrayList<>(
            Arrays.asList(
                    new ListViewMenuItem(R.drawable.my_word_book, PhoneApp.INSTANCE.getString(R.string.my_word), "0"),
                    new ListViewMenuItem(R.drawable.my_syntax_book, PhoneApp.INSTANCE.getString(R.string.my_syntax), "0"),
                    new ListViewMenuItem(R.drawable.my_record, PhoneApp.INSTANCE.getString(R.string.my_record), "0"),
                    new ListViewMenuItem(R.drawable.my_news, PhoneApp.INSTANCE.getString(R.string.my_news)),
                    new ListViewMenuItem(R.drawable.my_english_analyze, PhoneApp.INSTANCE.getString(R.string.english_value_analyze)),
                    new ListViewMenuItem(R.drawable.my_setting, PhoneApp.INSTANCE.getString(R.string.setting)),
                    new ListViewMenuItem(R.drawable.about_us, PhoneApp.INSTANCE.getString(R.string.about_us))
            ));

    public MenuItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.dp_24);
    }

    /**
     * Removes the second string from the caller's own list before using it. A null list, or one
     * with fewer than two entries, makes remove throw, and that exception is swallowed. The
     * remaining strings are copied by index, so after removal the list must be no longer than the
     * seven entries. For example, [a, b, c, d] becomes [a, c, d], which gives values a, c and d to
     * the first three entries.
     */
    public void setItemValue(List<String> itemValues) {
        try {
            //去掉第二个值，其余依次对应菜单项
            itemValues.remove(1);
        } catch (Exception e) {
            //忽略异常
        }
        // A null or empty list changes nothing and does not notify.
        if (itemValues != null && itemValues.size() > 0) {
            for (int i = 0; i < itemValues.size(); i++) {
                mItems.get(i).setItemValue(itemValues.get(i));
            }
            notifyDataSetChanged();
        }

    }

    public void updateDrawableIcon(List<String> itemValues, boolean isSetNewsRedPoint) {
        // Acts only while the menu still holds its seven entries; otherwise neither the icon nor
        // the values are updated.
        if (mItems != null && mItems.size() == 7) {
            // Entry 3 is the news item, whose icon is swapped between the red-point and plain
            // drawables. The new icon is drawn only after a notify, which happens only if
            // setItemValue receives values.
            ListViewMenuItem itemNews = mItems.get(3);
            if (itemNews != null) {
                if (isSetNewsRedPoint) {
                    itemNews.setItemIcon(R.drawable.my_news_red_point);
                } else {
                    itemNews.setItemIcon(R.drawable.my_news);
                }
            }
            //设置value,
            setItemValue(itemValues);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the constructor's classification, which lets the ListView hand
        // getView a convertView inflated for the same type.
        return mItems.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewMenuItem item = mItems.get(position);
        final View view;
        // A reused convertView is expected to hold this type's layout, so only its contents are
        // refreshed. TYPE_NORMAL puts the icon on the TextView's start side, while TYPE_TEXT_ICON
        // puts it beside the name and also fills the value view.
        switch (item.type) {
            case ListViewMenuItem.TYPE_NORMAL:
                view = convertView != null ? convertView : mInflater.inflate(R.layout.design_drawer_item, parent, false);
                TextView textView = (TextView) view;
                textView.setText(item.itemName);
                Drawable icon = mContext.getResources().getDrawable(item.itemIcon);
                if (icon != null) {
                    icon.setBounds(0, 0, mIconSize, mIconSize);
                    TextViewCompat.setCompoundDrawablesRelative(textView, icon, null, null, null);
                }
                break;
            case ListViewMenuItem.TYPE_NO_ICON:
                view = convertView != null ? convertView : mInflater.inflate(R.layout.design_drawer_item_subheader, parent, false);
                ((TextView) view).setText(item.itemName);
                break;
            case ListViewMenuItem.TYPE_TEXT_ICON:
                view = convertView != null ? convertView : mInflater.inflate(R.layout.design_drawer_item_value, parent, false);
                TextView mName = view.findViewById(R.id.tv_item_name);
                TextView mValue = view.findViewById(R.id.tv_item_value);
                mName.setText(item.itemName);
                mValue.setText(item.itemValue);
                Drawable icon2 = mContext.getResources().getDrawable(item.itemIcon);
                if (icon2 != null) {
                    icon2.setBounds(0, 0, mIconSize, mIconSize);
                    TextViewCompat.setCompoundDrawablesRelative(mName, icon2, null, null, null);
                }
                break;
            case ListViewMenuItem.TYPE_SEPARATOR:
                view = convertView != null ? convertView : mInflater.inflate(R.layout.design_drawer_item_separator, parent, false);
                break;
            // An unknown type returns convertView as it is, which may be null.
            default:
                view = convertView;
        }
        return view;
    }

    /**
     * Tints the icon with the current theme's textColorSecondary.
     */
    public void setIconColor(Drawable icon) {
        // If the theme does not resolve textColorSecondary, the icon is left untinted. Otherwise
        // the resolved colour resource is multiplied over the icon.
        TypedValue value = new TypedValue();
        if (!mContext.getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
            return;
        }

        icon.setColorFilter(mContext.getResources().getColor(value.resourceId), PorterDuff.Mode.MULTIPLY);
    }


    /**
     * Holds one menu row. Its type is fixed at construction, and getView branches on it.
     */
    public class ListViewMenuItem {
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_NO_ICON = 1;
        public static final int TYPE_TEXT_ICON = 2;
        public static final int TYPE_SEPARATOR = 3;
        private static final int NO_ICON = 0;
        private static final String NO_VALUE = "";

        private String itemName;
        private int itemIcon;
        private String itemValue;
        private int type;

        public void setItemIcon(int itemIcon) {
            this.itemIcon = itemIcon;
        }

        public String getItemValue() {
            return itemValue;
        }

        /**
         * The type is not recomputed, so an entry built as TYPE_NORMAL keeps that layout even
         * after it is given a value.
         */
        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public ListViewMenuItem() {
            this(null);
        }

        public ListViewMenuItem(String itemName) {
            this(NO_ICON, itemName);
        }

        public ListViewMenuItem(int itemIcon, String itemName) {
            this(itemIcon, itemName, NO_VALUE);
        }

        /**
         * Type rules are checked in order. No icon, name or value gives TYPE_SEPARATOR, and icon,
         * name and value all set gives TYPE_TEXT_ICON. No icon and no value gives TYPE_NO_ICON,
         * and anything else is TYPE_NORMAL. For example, (my_word_book, name, "0") becomes
         * TYPE_TEXT_ICON, while (my_news, name) with the empty default value becomes TYPE_NORMAL.
         */
        public ListViewMenuItem(int itemIcon, String itemName, String itemValue) {
            this.itemIcon = itemIcon;
            this.itemName = itemName;
            this.itemValue = itemValue;
            if (itemIcon == NO_ICON && TextUtils.isEmpty(itemName) && TextUtils.isEmpty(itemValue)) {
                this.type = TYPE_SEPARATOR;
            } else if (itemIcon != NO_ICON && !TextUtils.isEmpty(itemName) && !TextUtils.isEmpty(itemValue)) {
                this.type = TYPE_TEXT_ICON;
            } else if (itemIcon == NO_ICON && TextUtils.isEmpty(itemValue)) {
                this.type = TYPE_NO_ICON;
            } else {
                this.type = TYPE_NORMAL;
            }
            // Every non-separator row needs a name, so an icon or value without a name throws
            // IllegalArgumentException. The no-argument constructor gets no icon, name or value
            // and so builds a separator without throwing.
            if (type != TYPE_SEPARATOR && TextUtils.isEmpty(itemName)) {
                throw new IllegalArgumentException("you need set a name for a non-SEPARATOR item");
            }
        }
    }
}
