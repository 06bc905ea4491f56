/*
 * Supplies the cells of a vertical letter index. Each AlphaBean becomes a square cell showing its
 * name; the selected cell gets an oval background, and a bean marked not to show is hidden.
 * Callers set the list, the selected index and the column height, and each of these setters calls
 * notifyDataSetChanged so the index redraws.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.main.AlphaBean;

import java.util.ArrayList;
import java.util.List;

public class RightLetterNaviAdapterNew extends BaseAdapter {
    Context context;
    List<AlphaBean> alphaList = new ArrayList<>();
    /**
     * -1 selects nothing, because no position equals it.
     */
    private int indexSelected = -1;

    /**
     * -1 means the height is not known yet; until setListHeight supplies a real value, cells keep
     * the layout's own size.
     */
    private int height_rightLetterView = -1;

    public RightLetterNaviAdapterNew(Context c) {
        this.context = c;
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public void setIndexSelectedAndNotify(int indexSelected) {
        this.indexSelected = indexSelected;
        notifyDataSetChanged();
    }

    /**
     * The given list is stored as-is, so later changes to it appear after the next notify.
     */
    public void setData(@NonNull List<AlphaBean> list){
        this.alphaList = list;
        notifyDataSetChanged();
    }

    /**
     * A height of -1 is ignored, so an unknown height cannot overwrite a known one.
     */
    public void setListHeight(@NonNull int height ){
        if(height!=-1) {
            height_rightLetterView = height;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return alphaList.size();
    }

    @Override
    public Object getItem(int position) {
        return alphaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The layout is inflated only for a new view; the holder is kept in its tag so later binds
        // skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alhpa, null);

            vh = new ViewHolder();
            vh.alpha = (TextView) convertView.findViewById(R.id.tv_right_letter);
            vh.ll_right_letter = (LinearLayout) convertView.findViewById(R.id.ll_right_letter);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        AlphaBean alphaBean = alphaList.get(position);
        vh.alpha.setText(alphaBean.getName());

        //设置LinearLayout的Item高度，按照27个Item均分
        if(height_rightLetterView!=-1) {
            ViewGroup.LayoutParams laParams = vh.ll_right_letter.getLayoutParams();
            // Each cell is a square with sides of height/27; for example, 810 px gives 30 px
            // cells, and integer division makes 800 px give 29 px.
            laParams.height = height_rightLetterView/27;
            laParams.width = height_rightLetterView/27;

            vh.ll_right_letter.setLayoutParams(laParams);
        }

        if (indexSelected == position) {
            vh.ll_right_letter.setBackgroundResource(R.drawable.shape_oval);
        } else {
            // The background is cleared explicitly because a recycled cell may have been the
            // selected one.
            vh.ll_right_letter.setBackgroundDrawable(null);
        }

        //根据标记是否显示，是否显示Item的父布局
        boolean shouldShow = alphaBean.isShouldShow();
        // This hides the inner layout, not convertView itself.
        if (!shouldShow) {
            vh.ll_right_letter.setVisibility(View.GONE);
        } else {
            vh.ll_right_letter.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        LinearLayout ll_right_letter;
        TextView alpha;
    }

}
