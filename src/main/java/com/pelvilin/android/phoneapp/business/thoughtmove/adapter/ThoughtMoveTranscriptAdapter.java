/*
 * Lists transcript records as expandable rows, each holding a nested list of report details built
 * from the record's report list. convert binds the vm, shows the formatted create time, resets the
 * row to collapsed, installs the expand toggle and rebuilds the nested list. The expanded state
 * exists only in the row's views.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeTranscriptDetailVm;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughMoveTranscriptVm;
import com.pelvilin.android.phoneapp.databinding.ItemThoughtMoveTranscriptBinding;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.ListUtils;

public class ThoughtMoveTranscriptAdapter extends BaseQuickAdapter<ThoughMoveTranscriptVm, BaseViewHolder> {
    private Context context;

    public ThoughtMoveTranscriptAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ThoughMoveTranscriptVm item) {
        final ItemThoughtMoveTranscriptBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, item);
        binding.tvDate.setText(DateUtil.changeTimeZone(item.model.get().getCreateTime(), DateUtil.PATTERN_DATETIME));
        // The expanded state lives only in the views, so a recycled row is collapsed again here.
        binding.layoutItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
        binding.layoutResultContent.setVisibility(View.GONE);
        binding.checkBoxShow.setChecked(false);
        initCheckListener(binding);
        initRecycleView(binding, item);
        binding.executePendingBindings();
    }

    private void initRecycleView(final ItemThoughtMoveTranscriptBinding binding, ThoughMoveTranscriptVm item) {
        // A fresh child adapter on each bind means a recycled row never keeps the previous
        // record's details.
        ThoughtMoveTranscriptChidAdapter adapter = new ThoughtMoveTranscriptChidAdapter( R.layout.item_thought_move_trainscript_child);
        adapter.bindToRecyclerView(binding.childRecycleView);
        // Checked before setLayoutManager. Every bind installs a manager, so null means this is
        // the view's first bind, and the divider is added only then instead of stacking a new
        // decoration on each rebind.
        boolean firstBind = binding.childRecycleView.getLayoutManager() == null;
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The nested list's layout manager is set with setCanScrollVertivally(false).
        layoutManager.setCanScrollVertivally(false);
        binding.childRecycleView.setLayoutManager(layoutManager);
        if (firstBind) {
            binding.childRecycleView.addItemDecoration(ListUtils.getHorDivider(context, R.dimen.h_divider, R.color.color_divider_eb));
        }
        // A null or empty report list leaves the nested list empty.
        if(item.model.get().getReportList() != null && item.model.get().getReportList().size()>0){
            adapter.addData(TMoveChallengeTranscriptDetailVm.transform(item.model.get().getReportList()));
        }

    }

    private void initCheckListener(final ItemThoughtMoveTranscriptBinding binding) {
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by the current visibility: an open row collapses with a white background
                // and an unchecked box, and a closed row expands with a transparent background and
                // a checked box, so the checkbox always mirrors the state.
                if(binding.layoutResultContent.getVisibility() == View.VISIBLE) {
                    binding.layoutItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    binding.layoutResultContent.setVisibility(View.GONE);
                    binding.checkBoxShow.setChecked(false);
                }else{
                    binding.layoutItem.setBackgroundColor(Color.parseColor("#00000000"));
                    binding.layoutResultContent.setVisibility(View.VISIBLE);
                    binding.checkBoxShow.setChecked(true);
                }
            }
        });
    }
}
