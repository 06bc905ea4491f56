/*
 * Wraps a VoiceListRankVo.VoiceRankItemVo in an ObservableField for data binding. The list
 * overload creates one wrapper per element via the single-item transform, preserving order; an
 * empty input yields an empty list and a null input throws NullPointerException in the loop.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.homeindex.VoiceListRankVo;

import java.util.ArrayList;
import java.util.List;

public class VoiceRankProgressVm {

    public ObservableField<VoiceListRankVo.VoiceRankItemVo> model = new ObservableField<>();


    public static VoiceRankProgressVm transform(VoiceListRankVo.VoiceRankItemVo item) {
        VoiceRankProgressVm vm = new VoiceRankProgressVm();
        vm.model.set(item);
        return vm;
    }

    public static List<VoiceRankProgressVm> transform(List<VoiceListRankVo.VoiceRankItemVo> items) {
        List<VoiceRankProgressVm> retVal = new ArrayList<>();
        for (VoiceListRankVo.VoiceRankItemVo ent : items) {
            retVal.add(transform(ent));
        }
        return retVal;
    }

}
