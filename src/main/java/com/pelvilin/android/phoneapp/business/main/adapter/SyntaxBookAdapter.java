/*
 * Shows a list of WordBean rows, each with name, meaning, an optional first-letter header and an
 * optional checkbox column, and opens SyntaxBookDetailActivity when a row is tapped. setData swaps
 * the backing list and setShowEditImage turns the checkbox column on or off, and both rebind every
 * row through notifyDataSetChanged. getView shows a letter header only on the first row of each
 * letter group, found by pairing getSectionForPosition with getPositionForSection, so the list
 * needs to be sorted by sort letter for each group to get one header. Checkbox icons are drawn
 * from wordSelectedState, which is keyed by word name, and every bound checkbox ImageView is
 * recorded in imageViewList.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.activities.SyntaxBookDetailActivity;
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyntaxBookAdapter extends BaseAdapter {
    /**
     * Backing rows. setData replaces this by reference, so getCount and getView read the caller's
     * list directly.
     */
    List<WordBean> wordBeanList = new ArrayList<WordBean>();
    /**
     * Selected rows, handed out as the same live list by getSelectedwordBeanList.
     */
    List<WordBean> selectedwordBeanList = new ArrayList<WordBean>();

    private boolean showEditImageBoolean = false;

    Context context;

    /**
     * Each getView call appends the row's checkbox image here. Every entry is tagged with the
     * position it was last bound to.
     */
    List<ImageView> imageViewList = new ArrayList<ImageView>();
    /**
     * Selection flags keyed by word name, so rows with equal names share one state. A missing key
     * counts as unselected.
     */
    Map<String, Boolean> wordSelectedState = new HashMap<>();

    public SyntaxBookAdapter(Context context) {
        this.context = context;
    }

    /**
     * Logs the list and then returns the list itself, so changes a caller makes show up in the
     * adapter.
     */
    public List<WordBean> getSelectedwordBeanList() {
        LogUtils.logMe("selectedwordBeanList :" + (selectedwordBeanList != null ? selectedwordBeanList.toString() : ""));
        return selectedwordBeanList;
    }

    /**
     * Keeps the given list without copying it, then rebinds every visible row.
     */
    public void setData(@NonNull List<WordBean> wordBeanList) {
        this.wordBeanList = wordBeanList;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so each one shows or hides its checkbox column. Selection state is left as
     * it is.
     */
    public void setShowEditImage(boolean showEditImageBoolean) {
        this.showEditImageBoolean = showEditImageBoolean;
        notifyDataSetChanged();
    }

    public boolean isShowEditImageBoolean() {
        return showEditImageBoolean;
    }

    @Override
    public int getCount() {
        return wordBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return wordBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates item_word once and caches its child views in the view's tag, and a
        // recycled row reuses them. Because of this, every view field below has to be reset on
        // each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_word, null);
            viewHolder = new ViewHolder();
            viewHolder.ll_content = convertView.findViewById(R.id.ll_content);
            viewHolder.ll_select_or_unselect = convertView.findViewById(R.id.ll_select_or_unselect);
            viewHolder.iv_select_or_unselect = convertView.findViewById(R.id.iv_select_or_unselect);
            viewHolder.name = convertView.findViewById(R.id.tv_word_name);
            viewHolder.meaning = convertView.findViewById(R.id.tv_word_meaning);
            viewHolder.alpha = convertView.findViewById(R.id.tv_first_alpha);
            viewHolder.view_divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The last row has no divider under it. For example, with 5 rows only position 4 hides the
        // divider.
        if (position == wordBeanList.size() - 1) {
            viewHolder.view_divider.setVisibility(View.GONE);
        } else {
            viewHolder.view_divider.setVisibility(View.VISIBLE);
        }

        WordBean wordBean = wordBeanList.get(position);

        // A null bean or an empty name falls back to "", and that is also the key used to look up
        // wordSelectedState.
        String wordName = "";
        if (wordBean != null && !TextUtils.isEmpty(wordBean.getName())) {
            wordName = wordBean.getName();
        }
        viewHolder.name.setText(wordName);
        viewHolder.name.setTextSize(15);
        viewHolder.name.setTextColor(context.getResources().getColor(R.color.color_333333));

        String meaningStr = "";
        if (wordBean != null && !TextUtils.isEmpty(wordBean.getMeaning())) {
            meaningStr = wordBean.getMeaning();
        }
        viewHolder.meaning.setText(meaningStr);
        viewHolder.meaning.setTextSize(13);
        viewHolder.meaning.setTextColor(context.getResources().getColor(R.color.color_333333));

        // 根据position获取分类的首字母的char ascii的值
        int section = getSectionForPosition(position);

        // 如果当前位置等于分类首字母的char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Worked case: sort letters A, A, B give sections 65, 65, 66. Positions 0 and 2 are
            // the first of their section and show a header, and position 1 does not. A row with
            // empty sort letters gets section -1, which no char can equal, so its header stays
            // hidden.
            viewHolder.alpha.setVisibility(View.VISIBLE);
            viewHolder.alpha.setText(wordBean.getSortLetters());
        } else {
            viewHolder.alpha.setVisibility(View.GONE);
        }
        viewHolder.alpha.setTextSize(14);
        viewHolder.alpha.setTextColor(context.getResources().getColor(R.color.color_999999));

        // The tag ties this image to the position it now shows, and the search below depends on
        // it.
        viewHolder.iv_select_or_unselect.setTag(position);
        imageViewList.add(viewHolder.iv_select_or_unselect);
        if (showEditImageBoolean) {
            viewHolder.ll_select_or_unselect.setVisibility(View.VISIBLE);
            viewHolder.iv_select_or_unselect.setVisibility(View.VISIBLE);

            ImageView imageViewfind = null;
            // Scans from the newest entry backwards, so it finds the image most recently bound to
            // this position, which is the one tagged just above.
            for (int index = imageViewList.size() - 1; index >= 0; index--) {
                ImageView imageView = imageViewList.get(index);
                if ((imageView.getTag() != null) && (((Integer) imageView.getTag()) == position)) {
                    LogUtils.loge("position :" + position);
                    imageViewfind = imageView;
                    break;
                }
            }

            // A word counts as selected only when its key is present and its value is true.
            if (wordSelectedState.keySet() != null && wordSelectedState.keySet().contains(wordName) && wordSelectedState.get(wordName)) {
                imageViewfind.setBackgroundResource(R.mipmap.icon_checkbox_selected);

            } else {
                imageViewfind.setBackgroundResource(R.mipmap.icon_checkbox_unselected);
            }
        } else {
            viewHolder.ll_select_or_unselect.setVisibility(View.GONE);
            viewHolder.iv_select_or_unselect.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so it captures this bind's position and bean rather
        // than those of the row this view was recycled from.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logMe(" viewHolder.ll_content");
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, SyntaxBookDetailActivity.class);
                WordBean bean = wordBeanList.get(position);
                long itemIdValue = 0;
                if (bean != null) {
                    // The bound word's id is parsed into a long and sent as the "itemId" extra. A
                    // null bean sends 0.
                    itemIdValue = Integer.valueOf(wordBean.getWordId());
                }
                intent.putExtra("itemId", itemIdValue);

                LogUtils.logMe("itemId :" + itemIdValue);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Gives the selected icon to each tracked image whose list index is both a selected row's
     * position and the image's own tag, and gives every other image the unselected icon. Positions
     * come from wordBeanList.indexOf, so a selected bean that is not in the list maps to -1 and
     * matches nothing.
     */
    private void refreshCheckboxState() {
        List<Integer> integerList = new ArrayList<>();
        for (int index = 0; index < getSelectedwordBeanList().size(); index++) {
            WordBean wordBean = getSelectedwordBeanList().get(index);
            int indexOf = wordBeanList.indexOf(wordBean);
            integerList.add(indexOf);
        }

        LogUtils.logMe("integerList:" + integerList);
        LogUtils.logMe("imageViewList:" + imageViewList);

        for (int index = 0; index < imageViewList.size(); index++) {
            ImageView imageView = imageViewList.get(index);
            if (integerList.contains(index) && (((Integer) imageView.getTag()) == index)) {
                imageView.setBackgroundResource(R.mipmap.icon_checkbox_selected);
            } else {
                imageView.setBackgroundResource(R.mipmap.icon_checkbox_unselected);
            }
        }
    }

    // 根据ListView的当前位置获取分类的首字母的Char ascii值
    public int getSectionForPosition(int position) {
        // Returns -1 for an empty list, a null bean or empty sort letters. Otherwise it returns
        // the first char of the sort letters as an int, not upper-cased.
        if(wordBeanList == null || wordBeanList.size() == 0 || wordBeanList.get(position) == null || TextUtils.isEmpty(wordBeanList.get(position).getSortLetters())){
            return -1;
        }
        return wordBeanList.get(position).getSortLetters().charAt(0);
    }


    // 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased first sort letter equals section. Null
        // rows and rows with empty sort letters are skipped, and -1 means no row matched. Each
        // call is O(n), and getView makes one call per row.
        for (int i = 0; i < getCount(); i++) {
            if(wordBeanList.get(i) == null || TextUtils.isEmpty(wordBeanList.get(i).getSortLetters())){
                continue;
            }
            String sortStr = wordBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Child views of one item_word row, stored in the row's tag and reused when the row is
     * recycled.
     */
    static class ViewHolder {
        TextView alpha;

        LinearLayout ll_content;

        LinearLayout ll_select_or_unselect;
        ImageView iv_select_or_unselect;

        TextView name;
        TextView meaning;
        View view_divider;
    }
}
