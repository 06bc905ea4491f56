package com.pelvilin.android.phoneapp.business.actualtrain.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualtrainWrongAnswerVo;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of a choice question, as its row shows it.
 */
public class ActualTrainWrongAnswerVm {

    public ObservableField<ActualtrainWrongAnswerVo> model = new ObservableField<>();

    public static ActualTrainWrongAnswerVm transform(ActualtrainWrongAnswerVo vo) {
        ActualTrainWrongAnswerVm vm = new ActualTrainWrongAnswerVm();
        vm.model.set(vo);
        return vm;
    }

    /**
     * Keeps the order of the list; a null list gives an empty one.
     */
    public static List<ActualTrainWrongAnswerVm> transform(List<ActualtrainWrongAnswerVo> list) {
        List<ActualTrainWrongAnswerVm> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (ActualtrainWrongAnswerVo vo : list) {
            result.add(transform(vo));
        }
        return result;
    }
}
