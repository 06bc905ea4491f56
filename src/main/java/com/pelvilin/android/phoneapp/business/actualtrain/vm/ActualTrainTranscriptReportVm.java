package com.pelvilin.android.phoneapp.business.actualtrain.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * One committed run in the transcript's report list.
 */
public class ActualTrainTranscriptReportVm {

    public ObservableField<ActualTrainTranscriptItemVo> model = new ObservableField<>();

    public static ActualTrainTranscriptReportVm transform(ActualTrainTranscriptItemVo vo) {
        ActualTrainTranscriptReportVm vm = new ActualTrainTranscriptReportVm();
        vm.model.set(vo);
        return vm;
    }

    /**
     * Keeps the order of the list; a null list gives an empty one.
     */
    public static List<ActualTrainTranscriptReportVm> transform(List<ActualTrainTranscriptItemVo> list) {
        List<ActualTrainTranscriptReportVm> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (ActualTrainTranscriptItemVo vo : list) {
            result.add(transform(vo));
        }
        return result;
    }
}
