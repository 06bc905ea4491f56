/*
 * Holds the message-list screen's root and four named views, found in one mapBindings pass over a
 * five-slot array when the binding is built. The static tables are declared at the bottom, but
 * they are still set before any constructor runs, because class initialization comes before any
 * instance. Instances come from inflate or from bind, and bind accepts only a root tagged for
 * activity_my_message. No expression is bound, so a rebind pass just clears the dirty flag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvilin.android.phoneapp.R;

/**
 * Binding for R.layout.activity_my_message: the back button, the message list and the no-network
 * view with its refresh button, found once at construction. No variables are bound.
 */
public class ActivityMyMessageBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final ImageView ivBackToolbar;
    @NonNull
    public final LinearLayout llNoNet;
    /**
     * Non-zero while a pass is pending; it is accessed only under synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Slot 0; it stays private because callers reach the root through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 2 in the id table.
     */
    @NonNull
    public final RecyclerView rvMyMessage;

    public ActivityMyMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set, so the binding reads as pending from construction.
        this.mDirtyFlags = -1L;
        // Five slots: 0 for the tagged root, 1 to 4 for the ids in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnRefresh = (Button) bindings[4];
        this.ivBackToolbar = (ImageView) bindings[1];
        this.llNoNet = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The marker tag is cleared after lookup; a second bind on this root then throws, because
        // its tag is null.
        this.rootLayout.setTag(null);
        this.rvMyMessage = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as due; executeBindings checks no bit.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings has reset the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Nothing observable is registered, so no field change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Resets the flags under the lock and writes nothing to the views.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyMessageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied, and then
        // checks the tag in bind.
        return bind(inflater.inflate(R.layout.activity_my_message, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_my_message carries this tag.
        if ("layout/activity_my_message_0".equals(view.getTag())) {
            return new ActivityMyMessageBinding(bindingComponent, view);
        }
        // The message shows the tag that was found, for example "view:null" for a root that was
        // already bound.
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    /**
     * Although declared after the constructor, this is initialized at class load, before any
     * instance exists.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, so numbering starts at 1, matching the indexes the constructor
        // casts.
        sViewsWithIds.put(R.id.iv_back_toolbar, 1);
        sViewsWithIds.put(R.id.rv_my_message, 2);
        sViewsWithIds.put(R.id.ll_no_net, 3);
        sViewsWithIds.put(R.id.btn_refresh, 4);
    }
}
