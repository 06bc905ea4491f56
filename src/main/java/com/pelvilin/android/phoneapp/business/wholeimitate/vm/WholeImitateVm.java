/*
 * Wraps any IBaseWholeImitate implementation in an ObservableField so a single view model type can
 * hold each of them for binding.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.wholeimitate.IBaseWholeImitate;

import java.util.ArrayList;
import java.util.List;

public class WholeImitateVm {
    public ObservableField<IBaseWholeImitate> model = new ObservableField<>();

    public static WholeImitateVm transform( IBaseWholeImitate source){
        WholeImitateVm vm = new WholeImitateVm();
        vm.model.set(source);
        return vm;
    }

    public static List<WholeImitateVm> transform(List<IBaseWholeImitate> sourceList){
        // Builds one view model per element, in order; a null list throws on iteration.
        List<WholeImitateVm> vmList = new ArrayList<>();
        for (IBaseWholeImitate source : sourceList) {
            vmList.add(transform(source));
        }
        return vmList;
    }


}
