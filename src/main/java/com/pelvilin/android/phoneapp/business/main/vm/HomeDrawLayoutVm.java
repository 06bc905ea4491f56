/*
 * Wraps home-index account items in observable view models for data binding. The single-item
 * transform stores one AccountVo in model, and the list transform applies it to each element in
 * order.
 */
package com.pelvilin.android.phoneapp.business.main.vm;

import android.databinding.ObservableField;

import com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo;

import java.util.ArrayList;
import java.util.List;

public class HomeDrawLayoutVm {
    public ObservableField<HomeIndexVo.AccountVo> model = new ObservableField<>();

    public static HomeDrawLayoutVm transform(HomeIndexVo.AccountVo cateVo) {
        HomeDrawLayoutVm categorizeVm = new HomeDrawLayoutVm();
        categorizeVm.model.set(cateVo);
        return categorizeVm;
    }

    /**
     * Returns one new view model per element; a null list throws NullPointerException in the
     * for-each.
     */
    public static List<HomeDrawLayoutVm> transform(List<HomeIndexVo.AccountVo> models) {
        List<HomeDrawLayoutVm> homeIndexVms = new ArrayList<>();
        for (HomeIndexVo.AccountVo item : models) {
            homeIndexVms.add(transform(item));
        }
        return homeIndexVms;
    }
}
