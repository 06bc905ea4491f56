/*
 * Wraps a VoiceCommentVo.RankDetail in an ObservableField so a data-binding layout can observe it.
 * The list overload maps items one by one in order; an empty list gives an empty list, and a null
 * list throws NullPointerException in the loop.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo;

import java.util.ArrayList;
import java.util.List;

public class VoiceCommentDetailVm {
    public ObservableField<VoiceCommentVo.RankDetail> model = new ObservableField<>();


    public static VoiceCommentDetailVm transform(VoiceCommentVo.RankDetail item) {
        VoiceCommentDetailVm vm = new VoiceCommentDetailVm();
        vm.model.set(item);
        return vm;
    }

    public static List<VoiceCommentDetailVm> transform(List<VoiceCommentVo.RankDetail> items) {
        List<VoiceCommentDetailVm> retVal = new ArrayList<>();
        // Each element goes through the single-item transform, so the result size equals the input
        // size.
        for (VoiceCommentVo.RankDetail ent : items) {
            retVal.add(transform(ent));
        }
        return retVal;
    }

}
