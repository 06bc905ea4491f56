/*
 * Binds the transcript fragment layout. It exposes the layout's RecyclerView as a field and holds
 * a Presenter listener and a view model as layout variables. setListener and setVm only store
 * their values, with no dirty bit, no change notification and no rebind request. executeBindings
 * applies nothing beyond clearing the flags. Callers read the stored values back through the
 * getters. The static inflate and bind methods create the binding after checking the root view's
 * tag.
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
import android.widget.LinearLayout;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm;
import com.pelvilin.android.phoneapp.business.common.Presenter;

public class FragmentActualTrainTranscriptBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 1, and the root layout takes slot 0 without an entry.
        sViewsWithIds.put(R.id.recycle_view_transcript, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private Presenter mListener;
    @Nullable
    private ActualTrainTranscriptVm mVm;
    /**
     * Only bit 0x4, the full-rebind bit, is ever set after construction. The starting value of -1
     * sets all bits until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentActualTrainTranscriptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // There are 2 slots: the root at 0 and the RecyclerView at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // recycleViewTranscript is declared at the end of the class and is final, so it must be
        // assigned here.
        this.recycleViewTranscript = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The shown setters never set the lower bits, so 0x4 is the only value this ever
            // assigns.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes BR.listener and BR.vm to their setters and returns false for any other ID. An object
     * of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((Presenter) variable);
        } else if (BR.vm == variableId) {
            setVm((ActualTrainTranscriptVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVm(@Nullable ActualTrainTranscriptVm Vm) {
        // Only stores the model. No rebind or notification follows, so the views are not updated
        // by this call.
        this.mVm = Vm;
    }

    @Nullable
    public ActualTrainTranscriptVm getVm() {
        return this.mVm;
    }

    public void setListener(@Nullable Presenter Listener) {
        // Only stores the listener, with no rebind or notification.
        this.mListener = Listener;
    }

    @Nullable
    public Presenter getListener() {
        return this.mListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags is the whole pass, because no expression reads the listener or
            // the view model.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
    }
    @NonNull
    public static FragmentActualTrainTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentActualTrainTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentActualTrainTranscriptBinding)DataBindingUtil.<FragmentActualTrainTranscriptBinding>inflate(inflater, R.layout.fragment_actual_train_transcript, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentActualTrainTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentActualTrainTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_actual_train_transcript, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentActualTrainTranscriptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentActualTrainTranscriptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws a RuntimeException that names the tag found.
        if (!"layout/fragment_actual_train_transcript_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentActualTrainTranscriptBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    /**
     * Assigned in the constructor from slot 1 of the bindings array.
     */
    @NonNull
    public final RecyclerView recycleViewTranscript;
}
