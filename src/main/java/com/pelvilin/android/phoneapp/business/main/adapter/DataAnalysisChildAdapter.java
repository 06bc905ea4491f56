/*
 * Shows one name and value pair per row of the nested analysis list, using the
 * item_child_data_analysis layout.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.main.GetEnglishAnalyzeBean;

public class DataAnalysisChildAdapter extends BaseQuickAdapter<GetEnglishAnalyzeBean.ListBean, BaseViewHolder> {

    public DataAnalysisChildAdapter() {
        super(R.layout.item_child_data_analysis);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetEnglishAnalyzeBean.ListBean item) {
        // A null entry writes empty strings to both text views, so a recycled row does not keep
        // its old text.
        baseViewHolder.setText(R.id.tv_title_data_analysis, item != null ?
                item.getName() : "");
        baseViewHolder.setText(R.id.tv_value_data_analysis, item != null ?
                item.getValue() : "");

    }
}
