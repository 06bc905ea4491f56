/*
 * Binds the word flicker learn result screen layout to typed view fields and nests the binding of
 * one included share layout inside it. The constructor maps the 13 tagged views in one pass,
 * stores each one in a field and registers the included binding as contained. It then marks the
 * binding dirty so a first bind is scheduled. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings all forward to the share binding, so the child is refreshed together with
 * this one. The static inflate and bind methods create instances, and bind rejects any root whose
 * tag does not belong to this layout.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityWordFlickerLearnResultBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has 13 slots, one for each view index from 0 to 12. The include on the root at
        // index 0 puts the share layout's binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_study_result_share"},
            new int[] {1},
            new int[] {com.pelvilin.android.phoneapp.R.layout.layout_study_result_share});
        // Each id is mapped to the slot where mapBindings stores that view, and the constructor
        // reads the same indices back. The two lists must stay in step: btn_finish is put in slot
        // 12 and read from bindings[12].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.toolbar_word_flicker_learn_result, 2);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.iv_level_flicker_learn, 3);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_has_challeged_times_flicker_learn_result, 4);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_used_time_flicker_learn_result, 5);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_vocabulary_size_flicker_learn_result, 6);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_thought_ability, 7);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_value_flicker_learn_result, 8);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.progress_bar_flicker_learn_result, 9);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_vocabulary_flicker_learn_result, 10);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.btn_share_flicker_learn_result, 11);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.btn_finish_flicker_learn_result, 12);
    }
    // views
    @NonNull
    public final android.widget.Button btnFinishFlickerLearnResult;
    @NonNull
    public final android.widget.Button btnShareFlickerLearnResult;
    @NonNull
    public final android.widget.ImageView ivLevelFlickerLearn;
    /**
     * Binding of the included share layout, taken from slot 1. Its dirty state is driven from this
     * class's invalidate, pending and execute methods.
     */
    @Nullable
    public final LayoutStudyResultShareBinding layoutShare;
    /**
     * The root FrameLayout itself, in slot 0. It is reached only inside this class.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar progressBarFlickerLearnResult;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarWordFlickerLearnResult;
    @NonNull
    public final android.widget.TextView tvHasChallegedTimesFlickerLearnResult;
    @NonNull
    public final android.widget.TextView tvThoughtAbility;
    @NonNull
    public final android.widget.TextView tvUsedTimeFlickerLearnResult;
    @NonNull
    public final android.widget.TextView tvValueFlickerLearnResult;
    @NonNull
    public final android.widget.TextView tvVocabularyFlickerLearnResult;
    @NonNull
    public final android.widget.TextView tvVocabularySizeFlickerLearnResult;

    public ActivityWordFlickerLearnResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observed slot. onFieldChange uses local id 0 of that
        // slot for the share layout.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and fills a 13-element array. It uses sIncludes for
        // the included layout and sViewsWithIds for views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnFinishFlickerLearnResult = (android.widget.Button) bindings[12];
        this.btnShareFlickerLearnResult = (android.widget.Button) bindings[11];
        this.ivLevelFlickerLearn = (android.widget.ImageView) bindings[3];
        this.layoutShare = (LayoutStudyResultShareBinding) bindings[1];
        // Once the child is registered, its changes reach onFieldChange with local id 0, which
        // sets flag 0x1.
        setContainedBinding(this.layoutShare);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The layout's marker tag is needed only while mapping. setRootTag below then attaches
        // this binding to the root.
        this.mboundView0.setTag(null);
        this.progressBarFlickerLearnResult = (android.widget.ProgressBar) bindings[9];
        this.toolbarWordFlickerLearnResult = (android.support.v7.widget.Toolbar) bindings[2];
        this.tvHasChallegedTimesFlickerLearnResult = (android.widget.TextView) bindings[4];
        this.tvThoughtAbility = (android.widget.TextView) bindings[7];
        this.tvUsedTimeFlickerLearnResult = (android.widget.TextView) bindings[5];
        this.tvValueFlickerLearnResult = (android.widget.TextView) bindings[8];
        this.tvVocabularyFlickerLearnResult = (android.widget.TextView) bindings[10];
        this.tvVocabularySizeFlickerLearnResult = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it resets the flags to the single
                // full-rebind bit 0x2 and drops any 0x1.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, or its views would not be refreshed when this screen
        // is fully rebound.
        layoutShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the writers use, so a flag set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the share layout counts as pending here, because executeBindings
        // runs the child.
        if (layoutShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the share layout observes with the same lifecycle owner as this
        // screen.
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only case, for the share layout registered by setContainedBinding. Any
        // other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutShare((LayoutStudyResultShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutShare(LayoutStudyResultShareBinding LayoutShare, int fieldId) {
        // fieldId 0 means all properties changed. It sets flag 0x1 and returns true, which asks
        // the base class to schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding marks a fresh rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so executing it means only running the
        // included share binding.
        executeBindingsOn(layoutShare);
    }

    @NonNull
    public static ActivityWordFlickerLearnResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Each overload without a component falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordFlickerLearnResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityWordFlickerLearnResultBinding)android.databinding.DataBindingUtil.<ActivityWordFlickerLearnResultBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_word_flicker_learn_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordFlickerLearnResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordFlickerLearnResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attach, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_word_flicker_learn_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWordFlickerLearnResultBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordFlickerLearnResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. A root from any other layout, such as the
        // words book, throws here with its own tag in the message.
        if (!"layout/activity_word_flicker_learn_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWordFlickerLearnResultBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShare
        flag 1 (0x2L): null
    flag mapping end*/
}
