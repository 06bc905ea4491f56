/*
 * Shows the answer options of a spoken-scene choice question, one row per option view model, all
 * using a single row layout.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainWrongAnswerVm;
import com.pelvilin.android.phoneapp.databinding.ItemVoiceSelSceneBinding;

/**
 * 口语情景选择题答案adapter
 */

public class VoiceSelSceneAdapter extends BaseQuickAdapter<ActualTrainWrongAnswerVm, BaseViewHolder> {
    public VoiceSelSceneAdapter() {
        super(R.layout.item_voice_sel_scene);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActualTrainWrongAnswerVm item) {
        ItemVoiceSelSceneBinding binding = DataBindingUtil.bind(helper.itemView);
        // Everything in this row comes from data binding variable vm; no view is set by hand.
        binding.setVariable(BR.vm, item);
        // Applies the pending bindings now rather than on the next frame, so the row is filled
        // when the list measures it.
        binding.executePendingBindings();
    }
}
