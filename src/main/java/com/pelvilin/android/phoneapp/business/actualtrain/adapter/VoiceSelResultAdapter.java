/*
 * Shows the answer options of a choice question result. Each row binds its option vm, and the
 * button is labelled with a letter chosen by position, followed by the option value.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainWrongAnswerVm;
import com.pelvilin.android.phoneapp.databinding.ItemVoiceSelResultBinding;

/**
 *  选择题结果页选项adapter
 */

public class VoiceSelResultAdapter extends BaseQuickAdapter<ActualTrainWrongAnswerVm, BaseViewHolder> {

    public VoiceSelResultAdapter() {
        super(R.layout.item_voice_sel_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActualTrainWrongAnswerVm item) {
        ItemVoiceSelResultBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.vm, item);
        // The letter comes from the holder's layout position: positions 0 to 3 map to A to D, so
        // position 2 shows "C. " followed by the value. Other positions get no text from this
        // switch.
        switch (helper.getLayoutPosition()) {
            case 0:
                binding.btnSelect.setText("A. " + item.model.get().getValue());
                break;
            case 1:
                binding.btnSelect.setText("B. " + item.model.get().getValue());
                break;
            case 2:
                binding.btnSelect.setText("C. " + item.model.get().getValue());
                break;
            case 3:
                binding.btnSelect.setText("D. " + item.model.get().getValue());
                break;
        }
        // Applies the pending vm bindings now rather than on the next frame, so the row is filled
        // before it is measured.
        binding.executePendingBindings();
    }
}
