/*
 * Binds the challenge result screen: a toolbar, a transcript RecyclerView, finish and share text
 * views, and an included share layout with its own nested binding. The one variable, a Presenter
 * called listener, receives clicks from both text views through two click callbacks that call back
 * into _internalCallbackOnClick with a source id. Bits in mDirtyFlags record what needs rebinding;
 * executeBindings sets the click callbacks only when the full-rebind bit is set, then always runs
 * the nested binding's pass. Invalidation, the pending check and the lifecycle owner are passed on
 * to the nested binding as well.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.Presenter;

public class ActivityThoughtMoveChallengeResultBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Sends clicks on tvFinish back with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Sends clicks on tvShare back with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    static {
        // The include table has 6 slots; for the root (index 0) it says the child tagged
        // layout_challenge_result_share goes into slot 3 as a binding of
        // layout_challenge_result_share.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        String[] includeTags = new String[]{"layout_challenge_result_share"};
        int[] includeIndexes = new int[]{3};
        int[] includeLayoutIds = new int[]{R.layout.layout_challenge_result_share};
        sIncludes.setIncludes(0, includeTags, includeIndexes, includeLayoutIds);
        // Only views found by id are listed; slots 1 to 3 are found by their tags in the layout,
        // which is why tvShare and tvFinish have their tags cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_thought_move_challenge, 4);
        sViewsWithIds.put(R.id.recycle_view_transcript, 5);
    }

    // views
    @Nullable
    public final LayoutChallengeResultShareBinding layoutShare;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final RecyclerView recycleViewTranscript;
    @NonNull
    public final Toolbar toolbarThoughtMoveChallenge;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvShare;
    // variables
    @Nullable
    private Presenter mListener;

    public ActivityThoughtMoveChallengeResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
// 6 is num of child binding views (not get from bindings)
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutShare = (LayoutChallengeResultShareBinding) bindings[3];
        // Registers the nested binding in field slot 0, so its changes reach onFieldChange case 0.
        this.setContainedBinding(this.layoutShare);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleViewTranscript = (RecyclerView) bindings[5];
        this.toolbarThoughtMoveChallenge = (Toolbar) bindings[4];
        this.tvFinish = (TextView) bindings[2];
        this.tvFinish.setTag(null);
        this.tvShare = (TextView) bindings[1];
        this.tvShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback29 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit and the only one that makes executeBindings set the click
            // callbacks; the nested binding is invalidated too.
            mDirtyFlags = 0x4L;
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
        if (BR.listener == variableId) {
            setListener((Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, tells observers BR.listener changed and asks for a pass. Clicks read mListener
     * when they happen, so the new Presenter handles the next click without the views being
     * rebound.
     */
    public void setListener(@Nullable Presenter Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // Local field id 0 is the nested share binding; any other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeLayoutShare((LayoutChallengeResultShareBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLayoutShare(LayoutChallengeResultShareBinding LayoutShare, int fieldId) {
        // fieldId 0 means the whole nested binding changed; bit 0x1 is set and true is returned so
        // the base class schedules a pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock so changes during the pass land in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter listener = mListener;
        // Only the full-rebind bit attaches the callbacks; for example, after setListener alone
        // dirtyFlags is 0x2, so the callbacks set on the first pass stay in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvFinish.setOnClickListener(mCallback30);
            this.tvShare.setOnClickListener(mCallback29);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(layoutShare);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 is tvFinish and id 1 is tvShare; both go to the same Presenter.onClick with the
        // clicked view, so the Presenter tells them apart by that view.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                Presenter listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                // With no Presenter set, the click does nothing.
                if (listenerJavaLangObjectNull) {


                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                Presenter listener1 = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull1 = false;



                listenerJavaLangObjectNull1 = (listener1) != (null);
                // As with id 2, a null Presenter turns the tvShare click into a no-op.
                if (listenerJavaLangObjectNull1) {


                    listener1.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityThoughtMoveChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, honouring root and attachToRoot.
        return (ActivityThoughtMoveChallengeResultBinding) DataBindingUtil.<ActivityThoughtMoveChallengeResultBinding>inflate(inflater, R.layout.activity_thought_move_challenge_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveChallengeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, then bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_thought_move_challenge_result, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveChallengeResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveChallengeResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as this layout's root, reporting the tag it
        // found.
        if (!"layout/activity_thought_move_challenge_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThoughtMoveChallengeResultBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShare
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
