/*
 * Binds the ranking header layout to a Presenter that handles clicks on the back button. The
 * constructor maps five views and builds one click callback, with source id 1, that routes clicks
 * to _internalCallbackOnClick. executeBindings attaches that callback to ivBack only on a full
 * pass (bit 0x2). setListener just stores the presenter and sets bit 0x1. Because the callback
 * reads mListener at click time, a later setListener takes effect without reattaching. No
 * observable is registered, so after construction only setListener and invalidateAll set dirty
 * bits.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

/**
 * Binds item_voice_progress_header_view, the ranking's header: the back button calls the
 * listener's onClick; the avatar and the own-rank text are set by the activity.
 */
public class ItemVoiceProgressHeaderViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the back button, found by its tag; the id-only views take
        // slots 2 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header_view, 2);
        sViewsWithIds.put(R.id.iv_header_view, 3);
        sViewsWithIds.put(R.id.tv_self_rank, 4);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivHeaderView;
    @NonNull
    public final android.widget.LinearLayout layoutHeaderView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvSelfRank;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.common.Presenter mListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * invalidateAll comes after mCallback1 is built, so the first pass has a callback to attach.
     * ivHeaderView, layoutHeaderView and tvSelfRank are only exposed, never written here.
     */
    public ItemVoiceProgressHeaderViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.ivHeaderView = (android.widget.ImageView) bindings[3];
        this.layoutHeaderView = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and ivBack were found by their tags, so both tags are cleared; setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.tvSelfRank = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit is set, so the next pass attaches the click callback even
                // if no listener was ever given.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: listener. Any other id returns false.
        if (BR.listener == variableId) {
            // The value is cast without a check, so an object that is not a Presenter fails here
            // with ClassCastException.
            setListener((com.pelvilin.android.phoneapp.business.common.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.common.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 does not reach the setOnClickListener branch. The rebind requested here only
            // clears the flags, because the callback already reads mListener on every click.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that the listener property changed.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.common.Presenter getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no field, so every change is ignored and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setListener alone the flags are 0x1, and 0x1 & 0x2 is 0, so the callback
        // is not set on ivBack again.
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached once on a full invalidate; the callback reads mListener on every click.
            this.ivBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
        // With no listener set, clicks on ivBack do nothing.
        if ((listener) != (null)) {
            // The clicked view is forwarded as the argument. sourceId is not checked because
            // mCallback1, built with id 1, is the only callback routed here.
            listener.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static ItemVoiceProgressHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceProgressHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which adds the inflated view to root when attachToRoot is
        // true.
        return android.databinding.DataBindingUtil.<ItemVoiceProgressHeaderViewBinding>inflate(inflater, R.layout.item_voice_progress_header_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVoiceProgressHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceProgressHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the root tag in bind.
        return bind(inflater.inflate(R.layout.item_voice_progress_header_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVoiceProgressHeaderViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceProgressHeaderViewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag, null included, throws rather than building a
        // binding over the wrong views.
        if (!"layout/item_voice_progress_header_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVoiceProgressHeaderViewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
