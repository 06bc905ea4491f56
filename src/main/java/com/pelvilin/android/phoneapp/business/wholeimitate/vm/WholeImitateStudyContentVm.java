/*
 * Wraps each study content item in an ObservableField so layouts can bind to it; the list
 * transform builds one view model per item and keeps their order.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyVo;

import java.util.ArrayList;
import java.util.List;

// 学习内容
public class WholeImitateStudyContentVm {
    public ObservableField<WholeImitateStudyVo> model = new ObservableField<>();

    public static WholeImitateStudyContentVm transform(WholeImitateStudyVo source) {
        WholeImitateStudyContentVm vm = new WholeImitateStudyContentVm();
        vm.model.set(source);
        return vm;
    }

    public static List<WholeImitateStudyContentVm> transform(List<WholeImitateStudyVo> sourceList) {
        // A null sourceList throws on iteration; an empty one gives an empty list.
        List<WholeImitateStudyContentVm> vmList = new ArrayList<>();
        for (WholeImitateStudyVo source : sourceList) {
            vmList.add(transform(source));
        }
        return vmList;
    }
}
