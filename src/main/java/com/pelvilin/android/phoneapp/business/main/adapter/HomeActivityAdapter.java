/*
 * Binds carousel entries of type HomeIndexVo.ActivityItemVo to the item_home_activity_img layout.
 * Each row gets its entry as the data binding vm variable. Its cover image is then loaded into
 * ivActivity through ImageViewBindingAdapter.loadRoundAngleImage.
 */
package com.pelvilin.android.phoneapp.business.main.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.databinding.ItemHomeActivityImgBinding;
import com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo;

/**
 * 描述：轮播图Adapter
 */
public class HomeActivityAdapter extends BaseQuickAdapter<HomeIndexVo.ActivityItemVo, BaseViewHolder> {

    public HomeActivityAdapter() {
        super(R.layout.item_home_activity_img);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeIndexVo.ActivityItemVo activityItemVo) {
        ItemHomeActivityImgBinding itemHomeActivityImgBinding = DataBindingUtil.bind(baseViewHolder.itemView);
        itemHomeActivityImgBinding.setVariable(BR.vm, activityItemVo);
        // The cover is loaded directly here after vm is set, passing null and false for the
        // helper's other two arguments.
        ImageViewBindingAdapter.loadRoundAngleImage(itemHomeActivityImgBinding.ivActivity, null, activityItemVo.getCover(), false);
    }


}
