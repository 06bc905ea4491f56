/*
 * Adapts transcript detail value objects into observable view models for data-binding layouts,
 * either one at a time or by converting a whole list element by element.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveTranscriptDetailVo;

import java.util.ArrayList;
import java.util.List;

public class ThoughtMoveTranscriptDetailVm {

    public ObservableField<ThoughtMoveTranscriptDetailVo> model = new ObservableField<>();

    public static ThoughtMoveTranscriptDetailVm transform(ThoughtMoveTranscriptDetailVo vo) {
        ThoughtMoveTranscriptDetailVm vm = new ThoughtMoveTranscriptDetailVm();
        vm.model.set(vo);
        return vm;
    }

    public static List<ThoughtMoveTranscriptDetailVm> transform(List<ThoughtMoveTranscriptDetailVo> list) {
        // A new ArrayList is built on every call, so callers can change the returned list without
        // touching the input list.
        List<ThoughtMoveTranscriptDetailVm> result = new ArrayList<>();
        for (ThoughtMoveTranscriptDetailVo vo : list) {
            result.add(transform(vo));
        }
        return result;
    }
}
