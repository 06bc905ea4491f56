/*
 * The static bind checks the root's layout tag. The constructor then maps the root and the web
 * view into a two-slot array, clears the root tag and schedules one empty pass. mDirtyFlags only
 * records whether that pass is pending: invalidateAll sets it to 1, and executeBindings clears it
 * without touching the web view, which the caller sets up through the public field.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pelvilin.android.phoneapp.R;

/**
 * Binds the activity_activitys_web_view layout: the web view that shows a home activity banner's page. No
 * variables are bound.
 */
public class ActivityActivitysWebViewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final WebView webView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Read and written under the binding's lock; zero means nothing is pending.
     */
    private long mDirtyFlags;

    public ActivityActivitysWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nonzero from the start, so the binding reports pending work until its first pass.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_activitys_web_view_0); slots 1 to 1 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.webView = (WebView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag is removed once mapped, so a second bind on this root throws; setRootTag
        // then links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Only asks for a pass; executeBindings runs later.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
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
            // The pass has nothing to set, so clearing the flag is all it does.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityActivitysWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActivitysWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot are passed on unchanged to DataBindingUtil.
        return (ActivityActivitysWebViewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_activitys_web_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityActivitysWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActivitysWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Built with no parent and not attached; the caller adds the root to a parent itself.
        return bind(inflater.inflate(R.layout.activity_activitys_web_view, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityActivitysWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActivitysWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag ends in _0, the root's slot; any other tag throws with that tag in the
        // message.
        if ("layout/activity_activitys_web_view_0".equals(view.getTag())) {
            return new ActivityActivitysWebViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // 1 is the slot the constructor casts to WebView.
        sViewsWithIds.put(R.id.web_view, 1);
    }
}
