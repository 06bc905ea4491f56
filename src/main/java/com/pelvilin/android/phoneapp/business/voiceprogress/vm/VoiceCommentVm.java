/*
 * Wraps a whole VoiceCommentVo in an ObservableField for data binding; the list overload builds
 * one wrapper per element in the same order, returns an empty list for empty input and throws
 * NullPointerException for a null list.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo;

import java.util.ArrayList;
import java.util.List;

public class VoiceCommentVm {

    public ObservableField<VoiceCommentVo> model = new ObservableField<>();


    public static VoiceCommentVm transform(VoiceCommentVo item) {
        VoiceCommentVm vm = new VoiceCommentVm();
        vm.model.set(item);
        return vm;
    }

    public static List<VoiceCommentVm> transform(List<VoiceCommentVo> items) {
        List<VoiceCommentVm> retVal = new ArrayList<>();
        for (VoiceCommentVo ent : items) {
            retVal.add(transform(ent));
        }
        return retVal;
    }
}
