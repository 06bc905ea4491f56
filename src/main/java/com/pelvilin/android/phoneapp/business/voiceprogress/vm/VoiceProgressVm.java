/*
 * Wraps one lesson's VoiceProgressVo in an ObservableField so a bound layout can observe it. The
 * list overload maps elements in order through the single-item transform; empty input gives an
 * empty list and a null list throws NullPointerException.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceProgressVo;

import java.util.ArrayList;
import java.util.List;

/**
 * description：用于语音跟读页每一课的数据
 */
public class VoiceProgressVm {

    public ObservableField<VoiceProgressVo> model = new ObservableField<>();


    public static VoiceProgressVm transform(VoiceProgressVo item) {
        VoiceProgressVm vm = new VoiceProgressVm();
        vm.model.set(item);
        return vm;
    }

    public static List<VoiceProgressVm> transform(List<VoiceProgressVo> items) {
        List<VoiceProgressVm> retVal = new ArrayList<>();
        for (VoiceProgressVo ent : items) {
            retVal.add(transform(ent));
        }
        return retVal;
    }

}
