/*
 * Binds the study result screen: toolbar, title, duration, ability and value text views, a
 * HorProgressView, finish and share text views, and a nested share binding from an included
 * layout. Two variables exist, vm and listener; setVariable sends each id to its setter and
 * returns false for any other. Clicks on finish and share reach the Presenter through two
 * callbacks that call back into _internalCallbackOnClick with a source id. executeBindings reads
 * neither variable: on a full rebind it sets the click callbacks, and it always runs the nested
 * binding's pass. Invalidation, the pending check and the lifecycle owner are also passed to the
 * nested binding.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveStudyTranscriptVm;

public class ActivityThoughtMoveResultBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Sends clicks on tvShare back with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Sends clicks on tvFinish back with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    static {
        // The include table has 10 slots; for the root it puts the child tagged
        // layout_study_result_share into slot 3 as a binding of layout_study_result_share.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        final String[] includeLayoutsIncludes0 = new String[]{"layout_study_result_share"};        final int[] includeLayoutsIncludes1 = new int[]{3};        final int[] includeLayoutsIncludes2 = new int[]{R.layout.layout_study_result_share};
        // Views found by id take slots 4 to 9: toolbar, title, duration, ability, value and
        // progress; slots 1 to 3 are found by tags in the layout.
        sIncludes.setIncludes(0, includeLayoutsIncludes0, includeLayoutsIncludes1, includeLayoutsIncludes2);        sViewsWithIds = new SparseIntArray();sViewsWithIds.put(R.id.toolbar_thought_move_result, 4);
sViewsWithIds.put(R.id.tv_title, 5);
sViewsWithIds.put(R.id.tv_duration, 6);
sViewsWithIds.put(R.id.tv_thought_ability, 7);
sViewsWithIds.put(R.id.tv_thought_value, 8);
sViewsWithIds.put(R.id.progress_bar_thought_value, 9);
    }
    // views
    @Nullable
    public final LayoutStudyResultShareBinding layoutShare;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final HorProgressView progressBarThoughtValue;
    @NonNull
    public final Toolbar toolbarThoughtMoveResult;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvThoughtAbility;
    @NonNull
    public final TextView tvThoughtValue;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private TMoveStudyTranscriptVm mVm;
    @Nullable
    private Presenter mListener;

    public ActivityThoughtMoveResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is num of child binding views (not get from bindings)
        super(bindingComponent, root, 1);
        // Returns a 10-entry array with the root in slot 0; each cast below must match the
        // layout's view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.layoutShare = (LayoutStudyResultShareBinding) bindings[3];
        this.setContainedBinding(this.layoutShare);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarThoughtValue = (HorProgressView) bindings[9];
        this.toolbarThoughtMoveResult = (Toolbar) bindings[4];
        this.tvDuration = (TextView) bindings[6];
        this.tvFinish = (TextView) bindings[2];
        this.tvFinish.setTag(null);
        this.tvShare = (TextView) bindings[1];
        this.tvShare.setTag(null);
        this.tvThoughtAbility = (TextView) bindings[7];
        this.tvThoughtValue = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[5];
        // The tags on the root, tvShare and tvFinish have been cleared; setRootTag now stores this
        // binding on the root so it can be found from the view.
        setRootTag(root);
        // listeners
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Here 0x8 is the full-rebind bit, since 0x1, 0x2 and 0x4 belong to
                    // layoutShare, vm and listener.
                    mDirtyFlags = 0x8L;
        }
        layoutShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending when this binding's flags are 0 but the nested one has work left.
        if (layoutShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows it was not taken.
        if (BR.vm == variableId) {
                    // A value that is not a TMoveStudyTranscriptVm throws ClassCastException here.
                    setVm((TMoveStudyTranscriptVm) variable);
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
     * Only stores the reference: no flag bit, no notifyPropertyChanged and no pass are requested;
     * getVm returns what was stored.
     */
    public void setVm(@Nullable TMoveStudyTranscriptVm Vm) {
        this.mVm = Vm;
    }
    @Nullable
    public TMoveStudyTranscriptVm getVm() {
        return mVm;
    }

    /**
     * Sets bit 0x4, tells observers BR.listener changed and asks for a pass; clicks read mListener
     * when they happen, so the new Presenter handles the next click.
     */
    public void setListener(@Nullable Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public Presenter getListener() {
        return mListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same lifecycle owner as this one.
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutShare((LayoutStudyResultShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutShare(LayoutStudyResultShareBinding LayoutShare, int fieldId) {
        // fieldId 0 means the whole nested binding changed; bit 0x1 is set and true is returned so
        // a pass is scheduled.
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
        synchronized(this) {
            // Copied and cleared under the lock so changes during the pass land in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter listener = mListener;
        // Only the full-rebind bit attaches the callbacks; for example, after setVm and
        // setListener dirtyFlags is at most 0x4, so the callbacks already set stay in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.tvFinish.setOnClickListener(mCallback17);
            this.tvShare.setOnClickListener(mCallback16);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(layoutShare);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 is tvFinish and id 1 is tvShare; both call the same Presenter.onClick with the
        // clicked view, and nothing happens while no Presenter is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                Presenter listener = mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                Presenter listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityThoughtMoveResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThoughtMoveResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, honouring root and attachToRoot.
        return (ActivityThoughtMoveResultBinding)DataBindingUtil.<ActivityThoughtMoveResultBinding>inflate(inflater, R.layout.activity_thought_move_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThoughtMoveResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThoughtMoveResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, then bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_thought_move_result, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityThoughtMoveResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityThoughtMoveResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as this layout's root, reporting the tag it
        // found.
        if (!"layout/activity_thought_move_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThoughtMoveResultBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShare
        flag 1 (0x2L): vm
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
