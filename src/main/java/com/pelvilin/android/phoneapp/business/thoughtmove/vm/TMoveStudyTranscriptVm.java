/*
 * Turns ResponseResultVo items into observable view models for binding, one wrapper per item.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;

import java.util.ArrayList;
import java.util.List;

public class TMoveStudyTranscriptVm {

    public ObservableField<ResponseResultVo> model = new ObservableField<>();

    public static TMoveStudyTranscriptVm transform(ResponseResultVo vo) {
        TMoveStudyTranscriptVm vm = new TMoveStudyTranscriptVm();
        vm.model.set(vo);
        return vm;
    }

    /**
     * The output keeps the input's order and size: three results in give three view models back,
     * with element i wrapping result i. A null list throws.
     */
    public static List<TMoveStudyTranscriptVm> transform(List<ResponseResultVo> list) {
        List<TMoveStudyTranscriptVm> result = new ArrayList<>();
        for (ResponseResultVo vo : list) {
            result.add(transform(vo));
        }
        return result;
    }
}
