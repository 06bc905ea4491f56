/*
 * Wraps item_voice_sel_result, whose root is the single TextView btnSelect, and holds an
 * ActualTrainWrongAnswerVm without binding any part of it. setVm and setVariable only store the
 * reference. They set no dirty bit and request no rebind, and executeBindings touches no view.
 * Every static inflate and bind method ends in the constructor, which maps the one view and
 * schedules a pass that just clears the flags.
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
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainWrongAnswerVm;

/**
 * Binds one option of a choice question (item_voice_sel_result, a single TextView). The vm is
 * only kept: the adapter writes the option's letter and text, the fragment its chosen state.
 */
public class ItemVoiceSelResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Left empty because the only view is the root, which is found by its tag, so no id needs
        // a slot.
        sViewsWithIds = new SparseIntArray();
    }

    // views
    @NonNull
    public final TextView btnSelect;
    // variables
    @Nullable
    private ActualTrainWrongAnswerVm mVm;

    public ItemVoiceSelResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A one-slot array whose index 0 is the root, which is btnSelect itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.btnSelect = (TextView) bindings[0];
        // The root's tag is cleared once it has been mapped, and setRootTag then attaches this
        // binding to the view.
        this.btnSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout has. It keeps hasPendingBindings true until the
            // next executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        if (BR.vm == variableId) {
            // An object of another type under this id fails the cast with ClassCastException.
            setVm((ActualTrainWrongAnswerVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ActualTrainWrongAnswerVm Vm) {
        // No dirty bit or rebind follows. A caller that changes vm must update btnSelect itself
        // for the change to show.
        this.mVm = Vm;
    }

    @Nullable
    public ActualTrainWrongAnswerVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can reach this method with work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout binds no expression; a pass only clears the pending state.
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ItemVoiceSelResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceSelResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVoiceSelResultBinding>inflate(inflater, R.layout.item_voice_sel_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVoiceSelResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceSelResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_voice_sel_result, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVoiceSelResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceSelResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the layout's marker tag is accepted. Any other tag, null included, throws before a
        // binding is built.
        if (!"layout/item_voice_sel_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVoiceSelResultBinding(bindingComponent, view);
    }
}
