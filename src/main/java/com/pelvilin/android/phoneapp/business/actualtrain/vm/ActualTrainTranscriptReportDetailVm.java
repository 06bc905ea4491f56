package com.pelvilin.android.phoneapp.business.actualtrain.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * One question's result inside a run of the report list.
 */
public class ActualTrainTranscriptReportDetailVm {

    public ObservableField<ActualTrainTranscriptItemVo.ReportItemVo> model = new ObservableField<>();

    public static ActualTrainTranscriptReportDetailVm transform(ActualTrainTranscriptItemVo.ReportItemVo vo) {
        ActualTrainTranscriptReportDetailVm vm = new ActualTrainTranscriptReportDetailVm();
        vm.model.set(vo);
        return vm;
    }

    /**
     * Each result takes the run's question type, which decides whether its row shows right or
     * wrong or a score level. A null list gives an empty one.
     */
    public static List<ActualTrainTranscriptReportDetailVm> transform(List<ActualTrainTranscriptItemVo.ReportItemVo> list,
                                                                       int actualTrainType) {
        List<ActualTrainTranscriptReportDetailVm> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (ActualTrainTranscriptItemVo.ReportItemVo vo : list) {
            vo.setActualTrainType(actualTrainType);
            result.add(transform(vo));
        }
        return result;
    }
}
