/*
 * Holds the views of an item_home_activity_img row together with a HomeIndexVo.ActivityItemVo set
 * as vm, but no expression ties the two, so executeBindings only clears mDirtyFlags. The image is
 * reached through the public ivActivity field. setVm still raises a flag and requests a rebind,
 * keeping the usual set-then-rebind sequence even though that pass writes nothing.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo;

/**
 * Binds one row of the home activity banners (item_home_activity_img) to its HomeIndexVo.ActivityItemVo (variable
 * vm, id 11). The row's image is found by id; HomeActivityAdapter loads the cover into it.
 */
public class ItemHomeActivityImgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image has an id but no expression, so it is found by id and kept in slot 1.
        sViewsWithIds.put(R.id.iv_activity, 1);
    }
    @NonNull
    public final ImageView ivActivity;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private HomeIndexVo.ActivityItemVo mVm;
    private long mDirtyFlags = -1L;

    public ItemHomeActivityImgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields: nothing is registered, which is why onFieldChange can only return
        // false.
        super(bindingComponent, root, 0);
        // Two views are tracked: the FrameLayout root at 0 and the image at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivActivity = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's finder tag once it is held; ivActivity had no such tag to clear.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the full-invalidation bit; together with flag 0 for vm, these are the only
            // bits in use.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because of the -1 initial value and invalidateAll; it turns false after
            // the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 11 is vm.
        if (BR.vm == variableId) {
            // A value that is not an ActivityItemVo makes the cast throw; other ids return false.
            setVm((HomeIndexVo.ActivityItemVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable HomeIndexVo.ActivityItemVo Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Flag 0 records the new vm; no expression reads it, so the pass only clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // Notifies observers of this binding that vm changed, then schedules the pass.
        super.requestRebind();
    }

    @Nullable
    public HomeIndexVo.ActivityItemVo getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // vm has no expression in the layout; the adapter reads it itself.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHomeActivityImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeActivityImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The view is created in root's context with its layout params; attachToRoot decides
        // whether it is added.
        return (ItemHomeActivityImgBinding) DataBindingUtil.<ItemHomeActivityImgBinding>inflate(inflater, R.layout.item_home_activity_img, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeActivityImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeActivityImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_home_activity_img, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeActivityImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeActivityImgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from item_home_activity_img lacks this tag and makes bind throw.
        if (!"layout/item_home_activity_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeActivityImgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
