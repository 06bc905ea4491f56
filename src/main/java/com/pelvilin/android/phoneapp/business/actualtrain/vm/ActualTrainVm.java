package com.pelvilin.android.phoneapp.business.actualtrain.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;

/**
 * The question a question fragment's layout shows (its title, image and video).
 */
public class ActualTrainVm {

    public ObservableField<ActualTrainQuestionVo> model = new ObservableField<>();

    /**
     * A null question gives a vm whose model is empty.
     */
    public static ActualTrainVm transform(ActualTrainQuestionVo vo) {
        ActualTrainVm vm = new ActualTrainVm();
        vm.model.set(vo);
        return vm;
    }
}
