/*
 * Binds the whole-imitate study screen to a single Presenter. The screen holds an included share
 * layout and finish and share text views. Two click callbacks are built once in the constructor
 * and attached only on a full refresh. Each click reaches _internalCallbackOnClick, which reads
 * mListener at click time and forwards the view to its onClick, so after setListener the already
 * attached callbacks reach the new presenter without being reattached. The included share binding
 * is invalidated, checked for pending work, executed and given the lifecycle owner together with
 * this one.
 */
package com.pelvilin.android.phoneapp.databinding;

import com.pelvilin.android.phoneapp.BR;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityWholeImitateStudyBinding extends android.databinding.ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: tagged bound views at 0 to 2, the included share layout at 3 under
        // root 0, and id-mapped views at 4 to 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_study_result_share"},
            new int[] {3},
            new int[] {com.pelvilin.android.phoneapp.R.layout.layout_study_result_share});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.toolbar_whole_imitate, 4);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.progress_bar_whole_imitate, 5);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.frame_layout, 6);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.btn_next_page, 7);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.ll_finish, 8);
    }
    // views
    @NonNull
    public final android.widget.Button btnNextPage;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @Nullable
    public final com.pelvilin.android.phoneapp.databinding.LayoutStudyResultShareBinding layoutShare;
    @NonNull
    public final android.widget.LinearLayout llFinish;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar progressBarWholeImitate;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarWholeImitate;
    @NonNull
    public final android.widget.TextView tvFinish;
    @NonNull
    public final android.widget.TextView tvShare;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.common.Presenter mListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public ActivityWholeImitateStudyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one observable slot, slot 0, which onFieldChange assigns to the included share
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnNextPage = (android.widget.Button) bindings[7];
        this.frameLayout = (android.widget.FrameLayout) bindings[6];
        this.layoutShare = (com.pelvilin.android.phoneapp.databinding.LayoutStudyResultShareBinding) bindings[3];
        setContainedBinding(this.layoutShare);
        this.llFinish = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarWholeImitate = (android.widget.ProgressBar) bindings[5];
        this.toolbarWholeImitate = (android.support.v7.widget.Toolbar) bindings[4];
        this.tvFinish = (android.widget.TextView) bindings[2];
        this.tvFinish.setTag(null);
        this.tvShare = (android.widget.TextView) bindings[1];
        this.tvShare.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 2);
        // Source ids 2 and 1 are what _internalCallbackOnClick receives; mCallback37 goes on
        // tvFinish and mCallback36 on tvShare.
        mCallback36 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so only a full invalidation attaches
                // the click callbacks.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so both redraw in the same pass.
        this.layoutShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included share layout counts even when this binding's own flags are
        // clear.
        if (layoutShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the listener variable and returns false for any other id; a value that is not a
     * Presenter fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((com.pelvilin.android.phoneapp.business.common.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which executeBindings does not test. The requested pass still runs the
     * included binding, and clicks reach the new presenter through the live read of mListener.
     */
    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.common.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.common.Presenter getListener() {
        return mListener;
    }

    /**
     * Passes the same owner to the included binding, so both follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutShare((com.pelvilin.android.phoneapp.databinding.LayoutStudyResultShareBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 on the included binding sets bit 0x1 and returns true to request a rebind; any
     * other id is ignored.
     */
    private boolean onChangeLayoutShare(com.pelvilin.android.phoneapp.databinding.LayoutStudyResultShareBinding LayoutShare, int fieldId) {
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
        // Snapshotting and clearing under the lock keeps bits set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;

        // Reattaching the same two callbacks is needed only after invalidateAll, since the
        // callbacks themselves never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvFinish.setOnClickListener(mCallback37);
            this.tvShare.setOnClickListener(mCallback36);
        }
        // The included binding's pending work runs at the end of every pass.
        executeBindingsOn(layoutShare);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids share one branch, so finish and share clicks call the same onClick, and
        // the presenter tells them apart only by the view it receives.
        switch (sourceId) {
            case 1:
            case 2: {
                // localize variables for thread safety
                com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
                // A null presenter turns the click into a no-op instead of throwing.
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityWholeImitateStudyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWholeImitateStudyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the default component; attachToRoot decides
        // whether the view is added to root.
        return android.databinding.DataBindingUtil.<ActivityWholeImitateStudyBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_whole_imitate_study, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWholeImitateStudyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWholeImitateStudyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and binds the tree through
        // bind.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_whole_imitate_study, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWholeImitateStudyBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWholeImitateStudyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException showing the found
        // tag is thrown before any binding is built.
        if (!"layout/activity_whole_imitate_study_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWholeImitateStudyBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShare
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
