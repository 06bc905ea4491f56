/*
 * Wraps challenge sentences from the challenge detail response in ObservableField holders for data
 * binding. The list transform calls the single transform for each element, giving one view model
 * per sentence in the same order.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateGetChallengeDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WholeImitateChallengeVm {
    public ObservableField<WholeImitateGetChallengeDetailBean.SentenceListBean> model = new ObservableField<>();

    public static WholeImitateChallengeVm transform(WholeImitateGetChallengeDetailBean.SentenceListBean source) {
        WholeImitateChallengeVm vm = new WholeImitateChallengeVm();
        vm.model.set(source);
        return vm;
    }

    // 获取挑战语句
    public static List<WholeImitateChallengeVm> transform(List<WholeImitateGetChallengeDetailBean.SentenceListBean> sourceList) {
        // sourceList must not be null; a null element still produces a view model, with an empty
        // field.
        List<WholeImitateChallengeVm> vmList = new ArrayList<>();
        for (WholeImitateGetChallengeDetailBean.SentenceListBean source : sourceList) {
            vmList.add(transform(source));
        }
        return vmList;
    }

}
