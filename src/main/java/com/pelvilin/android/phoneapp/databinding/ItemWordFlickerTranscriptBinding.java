/*
 * Holds typed references to the views of a transcript row: a header with date and transcript
 * texts, a show checkbox and a nested RecyclerView inside a result section. A vm field is kept,
 * but no expression reads it, so setVm only stores it and causes no rebind. The dirty mask only
 * tells hasPendingBindings whether the first pass has run, and executeBindings just clears it. The
 * views are populated by code outside this binding through the public fields.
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

public class ItemWordFlickerTranscriptBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six non-root views are found through this id map, at indexes 1 to 6, because none of
     * them is tagged by an expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_item, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_transcript, 3);
        sViewsWithIds.put(R.id.check_box_show, 4);
        sViewsWithIds.put(R.id.layout_result_content, 5);
        sViewsWithIds.put(R.id.child_recycle_view, 6);
    }
    // views
    @NonNull
    public final android.widget.CheckBox checkBoxShow;
    @NonNull
    public final android.support.v7.widget.RecyclerView childRecycleView;
    @NonNull
    public final android.widget.RelativeLayout layoutItem;
    @NonNull
    public final android.widget.RelativeLayout layoutResultContent;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvTranscript;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerChallegeResultVm mVm;
    /**
     * No observables are registered, so every change event returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public ItemWordFlickerTranscriptBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are reserved, since no field is watched.
        super(bindingComponent, root, 0);
        // Seven slots cover the root at 0 and the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.checkBoxShow = (android.widget.CheckBox) bindings[4];
        this.childRecycleView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.layoutItem = (android.widget.RelativeLayout) bindings[1];
        this.layoutResultContent = (android.widget.RelativeLayout) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear; the id-mapped views keep their tags.
        this.mboundView0.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[2];
        this.tvTranscript = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this layout uses, and it just marks that the first
                // empty pass is still pending.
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
        // Only BR.vm is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerChallegeResultVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the vm; no dirty bit, notification or rebind follows, because no view reads it.
     */
    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerChallegeResultVm Vm) {
        this.mVm = Vm;
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerChallegeResultVm getVm() {
        return mVm;
    }

    /**
     * Resets the mask so hasPendingBindings reports false; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemWordFlickerTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordFlickerTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent and returns this binding type.
        return (ItemWordFlickerTranscriptBinding) DataBindingUtil.inflate(inflater, R.layout.item_word_flicker_transcript, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWordFlickerTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordFlickerTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation without a parent goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_word_flicker_transcript, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWordFlickerTranscriptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWordFlickerTranscriptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view from another layout with a RuntimeException that shows its actual tag.
        if (!"layout/item_word_flicker_transcript_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWordFlickerTranscriptBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
