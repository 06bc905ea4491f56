/*
 * Wraps an inflated item_actual_train_transcript_new row: the constructor finds the root
 * LinearLayout and six id-mapped views, among them a check box and a nested RecyclerView, once by
 * slot index and exposes them as fields. An ActualTrainTranscriptReportVm can be set through
 * setVariable or setVm, yet executeBindings writes no view, so the views are reached only through
 * the public fields. Instances come from the inflate overloads or from bind, which checks the
 * root's marker tag first.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptReportVm;

public class ItemActualTrainTranscriptNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 follow these puts; the constructor casts each slot to the view type it expects,
     * so a slot moved here without the matching cast fails with ClassCastException.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_item, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_transcript, 3);
        sViewsWithIds.put(R.id.check_box_show, 4);
        sViewsWithIds.put(R.id.layout_result_content, 5);
        sViewsWithIds.put(R.id.child_recycle_view, 6);
    }

    @NonNull
    public final CheckBox checkBoxShow;
    @NonNull
    public final RecyclerView childRecycleView;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final RelativeLayout layoutResultContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTranscript;
    @Nullable
    private ActualTrainTranscriptReportVm mVm;
    /**
     * Replaced by invalidateAll's 0x2 in the constructor before any rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemActualTrainTranscriptNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-field slots: nothing in this binding is watched for changes.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.checkBoxShow = (CheckBox) bindings[4];
        this.childRecycleView = (RecyclerView) bindings[6];
        this.layoutItem = (RelativeLayout) bindings[1];
        this.layoutResultContent = (RelativeLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's marker tag; setRootTag then stores this binding on the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvTranscript = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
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
        // Accepts only vm; a value of another type fails the cast with ClassCastException, and
        // other ids return false so the caller can tell the variable was not applied.
        if (BR.vm == variableId) {
            setVm((ActualTrainTranscriptReportVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ActualTrainTranscriptReportVm Vm) {
        // Stores the reference only; no dirty bit is set and no rebind follows.
        this.mVm = Vm;
    }

    @Nullable
    public ActualTrainTranscriptReportVm getVm() {
        return mVm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock, ending the pending state; nothing is read from mVm.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change is ever handled.
        return false;
    }
    @NonNull
    public static ItemActualTrainTranscriptNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTranscriptNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemActualTrainTranscriptNewBinding>inflate(inflater, R.layout.item_actual_train_transcript_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemActualTrainTranscriptNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTranscriptNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the row gets no container layout
        // params before bind checks its tag.
        return bind(inflater.inflate(R.layout.item_actual_train_transcript_new, null, false), bindingComponent);
    }
    @NonNull
    public static ItemActualTrainTranscriptNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTranscriptNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker tag is on this layout's root after inflation; any other view fails with the
        // tag it carried in the message.
        if (!"layout/item_actual_train_transcript_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActualTrainTranscriptNewBinding(bindingComponent, view);
    }
}
