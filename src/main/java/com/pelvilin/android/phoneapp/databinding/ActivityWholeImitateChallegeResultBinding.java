/*
 * Connects the challenge-result activity layout to typed fields by mapping the inflated view tree
 * into 15 indexed slots and wrapping the included share layout as a nested binding. Callers go
 * through bind or inflate, which check the root tag before the constructor maps views and calls
 * invalidateAll. Pending work is tracked in mDirtyFlags under the instance lock, and
 * executeBindings clears those flags before running the nested binding. The vm and listener
 * variables are only stored, while invalidateAll, hasPendingBindings and setLifecycleOwner are
 * also forwarded to layoutShare.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm;
import com.pelvilin.android.phoneapp.business.common.Presenter;

public class ActivityWholeImitateChallegeResultBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The slot count of 15 matches the mapBindings call. setIncludes(0, ...) places the
        // include under root slot 0 and its binding in slot 1, built from
        // layout_challenge_result_share, which is why the constructor casts bindings[1] to
        // LayoutChallengeResultShareBinding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_challenge_result_share"},
            new int[] {1},
            new int[] {R.layout.layout_challenge_result_share});
        // Each entry maps a view id to its slot in the bindings array. The constructor's casts
        // depend on these numbers; for example, slot 4 is read back as the ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_imitate_challenge_result, 2);
        sViewsWithIds.put(R.id.rv_result_content_imitate_challenge_result, 3);
        sViewsWithIds.put(R.id.iv_result_level_imitate_challenge_result, 4);
        sViewsWithIds.put(R.id.tv_finish_course_title_imitate_challenge_result, 5);
        sViewsWithIds.put(R.id.tv_transcript_time_imitate_challenge_result, 6);
        sViewsWithIds.put(R.id.relative_layout_syntax_imitate_challenge_result, 7);
        sViewsWithIds.put(R.id.tv_hearing_imitate_challenge_result, 8);
        sViewsWithIds.put(R.id.tv_hearing_value_imitate_challenge_result, 9);
        sViewsWithIds.put(R.id.progress_bar_hearing_value_imitate_challenge_result, 10);
        sViewsWithIds.put(R.id.tv_challenge_again_holo, 11);
        sViewsWithIds.put(R.id.rv_transcript_imitate_challenge_result, 12);
        sViewsWithIds.put(R.id.tv_share_imitate_challenge_result, 13);
        sViewsWithIds.put(R.id.tv_finish_imitate_challenge_result, 14);
    }

    // views
    @NonNull
    public final ImageView ivResultLevelImitateChallengeResult;
    /**
     * onFieldChange treats local field 0 as an instance of this nested binding type.
     */
    @Nullable
    public final LayoutChallengeResultShareBinding layoutShare;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar progressBarHearingValueImitateChallengeResult;
    @NonNull
    public final RelativeLayout relativeLayoutSyntaxImitateChallengeResult;
    @NonNull
    public final RelativeLayout rvResultContentImitateChallengeResult;
    @NonNull
    public final RecyclerView rvTranscriptImitateChallengeResult;
    @NonNull
    public final Toolbar toolbarImitateChallengeResult;
    @NonNull
    public final TextView tvChallengeAgainHolo;
    @NonNull
    public final TextView tvFinishCourseTitleImitateChallengeResult;
    @NonNull
    public final TextView tvFinishImitateChallengeResult;
    @NonNull
    public final TextView tvHearingImitateChallengeResult;
    @NonNull
    public final TextView tvHearingValueImitateChallengeResult;
    @NonNull
    public final TextView tvShareImitateChallengeResult;
    @NonNull
    public final TextView tvTranscriptTimeImitateChallengeResult;
    // variables
    @Nullable
    private ActualTrainTranscriptVm mVm;
    @Nullable
    private Presenter mListener;

    public ActivityWholeImitateChallegeResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one local observable field, and onFieldChange handles that
        // field as id 0.
        super(bindingComponent, root, 1);
        // mapBindings walks the root and fills 15 slots, taking include and id positions from the
        // two static tables.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.ivResultLevelImitateChallengeResult = (ImageView) bindings[4];
        this.layoutShare = (LayoutChallengeResultShareBinding) bindings[1];
        // Makes this binding the container of layoutShare so the nested binding is driven as part
        // of this one.
        setContainedBinding(this.layoutShare);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's plain tag drops the layout marker that bind() checked, and
        // setRootTag below then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.progressBarHearingValueImitateChallengeResult = (ProgressBar) bindings[10];
        this.relativeLayoutSyntaxImitateChallengeResult = (RelativeLayout) bindings[7];
        this.rvResultContentImitateChallengeResult = (RelativeLayout) bindings[3];
        this.rvTranscriptImitateChallengeResult = (RecyclerView) bindings[12];
        this.toolbarImitateChallengeResult = (Toolbar) bindings[2];
        this.tvChallengeAgainHolo = (TextView) bindings[11];
        this.tvFinishCourseTitleImitateChallengeResult = (TextView) bindings[5];
        this.tvFinishImitateChallengeResult = (TextView) bindings[14];
        this.tvHearingImitateChallengeResult = (TextView) bindings[8];
        this.tvHearingValueImitateChallengeResult = (TextView) bindings[9];
        this.tvShareImitateChallengeResult = (TextView) bindings[13];
        this.tvTranscriptTimeImitateChallengeResult = (TextView) bindings[6];
        setRootTag(root);
        // Runs last because invalidateAll calls into layoutShare, which must already be assigned,
        // and it marks every view for the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x8L;
        }
        // The nested share binding is invalidated too, so its views refresh together with the
        // parent.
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
        // Work is pending if either this binding's flags or the nested binding report it.
        if (layoutShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each BR id selects a setter. Any other id returns false, which tells the caller this
        // layout has no such variable.
        if (BR.vm == variableId) {
            setVm((ActualTrainTranscriptVm) variable);
        }
        else if (BR.listener == variableId) {
            setListener((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value, with no dirty bit set and no rebind requested.
     */
    public void setVm(@Nullable ActualTrainTranscriptVm Vm) {
        this.mVm = Vm;
    }

    @Nullable
    public ActualTrainTranscriptVm getVm() {
        return mVm;
    }

    /**
     * Like setVm, only stores the listener, with no dirty bit set and no rebind requested.
     */
    public void setListener(@Nullable Presenter Listener) {
        this.mListener = Listener;
    }

    @Nullable
    public Presenter getListener() {
        return mListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the nested binding so both follow one lifecycle.
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, matching the single field reserved in the constructor, and other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutShare((LayoutChallengeResultShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutShare(LayoutChallengeResultShareBinding LayoutShare, int fieldId) {
        // Field id 0 means the whole observed object changed. The 0x1 bit is set and true is
        // returned to report the change as relevant; other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so changes arriving while bindings
        // run set new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // execute the dependant bindings
        executeBindingsOn(layoutShare);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates the data binding glue layer.
     *
     * @param layoutInflate The LayoutInflater used to inflate the binding layout.
     */
    @NonNull
    public static ActivityWholeImitateChallegeResultBinding inflate(@NonNull LayoutInflater layoutInflate) {
        // Overload chains end in bind or DataBindingUtil and supply the default component when
        // none is given.
        return inflate(layoutInflate, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding glue layer.
     *
     * @param layoutInflate The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent The DataBindingComponent used to perfrom data binding operations.
     */
    @NonNull
    public static ActivityWholeImitateChallegeResultBinding inflate(@NonNull LayoutInflater layoutInflate, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then hands the root to bind for the tag
        // check.
        return bind(layoutInflate.inflate(R.layout.activity_whole_imitate_challege_result, null, false), bindingComponent);
    }

    /**
     * Inflates the data binding glue layer.
     *
     * @param layoutInflate The LayoutInflater used to inflate the binding layout.
     * @param viewGroup The view group used to inflate the binding layout.
     * @param attachToRoot Whether or not to attach the generated layout hierachy to the viewGroup.
     */
    @NonNull
    public static ActivityWholeImitateChallegeResultBinding inflate(@NonNull LayoutInflater layoutInflate, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Uses the default component, then delegates to the four-argument inflate.
        return inflate(layoutInflate, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding glue layer.
     *
     * @param layoutInflate The LayoutInflater used to inflate the binding layout.
     * @param viewGroup The view group used to inflate the binding layout.
     * @param attachToRoot Whether or not to attach the generated layout hierachy to the viewGroup.
     * @param bindingComponent The DataBindingComponent used to perfrom data binding operations.
     */
    @NonNull
    public static ActivityWholeImitateChallegeResultBinding inflate(@NonNull LayoutInflater layoutInflate, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates into the optional parent and returns the binding
        // created for this layout id.
        return (ActivityWholeImitateChallegeResultBinding) DataBindingUtil.inflate(layoutInflate, R.layout.activity_whole_imitate_challege_result, viewGroup, attachToRoot, bindingComponent);
    }

    /**
     * Binds to the data binding glue layer.
     *
     * @param view The root view of the layout.
     */
    @NonNull
    public static ActivityWholeImitateChallegeResultBinding bind(@NonNull View view) {
        // Uses the default component, then delegates to the checked bind below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the data binding glue layer.
     *
     * @param view The root view of the layout.
     * @param bindingComponent The DataBindingComponent used to perfrom data binding operations.
     */
    @NonNull
    public static ActivityWholeImitateChallegeResultBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root not inflated from this layout fails here with a RuntimeException. So does a root
        // that was already bound: its tag was nulled in the constructor, and
        // "layout/..._0".equals(null) is false.
        if (!"layout/activity_whole_imitate_challege_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new instance maps views and schedules a full rebind on construction.
        return new ActivityWholeImitateChallegeResultBinding(bindingComponent, view);
    }
}
