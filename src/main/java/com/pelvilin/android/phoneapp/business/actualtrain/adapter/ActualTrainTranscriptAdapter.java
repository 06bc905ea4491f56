/*
 * Lists transcript reports, each row holding a nested, non-scrolling list of per-question results.
 * convert binds the row's model and its formatted creation time, resets the row to collapsed,
 * attaches the toggle listener and refills the child list. Tapping the row switches between
 * collapsed (white, details hidden, box unchecked) and expanded (transparent background, details
 * shown, box checked).
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptReportDetailVm;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptReportVm;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.databinding.ItemActualTrainTranscriptNewBinding;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.ListUtils;

public class ActualTrainTranscriptAdapter extends BaseQuickAdapter<ActualTrainTranscriptReportVm, BaseViewHolder> {

    /**
     * Used to build the child layout manager and the divider.
     */
    private Context context;

    public ActualTrainTranscriptAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActualTrainTranscriptReportVm item) {
        // Rows are recycled, so the binding is taken from the reused item view on every bind.
        ItemActualTrainTranscriptNewBinding binding= DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm,item);
        binding.tvDate.setText(DateUtil.changeTimeZone(item.model.get().getCreateTime(),DateUtil.PATTERN_DATETIME));

        // Each bind starts collapsed, so a recycled row never keeps the previous item's expanded
        // state.
        binding.layoutItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.layoutResultContent.setVisibility(View.GONE);
        binding.checkBoxShow.setChecked(false);
        initCheckListener(binding);
        initRecycleView(binding, item);
        binding.executePendingBindings();
    }

    private void initRecycleView(ItemActualTrainTranscriptNewBinding binding, ActualTrainTranscriptReportVm item) {
        // A new child adapter is attached on every bind, replacing the one from the last item.
        ActualTrainTranscriptChidAdapter adapter=new ActualTrainTranscriptChidAdapter();
        adapter.bindToRecyclerView(binding.childRecycleView);
        NoScrollLinearLayoutManager manager=new NoScrollLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        manager.setCanScrollVertivally(false);
        // Checked before the layout manager is set, because setting it first would always make
        // this false. The divider is added only once, since item decorations build up across
        // rebinds.
        boolean firstBind = binding.childRecycleView.getLayoutManager() == null;
        binding.childRecycleView.setLayoutManager(manager);
        if (firstBind) {
            binding.childRecycleView.addItemDecoration(ListUtils.getHorDivider(context, R.dimen.h_divider,
                    R.color.color_divider_eb));
        }
        // Child rows are made from the report list, each tagged with the report's train type.
        adapter.addData(ActualTrainTranscriptReportDetailVm.transform(item.model.get().getReportList(),
                item.model.get().getActualTrainType()));

    }

    private void initCheckListener(final ItemActualTrainTranscriptNewBinding binding){
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check box mirrors whether the details are visible.
                if (binding.layoutResultContent.getVisibility() == View.VISIBLE){
                    binding.layoutItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    binding.layoutResultContent.setVisibility(View.GONE);
                    binding.checkBoxShow.setChecked(false);
                }else {
                    binding.layoutItem.setBackgroundColor(Color.parseColor("#00000000"));
                    binding.layoutResultContent.setVisibility(View.VISIBLE);
                    binding.checkBoxShow.setChecked(true);
                }
            }
        });
    }
}
