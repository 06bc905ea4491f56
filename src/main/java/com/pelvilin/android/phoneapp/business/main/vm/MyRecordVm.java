/*
 * Turns MyRecordBean records into data-binding view models. Each record goes into a fresh model
 * field, and the list transform maps elements one to one.
 */
package com.pelvilin.android.phoneapp.business.main.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.main.MyRecordBean;

import java.util.ArrayList;
import java.util.List;

public class MyRecordVm {
    public ObservableField<MyRecordBean> model = new ObservableField<>();

    public static MyRecordVm transform(MyRecordBean cateVo) {
        MyRecordVm categorizeVm = new MyRecordVm();
        categorizeVm.model.set(cateVo);
        return categorizeVm;
    }

    /**
     * The result has the same size and order as models, which must be non-null for the for-each.
     */
    public static List<MyRecordVm> transform(List<MyRecordBean> models) {
        List<MyRecordVm> homeIndexVms = new ArrayList<>();
        for (MyRecordBean item : models) {
            homeIndexVms.add(transform(item));
        }
        return homeIndexVms;
    }
}
