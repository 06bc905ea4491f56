/*
 * Gives typed access to the views of the fragment_thought_move_challenge layout (the grid,
 * random-text layout, countdown row and text, and sentence text) without binding any data to them.
 * The constructor locates all seven views in one pass and then requests a single rebind, and
 * executeBindings only clears the pending flag. No variable is stored, and setVariable reports
 * success for any id, so callers fill these views directly. The static inflate and bind methods
 * create instances, and bind first checks the root tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.NoScrollGridView;
import com.pelvilin.android.phoneapp.base.ui.widget.RandomTextsLayout;

public class FragmentThoughtMoveChallengeBinding extends ViewDataBinding {

    @Nullable
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final NoScrollGridView gridViewChallenge;
    @NonNull
    public final LinearLayout llCountDown15s;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RandomTextsLayout randomTextLayout;
    @NonNull
    public final RelativeLayout rlChallengeContent;
    @NonNull
    public final TextView tvCountDown15s;
    @NonNull
    public final TextView tvSentence;
    /**
     * Only bit 0x1, a full refresh, is ever set. The initial -1 is replaced by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rl_challenge_content, 1);
        sViewsWithIds.put(R.id.ll_count_down_15s, 2);
        sViewsWithIds.put(R.id.tv_count_down_15s, 3);
        sViewsWithIds.put(R.id.tv_sentence, 4);
        sViewsWithIds.put(R.id.grid_view_challenge, 5);
        sViewsWithIds.put(R.id.random_text_layout, 6);
    }

    public FragmentThoughtMoveChallengeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0);
        // Seven slots in all, and each cast index below must match the slot mapBindings assigned
        // that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.gridViewChallenge = (NoScrollGridView) bindings[5];
        this.llCountDown15s = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view located by tag, so it is the only one whose tag is cleared.
        this.rootLayout.setTag(null);
        this.randomTextLayout = (RandomTextsLayout) bindings[6];
        this.rlChallengeContent = (RelativeLayout) bindings[1];
        this.tvCountDown15s = (TextView) bindings[3];
        this.tvSentence = (TextView) bindings[4];
        setRootTag(root);
        // Leaves hasPendingBindings true until the first executeBindings pass zeroes the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single refresh bit; since executeBindings writes nothing to the views, this
            // only causes one empty pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing the value, so a setVariable call here
        // has no effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock is all this pass does, which is what makes
            // hasPendingBindings return false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentThoughtMoveChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThoughtMoveChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with DataBindingUtil and the layout id, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<FragmentThoughtMoveChallengeBinding>inflate(inflater, R.layout.fragment_thought_move_challenge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentThoughtMoveChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThoughtMoveChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind, which checks the tag.
        return bind(inflater.inflate(R.layout.fragment_thought_move_challenge, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentThoughtMoveChallengeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentThoughtMoveChallengeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root that lacks this layout's marker tag raises a RuntimeException naming the tag
        // actually found.
        if (!"layout/fragment_thought_move_challenge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentThoughtMoveChallengeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
