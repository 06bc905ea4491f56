/*
 * Holds direct references to the views of the challenge-result share layout, resolved once by id
 * when the binding is built. No variable or observable field is bound. The dirty flag therefore
 * only records the initial invalidation, and the binding pass clears it without touching any view.
 * Static inflate and bind methods build the instance either from the layout resource or from an
 * already inflated root.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.R;

public class LayoutChallengeResultShareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All 13 child views are found by id and placed in slots 1 to 13; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_share_bg, 1);
        sViewsWithIds.put(R.id.iv_logo_title, 2);
        sViewsWithIds.put(R.id.iv_upper_view_bg, 3);
        sViewsWithIds.put(R.id.iv_result_level, 4);
        sViewsWithIds.put(R.id.tv_challege_title, 5);
        sViewsWithIds.put(R.id.tv_challenge_time_tilte, 6);
        sViewsWithIds.put(R.id.tv_challenge_time, 7);
        sViewsWithIds.put(R.id.ll_accuracy, 8);
        sViewsWithIds.put(R.id.tv_accuracy_value_title, 9);
        sViewsWithIds.put(R.id.tv_accuracy_value, 10);
        sViewsWithIds.put(R.id.tv_ability_value_title, 11);
        sViewsWithIds.put(R.id.tv_ability_value, 12);
        sViewsWithIds.put(R.id.tv_course_title, 13);
    }
    /**
     * Only bit 0 is ever set, by invalidateAll; the initial -1 is replaced when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView ivLogoTitle;
    @NonNull
    public final android.widget.ImageView ivResultLevel;
    @NonNull
    public final android.widget.ImageView ivShareBg;
    @NonNull
    public final android.widget.ImageView ivUpperViewBg;
    @NonNull
    public final android.widget.RelativeLayout layoutShare;
    @NonNull
    public final android.widget.LinearLayout llAccuracy;
    @NonNull
    public final android.widget.TextView tvAbilityValue;
    @NonNull
    public final android.widget.TextView tvAbilityValueTitle;
    @NonNull
    public final android.widget.TextView tvAccuracyValue;
    @NonNull
    public final android.widget.TextView tvAccuracyValueTitle;
    @NonNull
    public final android.widget.TextView tvChallegeTitle;
    @NonNull
    public final android.widget.TextView tvChallengeTime;
    @NonNull
    public final android.widget.TextView tvChallengeTimeTilte;
    @NonNull
    public final android.widget.TextView tvCourseTitle;

    public LayoutChallengeResultShareBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, so no registration exists that could reach onFieldChange.
        super(bindingComponent, root, 0);
        // 14 slots, 0 to 13; each cast below depends on the layout holding a view of that type at
        // that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivLogoTitle = (android.widget.ImageView) bindings[2];
        this.ivResultLevel = (android.widget.ImageView) bindings[4];
        this.ivShareBg = (android.widget.ImageView) bindings[1];
        this.ivUpperViewBg = (android.widget.ImageView) bindings[3];
        this.layoutShare = (android.widget.RelativeLayout) bindings[0];
        // Only the root has a tag to clear; setRootTag then links the root back to this binding.
        this.layoutShare.setTag(null);
        this.llAccuracy = (android.widget.LinearLayout) bindings[8];
        this.tvAbilityValue = (android.widget.TextView) bindings[12];
        this.tvAbilityValueTitle = (android.widget.TextView) bindings[11];
        this.tvAccuracyValue = (android.widget.TextView) bindings[10];
        this.tvAccuracyValueTitle = (android.widget.TextView) bindings[9];
        this.tvChallegeTitle = (android.widget.TextView) bindings[5];
        this.tvChallengeTime = (android.widget.TextView) bindings[7];
        this.tvChallengeTimeTilte = (android.widget.TextView) bindings[6];
        this.tvCourseTitle = (android.widget.TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit makes hasPendingBindings report true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is no case to match, so every change is reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the entire pass, since no view here has a bound value; afterwards
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutChallengeResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutChallengeResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutChallengeResultShareBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.layout_challenge_result_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutChallengeResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then binds the result, so the tag check in bind still applies.
     */
    @NonNull
    public static LayoutChallengeResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.layout_challenge_result_share, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutChallengeResultShareBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only this layout's root carries this tag, so any other view, or one with no tag, throws a
     * RuntimeException before any view is looked up.
     */
    @NonNull
    public static LayoutChallengeResultShareBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_challenge_result_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutChallengeResultShareBinding(bindingComponent, view);
    }
}
