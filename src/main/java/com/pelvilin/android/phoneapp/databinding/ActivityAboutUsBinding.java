/*
 * Inflating or binding first checks the root's layout tag. The constructor then maps the root and
 * the two id'd views into a three-slot array, clears the root tag and schedules a first pass. With
 * no variables, mDirtyFlags only records whether that pass is still pending: invalidateAll sets it
 * to 1, and executeBindings clears it without touching any view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

/**
 * Binds the activity_about_us layout: the back button (android:onClick to the activity's onClick) and the
 * version text. No variables are bound.
 */
public class ActivityAboutUsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivBackAboutUs;
    @NonNull
    public final TextView tvVersionNumAboutUs;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero means a pass is pending; invalidateAll and executeBindings change it under the
     * binding's lock.
     */
    private long mDirtyFlags;

    public ActivityAboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Marked dirty at once, so the binding counts as pending even before invalidateAll below.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_about_us_0); slots 1 to 2 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivBackAboutUs = (ImageView) bindings[1];
        this.tvVersionNumAboutUs = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the tag cleared, this class's bind would now reject the same root; setRootTag
        // instead records this binding on the view for DataBindingUtil to find.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    /**
     * The layout declares no variables, so none is taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; no view depends on a variable.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflating and attaching, so root and attachToRoot work as they
        // do for LayoutInflater.
        return (ActivityAboutUsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from XML are not applied, then
        // binds the result.
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or already bound here, fails this check and
        // throws with its actual tag in the message.
        if ("layout/activity_about_us_0".equals(view.getTag())) {
            return new ActivityAboutUsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slot numbers in the mapBindings array, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.iv_back_about_us, 1);
        sViewsWithIds.put(R.id.tv_version_num_about_us, 2);
    }
}
