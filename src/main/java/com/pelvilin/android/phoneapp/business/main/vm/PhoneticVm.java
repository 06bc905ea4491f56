/*
 * Wraps PhoneticBean items in observable view models. The single-item transform builds one holder,
 * and the list transform calls it for each element in order.
 */
package com.pelvilin.android.phoneapp.business.main.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.main.PhoneticBean;

import java.util.ArrayList;
import java.util.List;

public class PhoneticVm {
    public ObservableField<PhoneticBean> model = new ObservableField<>();

    public static PhoneticVm transform(PhoneticBean cateVo) {
        PhoneticVm categorizeVm = new PhoneticVm();
        categorizeVm.model.set(cateVo);
        return categorizeVm;
    }

    /**
     * Produces a new list matching models element by element; a null list throws
     * NullPointerException.
     */
    public static List<PhoneticVm> transform(List<PhoneticBean> models) {
        List<PhoneticVm> homeIndexVms = new ArrayList<>();
        for (PhoneticBean item : models) {
            homeIndexVms.add(transform(item));
        }
        return homeIndexVms;
    }
}
