/*
 * Wraps an inflated activity_phonetic view tree so the activity can reach its toolbar, list and
 * no-network views as fields, and forwards back-icon clicks to a Presenter. The constructor places
 * views into slots, stores this binding on the root, builds one click callback and schedules a
 * first pass. setListener only stores the Presenter and sets flag 0x1. executeBindings attaches
 * the callback to the back icon only when flag 0x2, the full-invalidate flag, is set. The click
 * handler reads whichever Presenter is stored at click time, so setListener works whether it runs
 * before or after the first pass.
 */
package com.pelvilin.android.phoneapp.databinding;

import com.pelvilin.android.phoneapp.BR;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for activity_phonetic. It routes clicks on the back icon to the listener; the list, the
 * no-network view and its refresh button are exposed by id.
 */
public class ActivityPhoneticBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot numbers here must stay below the 7 passed to mapBindings and must match the casts in
     * the constructor, or a view lands in the wrong field or the cast throws.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.rl_toolbar, 2);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_title_toolbar, 3);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.rv_phonetic, 4);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.ll_no_net, 5);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.btn_refresh, 6);
    }
    // views
    @NonNull
    public final android.widget.Button btnRefresh;
    @NonNull
    public final android.widget.ImageView ivBackToolbar;
    @NonNull
    public final android.widget.LinearLayout llNoNet;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlToolbar;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvPhonetic;
    @NonNull
    public final android.widget.TextView tvTitleToolbar;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.common.Presenter mListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Expects the root of an inflated activity_phonetic tree. The static bind methods check the
     * root's tag before they call this.
     */
    public ActivityPhoneticBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0, the back icon (bound by tag) at 1, the id-mapped views at 2 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnRefresh = (android.widget.Button) bindings[6];
        this.ivBackToolbar = (android.widget.ImageView) bindings[1];
        // The back icon's tag was needed only to find it during mapping, so it is removed just as
        // the root's tag is.
        this.ivBackToolbar.setTag(null);
        this.llNoNet = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlToolbar = (android.widget.RelativeLayout) bindings[2];
        this.rvPhonetic = (android.support.v7.widget.RecyclerView) bindings[4];
        this.tvTitleToolbar = (android.widget.TextView) bindings[3];
        // After this call, DataBindingUtil.getBinding on the root returns this object.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called after mCallback1 is assigned, because the pass it schedules attaches that
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag: a full pass that attaches the click listener.
                mDirtyFlags = 0x2L;
        }
        // Schedules a pass instead of running executeBindings at once. Several invalidations made
        // before the pass runs share that one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a listener change (0x1) and a full invalidate (0x2) both
            // report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.listener == variableId) {
            // A null argument passes the cast and clears the listener. Any other non-Presenter
            // object makes the cast throw ClassCastException.
            setListener((com.pelvilin.android.phoneapp.business.common.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The click handler reads mListener at click time, so a new listener takes effect without
     * rebinding the views.
     */
    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.common.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // executeBindings ignores this flag. For example, after the first pass the flags are
            // 0; this call makes them 0x1, and 0x1 & 0x2 is 0, so the scheduled pass changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding that the listener property changed.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.common.Presenter getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A flag that setListener sets after this
        // point stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callback is a fixed object created in the constructor, so it is attached only on a
        // full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: the constructor leaves 0x2. If setListener ran before the first pass, the
            // flags are 0x3, and 0x3 & 0x2 is non-zero, so the callback is attached in both cases.
            this.ivBackToolbar.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // back button; with a null listener the click is ignored.
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
        if (listener != null) {
            // The clicked view is passed on to the Presenter unchanged.
            listener.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static ActivityPhoneticBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneticBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding for it. With attachToRoot
        // true, the new view is added to root.
        return (ActivityPhoneticBinding)android.databinding.DataBindingUtil.<ActivityPhoneticBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_phonetic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhoneticBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneticBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root's layout_ attributes are not applied.
        // Passing the result to bind means the tag check still runs.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_phonetic, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPhoneticBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneticBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with no tag fails this test too, because equals with a null argument returns
        // false. The message then shows null.
        if (!"layout/activity_phonetic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhoneticBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
