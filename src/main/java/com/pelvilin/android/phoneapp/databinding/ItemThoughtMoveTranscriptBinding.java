/*
 * Binds a layout holding a date text, a transcript text, a check box, a result panel and a nested
 * RecyclerView, all found by id and exposed as fields. No view is filled from the view model.
 * setVm only stores the value for getVm: it registers no listener and requests no rebind.
 * executeBindings only clears the pending flag set by invalidateAll. Instances come from the
 * inflate or bind factories, which check the layout's root tag.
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
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughMoveTranscriptVm;

public class ItemThoughtMoveTranscriptBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final CheckBox checkBoxShow;
    public final RecyclerView childRecycleView;
    public final RelativeLayout layoutItem;
    public final RelativeLayout layoutResultContent;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ThoughMoveTranscriptVm mVm;
    private long mDirtyFlags;
    public final TextView tvDate;
    public final TextView tvTranscript;

    static {
        sIncludes = null;
        // Slots 1 to 6 are id-only views and slot 0 is the root, giving the array size of 7 used
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_item, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_transcript, 3);
        sViewsWithIds.put(R.id.check_box_show, 4);
        sViewsWithIds.put(R.id.layout_result_content, 5);
        sViewsWithIds.put(R.id.child_recycle_view, 6);
    }

    public ItemThoughtMoveTranscriptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 reserves no observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.checkBoxShow = (CheckBox) bindings[4];
        this.childRecycleView = (RecyclerView) bindings[6];
        this.layoutItem = (RelativeLayout) bindings[1];
        this.layoutResultContent = (RelativeLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvTranscript = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This binding has a single dirty bit, value 2, because no vm or field change ever
            // sets a bit.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true only from construction or invalidateAll until the next executeBindings,
            // since setVm sets no bit.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((ThoughMoveTranscriptVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ThoughMoveTranscriptVm Vm) {
        // Storing the vm leaves the layout untouched, because no dirty bit is set and no rebind is
        // requested.
        this.mVm = Vm;
    }

    @Nullable
    public ThoughMoveTranscriptVm getVm() {
        return this.mVm;
    }

    protected void executeBindings() {
        // Zeroing the flag is all this pass does, because no view in this layout is written from
        // the vm.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ItemThoughtMoveTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtMoveTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemThoughtMoveTranscriptBinding) DataBindingUtil.inflate(inflater, R.layout.item_thought_move_transcript, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemThoughtMoveTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtMoveTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_thought_move_transcript, null, false), bindingComponent);
    }

    @NonNull
    public static ItemThoughtMoveTranscriptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtMoveTranscriptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException that shows the tag it
        // carried.
        if ("layout/item_thought_move_transcript_0".equals(view.getTag())) {
            return new ItemThoughtMoveTranscriptBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * With no observable slots registered, no field change can reach this binding.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
