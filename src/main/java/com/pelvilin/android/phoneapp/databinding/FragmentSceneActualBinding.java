/*
 * Exposes the views of fragment_scene_actual as fields and binds nothing from data. The factories
 * supply a root that carries this layout's marker tag. The constructor maps each view by id into a
 * fixed slot and registers itself on the root. executeBindings only empties the dirty flags, so
 * the only visible effect of a rebind is on hasPendingBindings.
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

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.RecordDialog;

/**
 * Binds fragment_scene_actual: the dialogue list, the record toggle with its label and the
 * recording hint. No expression is bound; the views are exposed for the fragment.
 */
public class FragmentSceneActualBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers must match the indexes the constructor reads: the record toggle is 3,
        // its label 4 and the hint 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view_see_video, 1);
        sViewsWithIds.put(R.id.layout_record, 2);
        sViewsWithIds.put(R.id.iv_record, 3);
        sViewsWithIds.put(R.id.tv_record, 4);
        sViewsWithIds.put(R.id.record_hint_dialog, 5);
    }

    // views
    @NonNull
    public final CheckBox ivRecord;
    @NonNull
    public final LinearLayout layoutRecord;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecordDialog recordHintDialog;
    @NonNull
    public final RecyclerView recycleViewSeeVideo;
    @NonNull
    public final TextView tvRecord;

    public FragmentSceneActualBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, the root plus five ids; a view whose type differs from its cast fails here
        // with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivRecord = (CheckBox) bindings[3];
        this.layoutRecord = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the root marker tag, so bind can wrap this view only once.
        this.mboundView0.setTag(null);
        this.recordHintDialog = (RecordDialog) bindings[5];
        this.recycleViewSeeVideo = (RecyclerView) bindings[1];
        this.tvRecord = (TextView) bindings[4];
        // Attaches this binding to the root view so it can be looked up later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 means invalidate everything; it also replaces the all-ones value the field
            // starts with.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Takes the lock so the 64-bit flag word is read consistently with the writers in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The layout has no variables, so callers get false for every id.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change is reported.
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
    public static FragmentSceneActualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent and the attach flag go to DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSceneActualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSceneActualBinding>inflate(inflater, R.layout.fragment_scene_actual, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSceneActualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSceneActualBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the root gets no parent layout params; bind then checks its tag.
        return bind(inflater.inflate(R.layout.fragment_scene_actual, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSceneActualBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSceneActualBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one this class has already bound, fails here.
        if (!"layout/fragment_scene_actual_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSceneActualBinding(bindingComponent, view);
    }
}
