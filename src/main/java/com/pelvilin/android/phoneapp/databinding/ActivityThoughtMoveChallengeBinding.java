/*
 * Binds the views of the thought-move challenge screen to typed fields so callers reach them
 * without looking each one up. The static inflate and bind methods check the root's tag, and the
 * constructor then finds every view once through mapBindings, using the sViewsWithIds table of
 * view id to array slot. The layout declares no variables, listeners or observed fields, so
 * setVariable, onFieldChange and executeBindings change no view. The only shared state is the
 * dirty-flag word, which is read and written while synchronized on the binding.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.TimeDownView;

public class ActivityThoughtMoveChallengeBinding extends ViewDataBinding {

    /**
     * The layout nests no included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry gives the slot in the bindings array where mapBindings stores the view with
        // that id; slot 0 is the root, so with slots 1 to 10 used the array needs 11 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_thought_move_challenge, 2);
        sViewsWithIds.put(R.id.progress_bar_voc, 3);
        sViewsWithIds.put(R.id.btn_commit_result, 4);
        sViewsWithIds.put(R.id.frame_layout, 5);
        sViewsWithIds.put(R.id.linear_layout_go, 6);
        sViewsWithIds.put(R.id.tv_count_down_title, 7);
        sViewsWithIds.put(R.id.btn_thought_go, 8);
        sViewsWithIds.put(R.id.frame_layout_count_down, 9);
        sViewsWithIds.put(R.id.time_down_view, 10);
    }
    // views
    @NonNull
    public final TextView btnCommitResult;
    @NonNull
    public final Button btnThoughtGo;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final FrameLayout frameLayoutCountDown;
    @NonNull
    public final LinearLayout linearLayoutGo;
    @NonNull
    public final LinearLayout llToolbar;
    /**
     * The root RelativeLayout is kept private; it is only used to clear its tag in the
     * constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar progressBarVoc;
    @NonNull
    public final TimeDownView timeDownView;
    @NonNull
    public final Toolbar toolbarThoughtMoveChallenge;
    @NonNull
    public final TextView tvCountDownTitle;

    public ActivityThoughtMoveChallengeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
// 11 is num of child binding views (not get from bindings)
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and returns an 11-entry array indexed as in
        // sViewsWithIds; each cast below must match the view type in the layout or a
        // ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnCommitResult = (TextView) bindings[4];
        this.btnThoughtGo = (Button) bindings[8];
        this.frameLayout = (FrameLayout) bindings[5];
        this.frameLayoutCountDown = (FrameLayout) bindings[9];
        this.linearLayoutGo = (LinearLayout) bindings[6];
        this.llToolbar = (LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's layout tag and then calling setRootTag stores this binding on the
        // root, so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        this.progressBarVoc = (ProgressBar) bindings[3];
        this.timeDownView = (TimeDownView) bindings[10];
        this.toolbarThoughtMoveChallenge = (Toolbar) bindings[2];
        this.tvCountDownTitle = (TextView) bindings[7];
        setRootTag(root);
        // The field initializers have already run after super(), so this replaces the all-ones
        // start value of mDirtyFlags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout has and stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means any flag bit is still set; executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super was told of 0 observed fields, so no callback reaches this and nothing is marked
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during a pass sets
        // fresh bits for the next one; no view is updated because no expressions exist.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityThoughtMoveChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, honouring root and attachToRoot.
        return (ActivityThoughtMoveChallengeBinding) DataBindingUtil.<ActivityThoughtMoveChallengeBinding>inflate(inflater, R.layout.activity_thought_move_challenge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so no parent layout params apply; bind then checks
        // the tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_thought_move_challenge, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveChallengeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveChallengeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout's root carries, for example a view
        // from another layout, and reports the tag it found.
        if (!"layout/activity_thought_move_challenge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThoughtMoveChallengeBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
