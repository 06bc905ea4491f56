/*
 * Connects the invitation-code screen to a Presenter so that its confirm button and its code-help
 * link report clicks to whichever presenter is current. setVariable or setListener stores the
 * presenter and marks bit 0x1. The two callback stubs, built in the constructor with source ids 1
 * and 2, are attached to their views in executeBindings once a full invalidate has set bit 0x2. A
 * click enters the stub, comes back to _internalCallbackOnClick on this binding, and is forwarded
 * to the presenter held at that moment. mDirtyFlags is shared by the setters and the rebind pass
 * and is always touched under the lock on this.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.Presenter;

/**
 * Binds the activity_invitation_code layout to a Presenter. The confirm button and the "how to get a code"
 * link both forward their clicks to listener.onClick; the toolbar and the code field are found by id.
 */
public class ActivityInvitationCodeBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null: the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists only the views without a binding tag; the tagged ones are found by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0..2 are the tagged views (root, btn_sure, tv_code_get_way); 3 and 4 are id-only.
        sViewsWithIds.put(R.id.toolbar_invitation_code, 3);
        sViewsWithIds.put(R.id.et_invitation_code, 4);
    }
    // views
    @NonNull
    public final Button btnSure;
    @NonNull
    public final EditText etInvitationCode;
    @NonNull
    public final Toolbar toolbarInvitationCode;
    @NonNull
    public final TextView tvCodeGetWay;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private Presenter mListener;
    // runtime
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // state
    private long mDirtyFlags = -1L;

    public ActivityInvitationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnSure = (Button) bindings[1];
        // The tags were only markers for mapBindings; they are cleared so the views' own tags are
        // free.
        this.btnSure.setTag(null);
        this.etInvitationCode = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarInvitationCode = (Toolbar) bindings[3];
        this.tvCodeGetWay = (TextView) bindings[2];
        this.tvCodeGetWay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 attaches the click listeners on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.listener is accepted; false for any other id tells the caller this layout has no
        // such variable, and a non-Presenter value under BR.listener throws ClassCastException.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new presenter takes effect on the next click through the field, not through the rebind,
     * since executeBindings does nothing for bit 0x1.
     */
    public void setListener(@Nullable Presenter Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // ViewDataBinding is observable, so callbacks added with addOnPropertyChangedCallback hear
        // BR.listener change.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public Presenter getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshot and cleared in one locked step, so a setListener that arrives
            // during the pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks read mListener at click time, so only a full invalidate attaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnSure.setOnClickListener(mCallback1);
            this.tvCodeGetWay.setOnClickListener(mCallback2);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The field is read once into a local, so a setListener(null) between the null check and
        // the call cannot null the reference being used.
        Presenter listener = mListener;
        switch (sourceId) {
            case 1:
            // Both sources go to the same onClick, so the presenter must tell them apart by the
            // clicked view passed in; other source ids are ignored.
            case 2:
                if (listener != null) {
                    listener.onClick(callbackArg_0);
                }
                break;
        }
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the same mapper lookup as the other overloads; the explicit type argument only
        // fixes the return type.
        return (ActivityInvitationCodeBinding) DataBindingUtil.<ActivityInvitationCodeBinding>inflate(inflater, R.layout.activity_invitation_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_invitation_code, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInvitationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInvitationCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not the tagged root of activity_invitation_code, including a
        // root this class has already bound and whose tag is now null.
        if (!"layout/activity_invitation_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvitationCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
