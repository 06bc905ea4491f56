/*
 * Wraps the evaluation layout, which has no identified views and no variables; the only view it
 * holds is the private root LinearLayout. inflate() and bind() both check the layout tag and then
 * build the binding. The dirty flag only records that a pass is pending, and each pass just clears
 * it.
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
import android.widget.LinearLayout;

import com.pelvilin.android.phoneapp.R;

public class ActivityEvaluatetionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means no pass is pending; invalidateAll sets bit 1, and executeBindings clears it under
     * the same lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The constructor maps a single slot, because sViewsWithIds is null and slot 0 is the root. It
     * clears the root's layout tag, registers this binding on the root and schedules a first pass.
     */
    public ActivityEvaluatetionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // After the tag is cleared, bind() on this view no longer matches and throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 under the lock, then asks for executeBindings to run.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true until the scheduled pass resets the flags to zero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Nothing is observed here, so this never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist; any id is accepted and the value is discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Takes and clears the flags atomically; with no expressions to apply, this only ends the
     * pending state.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityEvaluatetionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluatetionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityEvaluatetionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_evaluatetion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEvaluatetionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluatetionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_evaluatetion, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEvaluatetionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEvaluatetionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, including null on a view already bound, raises a
        // RuntimeException that quotes that tag.
        if ("layout/activity_evaluatetion_0".equals(view.getTag())) {
            return new ActivityEvaluatetionBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    static {
        // Both tables are null because the layout has no included layouts and no views with ids to
        // map.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
