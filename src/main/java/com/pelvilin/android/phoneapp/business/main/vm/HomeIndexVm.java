/*
 * Wraps HomeIndexVo objects in observable view models. Each transform call creates a new instance
 * holding the value object in model, and the list form keeps input order.
 */
package com.pelvilin.android.phoneapp.business.main.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexVm {
    public ObservableField<HomeIndexVo> model = new ObservableField<>();

    public static HomeIndexVm transform(HomeIndexVo cateVo) {
        HomeIndexVm categorizeVm = new HomeIndexVm();
        categorizeVm.model.set(cateVo);
        return categorizeVm;
    }

    /**
     * Input order is kept and null elements are wrapped as they are; the list itself must not be
     * null.
     */
    public static List<HomeIndexVm> transform(List<HomeIndexVo> models) {
        List<HomeIndexVm> homeIndexVms = new ArrayList<>();
        for (HomeIndexVo item : models) {
            homeIndexVms.add(transform(item));
        }
        return homeIndexVms;
    }
}
