/*
 * Locates the eleven views of layout_study_result_share once, in the constructor, and keeps them
 * in public final fields. Ten are found through the id table in the static block, and only the
 * root through its binding tag. The dirty-flag cycle still runs with bit 1 as its sole flag:
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view. The static inflate and bind overloads all reach the constructor, and bind
 * does so only after checking the root tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.R;

/**
 * Binding for layout_study_result_share, the card a study result screen captures for sharing.
 * It has no variables and no bound expressions: it only exposes the layout's views as fields,
 * and callers fill them in directly.
 */
public class LayoutStudyResultShareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 10. Slot 0 is the root layoutShare, located by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_share_bg, 1);
        sViewsWithIds.put(R.id.iv_upper_view_bg, 2);
        sViewsWithIds.put(R.id.iv_user_header, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_study_title, 5);
        sViewsWithIds.put(R.id.tv_study_day_value, 6);
        sViewsWithIds.put(R.id.tv_study_time_value, 7);
        sViewsWithIds.put(R.id.tv_ability_title, 8);
        sViewsWithIds.put(R.id.tv_ability_value, 9);
        sViewsWithIds.put(R.id.tv_course_title, 10);
    }
    /**
     * Starts at -1; the constructor's invalidateAll overwrites it with 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView ivShareBg;
    @NonNull
    public final android.widget.ImageView ivUpperViewBg;
    @NonNull
    public final android.widget.ImageView ivUserHeader;
    @NonNull
    public final android.widget.RelativeLayout layoutShare;
    @NonNull
    public final android.widget.TextView tvAbilityTitle;
    @NonNull
    public final android.widget.TextView tvAbilityValue;
    @NonNull
    public final android.widget.TextView tvCourseTitle;
    @NonNull
    public final android.widget.TextView tvStudyDayValue;
    @NonNull
    public final android.widget.TextView tvStudyTimeValue;
    @NonNull
    public final android.widget.TextView tvStudyTitle;
    @NonNull
    public final android.widget.TextView tvUserName;

    public LayoutStudyResultShareBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields: nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        // 11 covers slots 0 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each index is the slot the static block gave that id; for example, iv_share_bg is at 1.
        this.ivShareBg = (android.widget.ImageView) bindings[1];
        this.ivUpperViewBg = (android.widget.ImageView) bindings[2];
        this.ivUserHeader = (android.widget.ImageView) bindings[3];
        this.layoutShare = (android.widget.RelativeLayout) bindings[0];
        // Only the root had a binding tag, so its tag is the only one cleared.
        this.layoutShare.setTag(null);
        this.tvAbilityTitle = (android.widget.TextView) bindings[8];
        this.tvAbilityValue = (android.widget.TextView) bindings[9];
        this.tvCourseTitle = (android.widget.TextView) bindings[10];
        this.tvStudyDayValue = (android.widget.TextView) bindings[6];
        this.tvStudyTimeValue = (android.widget.TextView) bindings[7];
        this.tvStudyTitle = (android.widget.TextView) bindings[5];
        this.tvUserName = (android.widget.TextView) bindings[4];
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 1 and schedules a pass, and that pass only clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this binding ever sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until the next executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id without storing anything, because there is no variable field
        // to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: the constructor registered no observable slots, so no field change
        // leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags; the views keep what the layout or the caller set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock is what makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutStudyResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; every overload ends in DataBindingUtil.inflate or bind.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStudyResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated layout is also added to root.
        return android.databinding.DataBindingUtil.<LayoutStudyResultShareBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.layout_study_result_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutStudyResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStudyResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.layout_study_result_share, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutStudyResultShareBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutStudyResultShareBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from this layout through data binding, since its tag
        // differs.
        if (!"layout/layout_study_result_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutStudyResultShareBinding(bindingComponent, view);
    }
}
