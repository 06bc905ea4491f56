/*
 * Wraps a VoiceCommentVo.RankCommentItemVo in an ObservableField for data binding. The list
 * overload converts each element with the single-item transform and keeps input order; an empty
 * input returns an empty list, while a null input throws NullPointerException in the for-each
 * loop.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo;

import java.util.ArrayList;
import java.util.List;

public class VoiceCommentItemVm {
    public ObservableField<VoiceCommentVo.RankCommentItemVo> model = new ObservableField<>();


    public static VoiceCommentItemVm transform(VoiceCommentVo.RankCommentItemVo item) {
        VoiceCommentItemVm vm = new VoiceCommentItemVm();
        vm.model.set(item);
        return vm;
    }

    public static List<VoiceCommentItemVm> transform(List<VoiceCommentVo.RankCommentItemVo> items) {
        List<VoiceCommentItemVm> retVal = new ArrayList<>();
        for (VoiceCommentVo.RankCommentItemVo ent : items) {
            retVal.add(transform(ent));
        }
        return retVal;
    }

}
