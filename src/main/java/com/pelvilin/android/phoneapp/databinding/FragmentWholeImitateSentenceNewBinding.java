/*
 * Binds the new whole-imitate sentence layout to a WholeImitateStudyNewActivity that handles
 * clicks. setListener sets a dirty bit and asks for a rebind, and executeBindings then wraps the
 * activity in two cached listener objects: one shared by the four audio control images and one on
 * the speed text. The layout registers no observable fields, so besides the initial flags only
 * setListener and invalidateAll mark work for executeBindings. Instances come from the static
 * inflate and bind factories, which check the root view's tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class FragmentWholeImitateSentenceNewBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_whole_imitate, 6);
        sViewsWithIds.put(R.id.rv_sentence, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivAudioAfter;
    @NonNull
    public final android.widget.ImageView ivAudioLoop;
    @NonNull
    public final android.widget.ImageView ivAudioNext;
    @NonNull
    public final android.widget.ImageView ivAudioStartPause;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity mListener;
    @Nullable
    private com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity mSpeed;
    // listeners
    private com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateSentenceNewBinding.OnClickListenerImpl mClickedListener;
    private com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateSentenceNewBinding.OnClickListenerImpl1 mSpeedClickedListener;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSentence;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarWholeImitate;
    @NonNull
    public final android.widget.TextView tvSpeed;
    private long mDirtyFlags = -1L;

    public FragmentWholeImitateSentenceNewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable-field slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 9 is the bindings array size, covering slots 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAudioAfter = (android.widget.ImageView) bindings[2];
        this.ivAudioAfter.setTag(null);
        this.ivAudioLoop = (android.widget.ImageView) bindings[1];
        this.ivAudioLoop.setTag(null);
        this.ivAudioNext = (android.widget.ImageView) bindings[4];
        this.ivAudioNext.setTag(null);
        this.ivAudioStartPause = (android.widget.ImageView) bindings[3];
        this.ivAudioStartPause.setTag(null);
        this.llBottom = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSentence = (android.support.v7.widget.RecyclerView) bindings[7];
        this.toolbarWholeImitate = (android.support.v7.widget.Toolbar) bindings[6];
        this.tvSpeed = (android.widget.TextView) bindings[5];
        this.tvSpeed.setTag(null);
        setRootTag(root);
        // Schedules a first pass; with no listener set yet, that pass installs null click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside the 0x5 mask, so the next pass attaches all click listeners
                // again.
                mDirtyFlags = 0x4L;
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
        // 6: the "listener" variable, 9: the "speed" variable
        if (BR.listener == variableId) {
            setListener((com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity) variable);
        }
        else if (BR.speed == variableId) {
            setSpeed((com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity) variable);
        }
        else {
            variableSet = false;
        }
        // Unknown ids give false, so the caller learns this layout has no such variable.
        return variableSet;
    }

    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so the next pass rebuilds the click listeners from
            // this activity; setting null removes them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity getListener() {
        return mListener;
    }
    public void setSpeed(@Nullable com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity Speed) {
        this.mSpeed = Speed;
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity getSpeed() {
        return mSpeed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock means a setListener that arrives
            // during this pass sets a new bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateSentenceNewBinding.OnClickListenerImpl listenerClickedAndroidViewViewOnClickListener = null;
        com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity listener = mListener;
        com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateSentenceNewBinding.OnClickListenerImpl1 listenerSpeedClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Each listener object is created once and reused across passes, and setValue only
                // points it at the current activity; with a null listener both locals stay null,
                // so the views below lose their click handlers.
                if (listener != null) {
                    // read listener::clicked
                    listenerClickedAndroidViewViewOnClickListener = (((mClickedListener == null) ? (mClickedListener = new OnClickListenerImpl()) : mClickedListener).setValue(listener));
                    // read listener::onSpeedclicked
                    listenerSpeedClickedAndroidViewViewOnClickListener = (((mSpeedClickedListener == null) ? (mSpeedClickedListener = new OnClickListenerImpl1()) : mSpeedClickedListener).setValue(listener));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All four audio images share one listener that calls clicked with the clicked view as
            // its argument, while the speed text's listener calls onSpeedclicked.
            this.ivAudioAfter.setOnClickListener(listenerClickedAndroidViewViewOnClickListener);
            this.ivAudioLoop.setOnClickListener(listenerClickedAndroidViewViewOnClickListener);
            this.ivAudioNext.setOnClickListener(listenerClickedAndroidViewViewOnClickListener);
            this.ivAudioStartPause.setOnClickListener(listenerClickedAndroidViewViewOnClickListener);
            this.tvSpeed.setOnClickListener(listenerSpeedClickedAndroidViewViewOnClickListener);
        }
    }
    /**
     * Adapts View.OnClickListener to the activity's clicked method; one instance is kept in
     * mClickedListener and reused between binding passes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity value;
        public OnClickListenerImpl setValue(com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity value) {
            this.value = value;
            // Returning null for a null activity makes the caller install no listener at all,
            // rather than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes along the clicked view, so one instance can serve several views.
            this.value.clicked(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but calls onSpeedclicked, and is held in
     * mSpeedClickedListener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity value;
        public OnClickListenerImpl1 setValue(com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSpeedclicked(arg0); 
        }
    }

    @NonNull
    public static FragmentWholeImitateSentenceNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWholeImitateSentenceNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_whole_imitate_sentence_new under the given
        // parent and attach flag and builds this binding through the supplied component.
        return android.databinding.DataBindingUtil.<FragmentWholeImitateSentenceNewBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.fragment_whole_imitate_sentence_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWholeImitateSentenceNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWholeImitateSentenceNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the tag check in bind applies.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.fragment_whole_imitate_sentence_new, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWholeImitateSentenceNewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWholeImitateSentenceNewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from fragment_whole_imitate_sentence_new by comparing its
        // root tag; a mismatch throws a RuntimeException that includes the tag found.
        if (!"layout/fragment_whole_imitate_sentence_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWholeImitateSentenceNewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 2 (0x4L): null (invalidate all)
    flag mapping end*/
}
