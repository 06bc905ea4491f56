/*
 * Wraps the course detail header layout: a relative layout, a toolbar, two description text views,
 * a detail layout and a learning-goal text view, all exposed as public fields. No variable or
 * expression is bound, so callers fill these views themselves. The single dirty bit is set by
 * invalidateAll and cleared by executeBindings without touching any view. The static inflate
 * overloads either go through DataBindingUtil with an optional parent or inflate without one, and
 * both end in a binding whose root carries this layout's tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

public class ItemCourseDetailHeaderViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the six views reached only by id, with their slots 1 to 6 after the root at 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout linearLayoutDetail;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final Toolbar toolbarCourseDetail;
    @NonNull
    public final TextView tvCourseDetailDescribe1;
    @NonNull
    public final TextView tvCourseDetailDescribe2;
    @NonNull
    public final TextView tvLearnGoal;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout, 1);
        sViewsWithIds.put(R.id.toolbar_course_detail, 2);
        sViewsWithIds.put(R.id.tv_course_detail_describe1, 3);
        sViewsWithIds.put(R.id.tv_course_detail_describe2, 4);
        sViewsWithIds.put(R.id.linear_layout_detail, 5);
        sViewsWithIds.put(R.id.tv_learn_goal, 6);
    }

    public ItemCourseDetailHeaderViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-field slots, since no variable exists to observe.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: the root plus the six views from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.linearLayoutDetail = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is a tagged view, so it is the only one whose tag is cleared.
        this.mboundView0.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.toolbarCourseDetail = (Toolbar) bindings[2];
        this.tvCourseDetailDescribe1 = (TextView) bindings[3];
        this.tvCourseDetailDescribe2 = (TextView) bindings[4];
        this.tvLearnGoal = (TextView) bindings[6];
        setRootTag(root);
        // Sets the single flag so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything, since no variable is declared.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field notice can mark this binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flag; every view keeps what callers set on it.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCourseDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the inflated view to root only when attachToRoot is true.
        return (ItemCourseDetailHeaderViewBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_detail_header_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.item_course_detail_header_view, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseDetailHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseDetailHeaderViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding only proceeds when the root's tag names this layout; otherwise a
        // RuntimeException reports the tag it found.
        if ("layout/item_course_detail_header_view_0".equals(view.getTag())) {
            return new ItemCourseDetailHeaderViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
