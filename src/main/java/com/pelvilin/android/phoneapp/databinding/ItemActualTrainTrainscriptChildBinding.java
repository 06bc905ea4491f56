/*
 * Wraps an inflated item_actual_train_trainscript_child layout: the constructor finds the root
 * LinearLayout, the question TextView and the level ImageView once, by slot index, and exposes the
 * two child views as fields. An ActualTrainTranscriptReportDetailVm can be held through
 * setVariable or setVm, but executeBindings writes nothing into the views, which are reached
 * through the public fields. Instances come from the static inflate overloads or from bind, which
 * checks the root's tag before running the constructor.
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

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptReportDetailVm;

public class ItemActualTrainTrainscriptChildBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * question text lands in slot 1 and the level image in slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_question, 1);
        sViewsWithIds.put(R.id.iv_item_level, 2);
    }

    @NonNull
    public final ImageView ivItemLevel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvQuestion;
    @Nullable
    private ActualTrainTranscriptReportDetailVm mVm;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemActualTrainTrainscriptChildBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two id-mapped views; the casts below rely on the slot
        // numbers in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivItemLevel = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag from the root; setRootTag then stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.tvQuestion = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class uses; any non-zero value makes hasPendingBindings
            // report true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is accepted; a value of another type throws ClassCastException on
        // the cast, and any other id returns false.
        if (BR.vm == variableId) {
            setVm((ActualTrainTranscriptReportDetailVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ActualTrainTranscriptReportDetailVm Vm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested here.
        this.mVm = Vm;
    }

    @Nullable
    public ActualTrainTranscriptReportDetailVm getVm() {
        return mVm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock, which ends the pending state; no view is written
        // afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call reserves no observed fields, so no change notification is ever handled
        // here.
        return false;
    }
    @NonNull
    public static ItemActualTrainTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemActualTrainTrainscriptChildBinding>inflate(inflater, R.layout.item_actual_train_trainscript_child, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemActualTrainTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params are applied, then checks the
        // result's tag in bind.
        return bind(inflater.inflate(R.layout.item_actual_train_trainscript_child, null, false), bindingComponent);
    }
    @NonNull
    public static ItemActualTrainTrainscriptChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTrainscriptChildBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this marker tag after inflation; any other view, such as
        // one from a different layout, fails here with the found tag in the message.
        if (!"layout/item_actual_train_trainscript_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActualTrainTrainscriptChildBinding(bindingComponent, view);
    }
}
