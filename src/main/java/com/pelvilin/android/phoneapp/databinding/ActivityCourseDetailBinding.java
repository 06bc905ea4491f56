/*
 * Wraps the course detail layout and exposes a RecyclerView, a toolbar RelativeLayout and a back
 * ImageView as fields, alongside a private root FrameLayout. Callers reach the constructor through
 * inflate() or bind(). The constructor takes the views from the slot array that mapBindings builds
 * from the id table in the static block. The layout has no variables, so the dirty flag only marks
 * that a pass is pending.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvilin.android.phoneapp.R;

public class ActivityCourseDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivBack;
    /**
     * Zero means no pass is pending; invalidateAll sets bit 1, and executeBindings clears it.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView recycleViewCourseDetail;
    @NonNull
    public final RelativeLayout toolbarTodayDetail;

    /**
     * Maps four slots: 0 is the root and 1 to 3 come from sViewsWithIds. For example, R.id.iv_back
     * maps to 3, so bindings[3] becomes ivBack.
     */
    public ActivityCourseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the tag once mapping has read it; a later bind() on this view then fails the tag
        // check and throws.
        this.rootLayout.setTag(null);
        this.recycleViewCourseDetail = (RecyclerView) bindings[1];
        this.toolbarTodayDetail = (RelativeLayout) bindings[2];
        // Registers this binding on the root, then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 under the lock before requesting a rebind, so hasPendingBindings reports true
     * until the pass runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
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
     * Nothing is observed, so a field change never schedules a pass.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist; any id is accepted and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Takes and clears the flags atomically; with nothing to bind, this only ends the pending
     * state.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which picks the binding class from the root's tag; the
        // cast holds only for this layout.
        return (ActivityCourseDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_course_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs the tag check in bind().
        return bind(inflater.inflate(R.layout.activity_course_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact layout tag passes; any other tag, including null on a view already bound,
        // raises a RuntimeException showing that tag.
        if ("layout/activity_course_detail_0".equals(view.getTag())) {
            return new ActivityCourseDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three ids take slots 1 to 3, which gives the array size of 4 used by the
        // constructor.
        sViewsWithIds.put(R.id.recycle_view_course_detail, 1);
        sViewsWithIds.put(R.id.toolbar_today_detail, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
    }
}
