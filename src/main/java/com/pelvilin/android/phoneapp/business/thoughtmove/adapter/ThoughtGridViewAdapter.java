/*
 * Supplies grid cells that show IWord values. It reuses inflated views through a ViewHolder kept
 * in the view tag and sizes each cell from the parent's width.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.IWord;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;

import java.util.List;

/**
 * 思想跟进扩展题题库视图
 */

public class ThoughtGridViewAdapter extends BaseAdapter {
    private Context context = null;
    private List<IWord> datas = null;
    private final static int COLUMN_NUMBER = 5;
    private final static int RAW_NUMBER = 2;

    public ThoughtGridViewAdapter(Context aContext, List<IWord> data){
        context = aContext;
        datas = data;
    }

    @Override
    public int getCount() {
        // The count is the list size, so the list passed to the constructor must not be null.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, so getItem(3) is 3, not the fourth IWord.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;
        if (contentView == null) {
            // Inflating with the parent but not attaching gives the view layout params from that
            // parent, which the code below changes.
            contentView = LayoutInflater.from(context).inflate(R.layout.item_thought_move_grid_view,parent,false);
            holder = new ViewHolder();
            holder.setItemText((TextView) contentView.findViewById(R.id.tv_grid_view_item));
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder)contentView.getTag();
        }
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.height = DisplayUtil.dpToPixel(context, 40);

        // Integer division by COLUMN_NUMBER: a parent 1080 px wide gives cells 216 px wide. The
        // height is a fixed 40 dp, converted to pixels by DisplayUtil.
        layoutParams.width = parent.getWidth() / COLUMN_NUMBER;
        contentView.setLayoutParams(layoutParams);
        holder.getItemText().setText(datas.get(position).getValue());


        return contentView;
    }


    private class ViewHolder {

        public TextView getItemText() {
            return itemText;
        }

        public void setItemText(TextView itemText) {
            this.itemText = itemText;
        }

        private TextView itemText;
    }
}
