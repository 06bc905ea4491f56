/*
 * Wraps challenge transcript items in observable view models and defines six int type codes beside
 * them. The list form maps each item through the single form, in order.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeTranscriptItemVo;

import java.util.ArrayList;
import java.util.List;

public class ThoughMoveTranscriptVm {

    public ObservableField<TMoveChallengeTranscriptItemVo> model = new ObservableField<>();

    /**
     * The codes run from 0 through 5 in the order they are declared, and any code that compares
     * against them depends on these exact values.
     */
    public static final int TYPE_RETRY = 0;
    public static final int TYPE_GOOD = 1;
    public static final int TYPE_GREAT = 2;
    public static final int TYPE_PERFECT = 3;
    public static final int TYPE_RIGHT = 4;
    public static final int TYPE_WRONG = 5;

    public static ThoughMoveTranscriptVm transform(TMoveChallengeTranscriptItemVo vo) {
        ThoughMoveTranscriptVm vm = new ThoughMoveTranscriptVm();
        // The view model was just created and has no observers yet, so this set only seeds the
        // value.
        vm.model.set(vo);
        return vm;
    }

    public static List<ThoughMoveTranscriptVm> transform(List<TMoveChallengeTranscriptItemVo> list) {
        List<ThoughMoveTranscriptVm> result = new ArrayList<>();
        for (TMoveChallengeTranscriptItemVo vo : list) {
            result.add(transform(vo));
        }
        return result;
    }
}
