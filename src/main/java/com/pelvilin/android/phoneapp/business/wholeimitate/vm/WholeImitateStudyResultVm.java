/*
 * Wraps study result items in ObservableField holders for data binding, one view model per item.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo;

import java.util.ArrayList;
import java.util.List;

public class WholeImitateStudyResultVm {
    public ObservableField<WholeImitateStudyResultVo> model = new ObservableField<>();

    public static WholeImitateStudyResultVm transform(WholeImitateStudyResultVo source) {
        WholeImitateStudyResultVm vm = new WholeImitateStudyResultVm();
        vm.model.set(source);
        return vm;
    }

    public static List<WholeImitateStudyResultVm> transform(List<WholeImitateStudyResultVo> sourceList) {
        // Passes each element to the single transform, so the output has the same length and order
        // as sourceList, which must not be null.
        List<WholeImitateStudyResultVm> vmList = new ArrayList<>();
        for (WholeImitateStudyResultVo source : sourceList) {
            vmList.add(transform(source));
        }
        return vmList;
    }
}
