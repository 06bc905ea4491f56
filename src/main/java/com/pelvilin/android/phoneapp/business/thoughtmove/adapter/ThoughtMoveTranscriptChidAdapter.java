/*
 * Binds one report detail row and colors the user's own answer according to whether the model
 * marks it right.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeTranscriptDetailVm;
import com.pelvilin.android.phoneapp.databinding.ItemThoughtMoveTrainscriptChildBinding;

public class ThoughtMoveTranscriptChidAdapter extends BaseQuickAdapter<TMoveChallengeTranscriptDetailVm, BaseViewHolder> {

    public ThoughtMoveTranscriptChidAdapter( int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TMoveChallengeTranscriptDetailVm item) {
        ItemThoughtMoveTrainscriptChildBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, item);
        showLevel(binding, item);
        // Both branches set a color, so a recycled row never keeps the previous item's color. A
        // right answer gets #333333 and any other answer gets #FF2222.
        if(item.model.get().isRight()){
            binding.tvSelfAnswer.setTextColor(Color.parseColor("#333333"));
        }else{
            binding.tvSelfAnswer.setTextColor(Color.parseColor("#FF2222"));
        }
        binding.executePendingBindings();
    }

    private  void showLevel(ItemThoughtMoveTrainscriptChildBinding binding, TMoveChallengeTranscriptDetailVm item) {
    }
}
