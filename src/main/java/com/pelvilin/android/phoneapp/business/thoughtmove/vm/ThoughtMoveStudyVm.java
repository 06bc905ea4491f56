/*
 * Wraps a study value object in an observable field. The resulting view model is what
 * VideoPlayerTmAdapter hands to the video player view.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyVo;

import java.util.ArrayList;
import java.util.List;

public class ThoughtMoveStudyVm {

    public ObservableField<ThoughtMoveStudyVo> model = new ObservableField<>();

    public static ThoughtMoveStudyVm transform(ThoughtMoveStudyVo vo) {
        ThoughtMoveStudyVm vm = new ThoughtMoveStudyVm();
        vm.model.set(vo);
        return vm;
    }

    /**
     * Null elements are not filtered out: each one becomes a view model whose field holds null.
     */
    public static List<ThoughtMoveStudyVm> transform(List<ThoughtMoveStudyVo> list) {
        List<ThoughtMoveStudyVm> result = new ArrayList<>();
        for (ThoughtMoveStudyVo vo : list) {
            result.add(transform(vo));
        }
        return result;
    }
}
