/*
 * Fills a grid with one cell per TMStudyDetailItemDtoVo, each 40 dp high and a fifth of the
 * parent's width. Items of subsection type 1 or 2 show their content with the divider hidden.
 * Other items show the divider, and show content only when their state is 1; otherwise the item's
 * content is cleared in the shared list and the cell is left blank. Recycled cells reuse a
 * ViewHolder stored in the view's tag.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMStudyDetailItemDtoVo;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.List;

/**
 * 闯关模式
 */

public class TMChallengeGridViewAdapter extends BaseAdapter {

    private Context context = null;
    private List<TMStudyDetailItemDtoVo> datas = null;

    //每行5个，共2行
    private static final int RAW_NUMBER = 2;
    /**
     * Only COLUMN_NUMBER takes part in layout: each cell's width is the parent width divided by
     * it.
     */
    private static final int COLUMN_NUMBER = 5;

    public TMChallengeGridViewAdapter(Context context, List<TMStudyDetailItemDtoVo> datas) {
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getCount() {
        // The adapter keeps the caller's list itself, so the count follows changes the caller
        // makes once the grid is refreshed.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the list element; callers that need the data
        // must index datas themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_thought_move_grid_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.setItemText(convertView.findViewById(R.id.tv_grid_view_item));
            viewHolder.setDivider(convertView.findViewById(R.id.view_divider));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Inflating with the parent and attachToRoot false gives the view layout params, so params
        // is set here for new and recycled cells.
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.height = DisplayUtil.dpToPixel(context, 40);
        // Example: a 500 px parent gives 100 px cells; before the parent is laid out getWidth() is
        // 0 and so is the cell width.
        params.width = parent.getWidth() / COLUMN_NUMBER;
        convertView.setLayoutParams(params);

        if (datas.get(position).getSubsectionType() == 1 || datas.get(position).getSubsectionType() == 2){
            viewHolder.getItemText().setText(datas.get(position).getContent());
            viewHolder.getDivider().setVisibility(View.GONE);
        } else {
            viewHolder.getDivider().setVisibility(View.VISIBLE);
            if (datas.get(position).getState() == 1) {
                viewHolder.getItemText().setText(datas.get(position).getContent());
            } else {
                // Writes the empty string back into the shared item, so the content is lost from
                // the model and not only hidden from view.
                datas.get(position).setContent("");
                viewHolder.getItemText().setText("");
            }
        }
        return convertView;
    }

    /**
     * Holds the two child views found once at inflation, so recycled cells skip findViewById.
     */
    private class ViewHolder {
        TextView itemText;
        View divider;

        public View getDivider() {
            return divider;
        }

        public void setDivider(View divider) {
            this.divider = divider;
        }

        public TextView getItemText() {
            return itemText;
        }

        public void setItemText(TextView itemText) {
            this.itemText = itemText;
        }
    }
}
