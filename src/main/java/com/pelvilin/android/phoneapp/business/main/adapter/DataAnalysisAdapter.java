/*
 * Renders analysis groups, where each outer row holds a list of GetEnglishAnalyzeBean.ListBean
 * entries. Those entries are shown in a nested vertical RecyclerView driven by
 * DataAnalysisChildAdapter. The outer row also toggles its divider so that only the last group has
 * none.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.main.GetEnglishAnalyzeBean;
import com.pelvilin.android.phoneapp.utils.LogUtils;

import java.util.List;

/**
 * 描述：数据分析Adapter
 **/
public class DataAnalysisAdapter extends BaseQuickAdapter<List<GetEnglishAnalyzeBean.ListBean>, BaseViewHolder> {
    public DataAnalysisAdapter() {
        super(R.layout.item_data_analysis);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, List<GetEnglishAnalyzeBean.ListBean> item) {

        // Only the row at the final data index hides its divider. With three groups, position 2
        // hides it and positions 0 and 1 show it.
        if (baseViewHolder.getLayoutPosition() == (this.getData().size() - 1)) {
            baseViewHolder.setVisible(R.id.divider_view, false);
        } else {
            baseViewHolder.setVisible(R.id.divider_view, true);
        }
        // A new child adapter and layout manager are attached on every bind, so a recycled row
        // does not keep the previous group's entries.
        DataAnalysisChildAdapter childAdapter = new DataAnalysisChildAdapter();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_item_data_analysis);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(childAdapter);
        LogUtils.logMe("item :" + item);
        // A null group leaves the new child adapter empty.
        if (item != null)

        {
            childAdapter.replaceData(item);
        }
    }
}
