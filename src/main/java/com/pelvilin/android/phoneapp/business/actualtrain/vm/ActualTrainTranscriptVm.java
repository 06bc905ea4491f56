package com.pelvilin.android.phoneapp.business.actualtrain.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo;

/**
 * A run's transcript, as the transcript header and the share card show it.
 */
public class ActualTrainTranscriptVm {

    public ObservableField<ActualTrainTranscriptVo> model = new ObservableField<>();

    public static ActualTrainTranscriptVm transform(ActualTrainTranscriptVo vo) {
        ActualTrainTranscriptVm vm = new ActualTrainTranscriptVm();
        vm.model.set(vo);
        return vm;
    }
}
