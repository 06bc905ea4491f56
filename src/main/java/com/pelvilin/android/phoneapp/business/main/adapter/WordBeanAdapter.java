/*
 * Displays WordBean rows with name, meaning, a first-letter header and an optional checkbox, and
 * lets each tap toggle whether that word is selected. The click handler keeps selection in two
 * places in step: wordSelectedState flags each selected word name, and selectedwordBeanList holds
 * the selected beans handed out by getSelectedwordBeanList. setShowEditImage empties both and
 * rebinds, so switching edit mode starts with nothing selected. Each tap updates both, sets the
 * checkbox icon directly, and then rebinds every row so getView redraws each checkbox from
 * wordSelectedState.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.content.Context;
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
import com.pelvilin.android.phoneapp.models.vos.main.WordBean;
import com.pelvilin.android.phoneapp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WordBeanAdapter extends BaseAdapter {
    /**
     * Backing rows, replaced by reference in setData.
     */
    List<WordBean> wordBeanList = new ArrayList<WordBean>();
    /**
     * Selected beans, kept without duplicates by the click handler and emptied by
     * setShowEditImage.
     */
    List<WordBean> selectedwordBeanList = new ArrayList<WordBean>();

    private boolean showEditImageBoolean = false;

    Context context;

    /**
     * Gains the row's checkbox image on every bind. Each entry is tagged with its last bound
     * position.
     */
    List<ImageView> imageViewList = new ArrayList<ImageView>();
    /**
     * Selection flags keyed by word name, so rows that share a name are selected or cleared
     * together.
     */
    Map<String, Boolean> wordSelectedState = new HashMap<>();

    public WordBeanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Logs the list and returns the live list itself, not a copy.
     */
    public List<WordBean> getSelectedwordBeanList() {
        LogUtils.logMe("selectedwordBeanList :" + (selectedwordBeanList != null ? selectedwordBeanList.toString() : ""));
        return selectedwordBeanList;
    }

    /**
     * Keeps the caller's list without copying it and rebinds.
     */
    public void setData(@NonNull List<WordBean> wordBeanList) {
        this.wordBeanList = wordBeanList;
        notifyDataSetChanged();
    }

    /**
     * Switching edit mode in either direction throws away the whole selection before rebinding.
     */
    public void setShowEditImage(boolean showEditImageBoolean) {
        this.showEditImageBoolean = showEditImageBoolean;
        wordSelectedState.clear();
        selectedwordBeanList.clear();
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates item_word and caches its views in the tag, and a recycled row reuses
        // them. Because of this, every view field below has to be reset on each bind.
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

        final WordBean wordBean = wordBeanList.get(position);

        String wordName = "";
        if (wordBean != null && !TextUtils.isEmpty(wordBean.getName())){
            wordName = wordBean.getName();
        }
        // Final copy so the click listener selects by this row's name. A null bean or empty name
        // gives "".
        final String finalWordName = wordName;

        // The last row hides its divider, and every other row shows it.
        if (position == wordBeanList.size() -1){
            viewHolder.view_divider.setVisibility(View.GONE);
        } else {
            viewHolder.view_divider.setVisibility(View.VISIBLE);
        }
        
        viewHolder.name.setText(wordName);
        viewHolder.meaning.setText(wordBean.getMeaning());
        // 根据position获取分类的首字母的char ascii的值
        int section = getSectionForPosition(position);

        // 如果当前位置等于分类首字母的char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Sort letters A, A, B give sections 65, 65, 66, so positions 0 and 2 show a header
            // and position 1 does not. Empty sort letters give -1, which no row matches.
            viewHolder.alpha.setVisibility(View.VISIBLE);
            viewHolder.alpha.setText(wordBean.getSortLetters());
        } else {
            viewHolder.alpha.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = viewHolder;

        // Tags the image with its current position so the search below and the click handler can
        // tell whether it still shows this row.
        viewHolder.iv_select_or_unselect.setTag(position);
        imageViewList.add(viewHolder.iv_select_or_unselect);
        if (showEditImageBoolean) {
            viewHolder.ll_select_or_unselect.setVisibility(View.VISIBLE);
            viewHolder.iv_select_or_unselect.setVisibility(View.VISIBLE);


            ImageView imageViewfind = null;
            // Scans from the newest entry backwards, so it finds the image tagged with this
            // position in the line above.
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

        // The tap toggles selection whether or not the checkbox column is shown.
        viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object selected = finalViewHolder.iv_select_or_unselect.getTag();

                // Already-selected branch: clears the flag and drops every bean with this name
                // from the selected list.
                if (wordSelectedState.keySet() != null && wordSelectedState.keySet().contains(finalWordName) && wordSelectedState.get(finalWordName)) {

                    wordSelectedState.remove(finalWordName);
                    // Walks backwards so that removing index i does not shift entries not yet
                    // checked. Null or unnamed beans compare as "".
                    for (int i = selectedwordBeanList.size() - 1; i >= 0; i--) {
                        WordBean bean = selectedwordBeanList.get(i);
                        String beanName = (bean != null && !TextUtils.isEmpty(bean.getName())) ? bean.getName() : "";
                        if (beanName.equals(finalWordName)) {
                            selectedwordBeanList.remove(i);
                        }
                    }

                    // The icon is changed here only if this image still shows the captured
                    // position. Otherwise the rebind below redraws it.
                    if (selected != null && ((Integer) selected) == position) {
                        finalViewHolder.iv_select_or_unselect.setBackgroundResource(R.mipmap.icon_checkbox_unselected);
                    }
                } else {
                    wordSelectedState.put(finalWordName, true);
                    LogUtils.logMe("wordSelectedState.size:" + wordSelectedState.size());
                    // Skips adding the bean when an equal bean is already in the list, so the list
                    // has no duplicates.
                    if (!selectedwordBeanList.contains(wordBean)) {
                        selectedwordBeanList.add(wordBean);
                    }

                    if (selected != null && ((Integer) selected) == position) {
                        finalViewHolder.iv_select_or_unselect.setBackgroundResource(R.mipmap.icon_checkbox_selected);
                    }
                }
                // Rebinds all rows so every checkbox, including rows with the same name, is
                // redrawn from wordSelectedState.
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    /**
     * Gives the selected icon to each tracked image whose index is both a selected row's position
     * and its own tag, and the unselected icon to every other image. A bean missing from
     * wordBeanList maps to -1 and matches nothing.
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
        // the first sort char as an int, not upper-cased.
        if(wordBeanList == null || wordBeanList.size() == 0 || wordBeanList.get(position) == null || TextUtils.isEmpty(wordBeanList.get(position).getSortLetters())){
            return -1;
        }
        return wordBeanList.get(position).getSortLetters().charAt(0);
    }


    // 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased first sort letter equals section. Null
        // rows and rows with empty sort letters are skipped, and -1 means no match.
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
     * Child views of one item_word row, kept in the row's tag for reuse.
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
