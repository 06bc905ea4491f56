/*
 * Wraps an inflated activity_word_flicker_learn view tree. The constructor lets mapBindings
 * collect eight id views in one walk and casts them into public fields: a ControlScrollViewPager,
 * a next Button, a ProgressBar, a toolbar with back icon and title, and a RelativeLayout holding
 * an ImageView. The root RelativeLayout stays private in slot 0. With no variables and no observed
 * fields, the binding's only state is the dirty flag, which marks the first pass pending and is
 * cleared by it. The static inflate and bind methods create instances.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.ControlScrollViewPager;

/**
 * Exposes the views with ids in activity_word_flicker_learn. The layout declares no variables,
 * so there is nothing to bind.
 */
public class ActivityWordFlickerLearnBinding extends ViewDataBinding {

    /**
     * The layout has no include tags, so no nested binding is built.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array from mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar_word_flicker, 1);
        sViewsWithIds.put(R.id.iv_back_toolbar_word_flicker, 2);
        sViewsWithIds.put(R.id.tv_title_toolbar_word_flicker, 3);
        sViewsWithIds.put(R.id.progress_bar_voc, 4);
        sViewsWithIds.put(R.id.vp_word_flicker_learn, 5);
        sViewsWithIds.put(R.id.btn_next_flicker_learn, 6);
        sViewsWithIds.put(R.id.rl_mid_pop_window, 7);
        // Slot 8 is the highest, so the constructor must request at least 9 slots.
        sViewsWithIds.put(R.id.iv_guide_i_know, 8);
    }
    // views
    @NonNull
    public final Button btnNextFlickerLearn;
    @NonNull
    public final ImageView ivBackToolbarWordFlicker;
    @NonNull
    public final ImageView ivGuideIKnow;
    /**
     * The root, in slot 0. It is private, so callers use getRoot().
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar progressBarVoc;
    @NonNull
    public final RelativeLayout rlMidPopWindow;
    @NonNull
    public final RelativeLayout rlToolbarWordFlicker;
    @NonNull
    public final TextView tvTitleToolbarWordFlicker;
    @NonNull
    public final ControlScrollViewPager vpWordFlickerLearn;

    public ActivityWordFlickerLearnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields, so nothing can ever reach onFieldChange.
        super(bindingComponent, root, 0);
        // 9 slots: the root RelativeLayout at 0 and the id views at 1 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The casts must match the view types in the layout at each slot; a mismatch throws
        // ClassCastException here.
        this.btnNextFlickerLearn = (Button) bindings[6];
        this.ivBackToolbarWordFlicker = (ImageView) bindings[2];
        this.ivGuideIKnow = (ImageView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, so calling bind() again on this root throws.
        this.mboundView0.setTag(null);
        this.progressBarVoc = (ProgressBar) bindings[4];
        this.rlMidPopWindow = (RelativeLayout) bindings[7];
        this.rlToolbarWordFlicker = (RelativeLayout) bindings[1];
        this.tvTitleToolbarWordFlicker = (TextView) bindings[3];
        this.vpWordFlickerLearn = (ControlScrollViewPager) bindings[5];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // This runs after the all-ones field initializer and replaces it with 0x1, scheduling the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x1 is the only flag. Setting it forces one rebind pass, which clears it again.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the scheduled pass or executePendingBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is reported as set, although nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so there is no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The swap happens under the same lock as invalidateAll, so a concurrent invalidation
            // is never lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWordFlickerLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWordFlickerLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so root provides the layout params and attachToRoot
        // decides attachment.
        return (ActivityWordFlickerLearnBinding) DataBindingUtil.<ActivityWordFlickerLearnBinding>inflate(inflater, R.layout.activity_word_flicker_learn, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWordFlickerLearnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWordFlickerLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root element's layout_ attributes are not applied; the view is
        // then handed to bind.
        return bind(inflater.inflate(R.layout.activity_word_flicker_learn, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWordFlickerLearnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWordFlickerLearnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view without this layout's root tag, including a root whose tag an earlier
        // binding cleared.
        if (!"layout/activity_word_flicker_learn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a fresh binding; a binding already stored on the view is not reused.
        return new ActivityWordFlickerLearnBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
