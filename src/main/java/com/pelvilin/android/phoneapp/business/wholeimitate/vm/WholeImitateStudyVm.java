/*
 * Wraps study detail items for data binding; VideoPlayerWiView reads the item's type, images and
 * video through model.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;

import java.util.ArrayList;
import java.util.List;

public class WholeImitateStudyVm {
    public ObservableField<WholeImitateStudyDetailVo> model = new ObservableField<>();

    public static WholeImitateStudyVm transform(WholeImitateStudyDetailVo source){
        WholeImitateStudyVm vm = new WholeImitateStudyVm();
        vm.model.set(source);
        return vm;
    }

    public static List<WholeImitateStudyVm> transform(List<WholeImitateStudyDetailVo> sourceList){
        // Builds one view model per element, in order; sourceList must not be null.
        List<WholeImitateStudyVm> vmList = new ArrayList<>();
        for (WholeImitateStudyDetailVo source : sourceList) {
            vmList.add(transform(source));
        }
        return vmList;
    }
}
