/*
 * Binds a list-item row to a ThoughtMoveTranscriptDetailVm and copies the title, result and
 * right-result strings of the vm's observable model straight into three TextViews. Dirty bits in a
 * long mask record a new vm or a change event from the model field. executeBindings clears the
 * mask under the lock, moves the listener to the current model field, reads the three strings and
 * sets them. bind() builds the binding only on a view whose root tag matches this layout.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ItemWordFlickerTrainscriptChildBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings locates all four views by their layout tags at indexes 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveTranscriptDetailVm mVm;
    /**
     * Only slot 0, which holds the registration for vm.model, reacts; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveTranscriptDetailVo>) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0, the full-change id that ObservableField.set reports, sets flag 0x1 and
     * requests a rebind by returning true; other ids are ignored.
     */
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveTranscriptDetailVo> VmModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public ItemWordFlickerTrainscriptChildBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved, for the model field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view has its lookup tag cleared once it is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets the texts, so before a vm is set all three views receive
        // null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 replaces the all-ones start value; the 0x7 test in executeBindings still
                // treats it as "rebind everything".
                mDirtyFlags = 0x4L;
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
        // Only BR.vm is accepted; true tells the caller that the variable belongs to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveTranscriptDetailVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Records the new vm under flag 0x2, notifies property observers, and schedules a rebind; a
     * null vm is allowed.
     */
    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveTranscriptDetailVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveTranscriptDetailVm getVm() {
        return mVm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock lets changes that arrive during the pass
        // set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveTranscriptDetailVo> vmModelField = null;
        com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveTranscriptDetailVo vmModel = null;
        java.lang.String vmModelRightResult = null;
        java.lang.String title = null;
        com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveTranscriptDetailVm vm = mVm;
        java.lang.String vmModelResult = null;

        // Any set bit among 0x1, 0x2 and 0x4 rereads all three model strings.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.model
                    vmModelField = vm.model;
                }
                // Called even when vmModelField is null, so the listener is removed from the
                // previous vm's field instead of staying attached to it.
                updateRegistration(0, vmModelField);

                if (vmModelField != null) {
                    vmModel = vmModelField.get();
                }

                // With no model, all three strings stay null, so each TextView receives null.
                if (vmModel != null) {
                    // read vm.model.title
                    title = vmModel.getTitle();
                    // read vm.model.result
                    vmModelResult = vmModel.getResult();
                    // read vm.model.rightResult
                    vmModelRightResult = vmModel.getRightResult();
                }
        }
        // Writes the raw strings unchanged; unlike a formatted binding, no resource lookup happens
        // here.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmModelResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmModelRightResult);
        }
    }

    @NonNull
    public static ItemWordFlickerTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordFlickerTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWordFlickerTrainscriptChildBinding) DataBindingUtil.inflate(inflater, R.layout.item_word_flicker_trainscript_child, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWordFlickerTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordFlickerTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_word_flicker_trainscript_child, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWordFlickerTrainscriptChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordFlickerTrainscriptChildBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws if the view was not inflated from this layout; the message includes the tag that
        // was found.
        if (!"layout/item_word_flicker_trainscript_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWordFlickerTrainscriptChildBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
