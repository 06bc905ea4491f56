/*
 * Wraps a challenge-result value object in an observable holder so data-binding layouts can read
 * it, one object at a time or as a whole list converted in order.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeResultVo;

import java.util.ArrayList;
import java.util.List;

public class TMoveChallengeResultVm {

    public ObservableField<TMoveChallengeResultVo> model = new ObservableField<>();

    public static TMoveChallengeResultVm transform(TMoveChallengeResultVo vo) {
        TMoveChallengeResultVm vm = new TMoveChallengeResultVm();
        vm.model.set(vo);
        return vm;
    }

    /**
     * A null list throws NullPointerException from the loop, and an empty list gives back an empty
     * list.
     */
    public static List<TMoveChallengeResultVm> transform(List<TMoveChallengeResultVo> list) {
        List<TMoveChallengeResultVm> result = new ArrayList<>();
        for (TMoveChallengeResultVo vo : list) {
            result.add(transform(vo));
        }
        return result;
    }
}
