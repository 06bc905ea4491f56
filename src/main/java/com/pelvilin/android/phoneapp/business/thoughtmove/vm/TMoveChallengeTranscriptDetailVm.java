/*
 * Wraps transcript item report value objects in observable holders for data binding. The list form
 * calls the single form for each element, so both forms build the same kind of view model.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeTranscriptItemReportVo;

import java.util.ArrayList;
import java.util.List;

public class TMoveChallengeTranscriptDetailVm {

    public ObservableField<TMoveChallengeTranscriptItemReportVo> model = new ObservableField<>();

    /**
     * Each call builds a fresh view model, so two calls with the same vo give separate holders
     * that share that one vo.
     */
    public static TMoveChallengeTranscriptDetailVm transform(TMoveChallengeTranscriptItemReportVo vo) {
        TMoveChallengeTranscriptDetailVm vm = new TMoveChallengeTranscriptDetailVm();
        vm.model.set(vo);
        return vm;
    }

    public static List<TMoveChallengeTranscriptDetailVm> transform(List<TMoveChallengeTranscriptItemReportVo> list) {
        List<TMoveChallengeTranscriptDetailVm> result = new ArrayList<>();
        for (TMoveChallengeTranscriptItemReportVo vo : list) {
            result.add(transform(vo));
        }
        return result;
    }
}
