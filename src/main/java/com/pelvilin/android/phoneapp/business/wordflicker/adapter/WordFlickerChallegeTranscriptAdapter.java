/*
 * Each challenge row is bound to a WordFlickerChallegeResultVm plus a formatted date and accuracy,
 * reset to collapsed, given a tap handler, and filled with a fresh child list of per-word rows
 * from ThoughtMoveTranscriptDetailVm.transform. Whether a row is open is held only in its views,
 * through the visibility of layoutResultContent, so a row that scrolls away and is rebound comes
 * back closed. setExpanded is the one place that sets the background, that visibility and the
 * check box together.
 */
package com.pelvilin.android.phoneapp.business.wordflicker.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveTranscriptDetailVm;
import com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerChallegeResultVm;
import com.pelvilin.android.phoneapp.databinding.ItemWordFlickerTrainscriptChildBinding;
import com.pelvilin.android.phoneapp.databinding.ItemWordFlickerTranscriptBinding;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerReportBean;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;

/**
 * 单词频闪挑战成绩单：每次挑战一行（时间和正确率），点开后列出每个单词的作答。
 */
public class WordFlickerChallegeTranscriptAdapter extends BaseQuickAdapter<WordFlickerReportBean.ListBean, BaseViewHolder> {

    public WordFlickerChallegeTranscriptAdapter() {
        super(R.layout.item_word_flicker_transcript);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordFlickerReportBean.ListBean item) {
        final ItemWordFlickerTranscriptBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, WordFlickerChallegeResultVm.transform(item));
        binding.tvDate.setText(DateUtil.changeTimeZone(item.getCreateTime(), DateUtil.PATTERN_DATETIME));
        // The text is the fixed prefix, the accuracy as an int and a percent sign, so if
        // getIntValueFromObj yields 85 the row shows 正确率 85%.
        binding.tvTranscript.setText("正确率 " + NumConvertUtils.getIntValueFromObj(item.getAccuracy()) + "%");
        // A recycled row starts collapsed, whatever the row that used it before showed.
        setExpanded(binding, false);
        initCheckListener(binding);
        initRecycleView(binding, item);
        // Applies the vm at once instead of on the next frame, so a reused row never briefly shows
        // the previous challenge.
        binding.executePendingBindings();
    }

    private void initRecycleView(ItemWordFlickerTranscriptBinding binding, WordFlickerReportBean.ListBean item) {
        // A new child adapter on every bind keeps a recycled row from showing another challenge's
        // answers.
        TranscriptChildAdapter adapter = new TranscriptChildAdapter();
        // Binding attaches this adapter to the row's child RecyclerView, replacing the adapter set
        // on the previous bind.
        adapter.bindToRecyclerView(binding.childRecycleView);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // The child list does not scroll by itself, so the outer list scrolls the expanded row.
        layoutManager.setCanScrollVertivally(false);
        binding.childRecycleView.setLayoutManager(layoutManager);
        // The RecyclerView stays with the row across binds, so without this check every bind would
        // stack one more divider.
        if (binding.childRecycleView.getItemDecorationCount() == 0) {
            binding.childRecycleView.addItemDecoration(ListUtils.getHorDivider(mContext, R.dimen.h_divider, R.color.color_divider_eb));
        }
        // A null or empty report list leaves the child list empty.
        if (item.getReportList() != null && item.getReportList().size() > 0) {
            adapter.addData(ThoughtMoveTranscriptDetailVm.transform(item.getReportList()));
        }
    }

    private void initCheckListener(final ItemWordFlickerTranscriptBinding binding) {
        binding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, such as GONE after a fresh bind, counts as closed,
                // so the tap opens the row; a tap on an open row closes it.
                setExpanded(binding, binding.layoutResultContent.getVisibility() != View.VISIBLE);
            }
        });
    }

    /**
     * The check box always matches whether the answers are shown.
     */
    private void setExpanded(ItemWordFlickerTranscriptBinding binding, boolean expanded) {
        // Open rows get a transparent background, closed rows white.
        binding.layoutItem.setBackgroundColor(Color.parseColor(expanded ? "#00000000" : "#FFFFFF"));
        binding.layoutResultContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
        binding.checkBoxShow.setChecked(expanded);
    }

    /**
     * One row per word of a challenge: the word, the answer picked and the right answer.
     */
    private static class TranscriptChildAdapter extends BaseQuickAdapter<ThoughtMoveTranscriptDetailVm, BaseViewHolder> {

        TranscriptChildAdapter() {
            super(R.layout.item_word_flicker_trainscript_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThoughtMoveTranscriptDetailVm item) {
            // Each child row binds its detail vm and applies it at once, as the outer rows do.
            ItemWordFlickerTrainscriptChildBinding binding = DataBindingUtil.bind(helper.itemView);
            binding.setVariable(BR.vm, item);
            binding.executePendingBindings();
        }
    }
}
