/*
 * Wraps an inflated activity_word_flicker_challege_result tree and nests the binding of an
 * included share layout. mapBindings creates that inner LayoutChallengeResultShareBinding in slot
 * 1 along with the ten id views. The outer binding passes its own calls down: invalidateAll
 * invalidates layoutShare, hasPendingBindings asks it as well, setLifecycleOwner forwards the
 * owner, and executeBindings runs its pass after clearing the outer flags. onFieldChange treats
 * local field 0 as layoutShare, so a whole-object change reported there sets flag 0x1 and asks for
 * a rebind.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding for activity_word_flicker_challege_result. It holds the views looked up by id and owns
 * the binding of the included share layout. It binds no variables of its own.
 */
public class ActivityWordFlickerChallegeResultBinding extends ViewDataBinding {

    /**
     * Non-null here, because the root contains an include. mapBindings uses this description to
     * build a binding for the included view and store it in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 12 matches the count passed to mapBindings. Index 0 is the root, index 1 the
        // included share layout, and indices 2 to 11 the views in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The arguments are the slot of the parent holding the include (the root, 0), the
        // include's layout name, the slot for its binding and the layout resource used to bind it.
        sIncludes.setIncludes(0,
            new String[] {"layout_challenge_result_share"},
            new int[] {1},
            new int[] {com.pelvilin.android.phoneapp.R.layout.layout_challenge_result_share});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.toolbar_flicker_challege_result, 2);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.iv_result_level_flicker_challege_result, 3);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_finish_course_title_flicker_challege_result, 4);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_transcript_time_flicker_challege_result, 5);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_hearing_value_flicker_challege_result, 6);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.pb_hearing_value_flicker_challege_result, 7);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_challenge_again_flicker_challenge_result, 8);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.rv_transcript_flicker_challege_result, 9);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_share_flicker_challege_result, 10);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_finish_flicker_challege, 11);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivResultLevelFlickerChallegeResult;
    /**
     * Although it is annotated as nullable, invalidateAll, hasPendingBindings, setLifecycleOwner
     * and executeBindings dereference it. The layout has to keep the include, or these calls throw
     * NullPointerException.
     */
    @Nullable
    public final LayoutChallengeResultShareBinding layoutShare;
    /**
     * Slot 0, the root FrameLayout. It is private and reached through getRoot().
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar pbHearingValueFlickerChallegeResult;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvTranscriptFlickerChallegeResult;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarFlickerChallegeResult;
    @NonNull
    public final android.widget.TextView tvChallengeAgainFlickerChallengeResult;
    @NonNull
    public final android.widget.TextView tvFinishCourseTitleFlickerChallegeResult;
    @NonNull
    public final android.widget.TextView tvFinishFlickerChallege;
    @NonNull
    public final android.widget.TextView tvHearingValueFlickerChallegeResult;
    @NonNull
    public final android.widget.TextView tvShareFlickerChallegeResult;
    @NonNull
    public final android.widget.TextView tvTranscriptTimeFlickerChallegeResult;

    public ActivityWordFlickerChallegeResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field slot. It is used by layoutShare as local field id 0, as handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // 12 slots: the root, the include and the ten id views. The count has to cover the highest
        // slot used here and in sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivResultLevelFlickerChallegeResult = (android.widget.ImageView) bindings[3];
        // Slot 1 holds a binding object rather than a View, so the cast is to the included
        // layout's binding class.
        this.layoutShare = (LayoutChallengeResultShareBinding) bindings[1];
        // Registers layoutShare as contained in this binding, so its rebind requests are passed up
        // to this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutShare);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, so a second bind() on this same root fails the tag check.
        this.mboundView0.setTag(null);
        this.pbHearingValueFlickerChallegeResult = (android.widget.ProgressBar) bindings[7];
        this.rvTranscriptFlickerChallegeResult = (android.support.v7.widget.RecyclerView) bindings[9];
        this.toolbarFlickerChallegeResult = (android.support.v7.widget.Toolbar) bindings[2];
        this.tvChallengeAgainFlickerChallengeResult = (android.widget.TextView) bindings[8];
        this.tvFinishCourseTitleFlickerChallegeResult = (android.widget.TextView) bindings[4];
        this.tvFinishFlickerChallege = (android.widget.TextView) bindings[11];
        this.tvHearingValueFlickerChallegeResult = (android.widget.TextView) bindings[6];
        this.tvShareFlickerChallegeResult = (android.widget.TextView) bindings[10];
        this.tvTranscriptTimeFlickerChallegeResult = (android.widget.TextView) bindings[5];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Must come after layoutShare is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag, which means a full rebind with no data change. The
                // included layout is invalidated separately below.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated before requestRebind, so the outer pass finds it
        // dirty and executeBindingsOn gives it work.
        layoutShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: if the outer flags are 0 but the share layout is still dirty, the result is
        // true, so executePendingBindings still has something to run.
        if (layoutShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, and no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is layoutShare, as in the flag mapping; any other id falls through to
            // false.
            case 0 :
                return onChangeLayoutShare((LayoutChallengeResultShareBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id for all properties, so only a whole-object change marks flag 0x1.
     * Returning true makes the framework schedule a rebind, and any other fieldId returns false.
     */
    private boolean onChangeLayoutShare(LayoutChallengeResultShareBinding LayoutShare, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Example: after invalidateAll the flags are 0x2; this OR makes them 0x3,
                        // and the next executeBindings resets both to 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so a flag set concurrently by onChangeLayoutShare or
            // invalidateAll either joins this pass or stays for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's own pass from inside this one, after the outer flags have
        // been cleared.
        executeBindingsOn(layoutShare);
    }

    @NonNull
    public static ActivityWordFlickerChallegeResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordFlickerChallegeResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so root supplies the layout params and the include is
        // bound along with the rest of the tree.
        return (ActivityWordFlickerChallegeResultBinding)android.databinding.DataBindingUtil.<ActivityWordFlickerChallegeResultBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_word_flicker_challege_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordFlickerChallegeResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordFlickerChallegeResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are dropped; bind then checks
        // the tag.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_word_flicker_challege_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWordFlickerChallegeResultBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordFlickerChallegeResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the untouched root of this layout. Any other tag, including a null one left
        // by an earlier binding, throws.
        if (!"layout/activity_word_flicker_challege_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWordFlickerChallegeResultBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShare
        flag 1 (0x2L): null
    flag mapping end*/
}
