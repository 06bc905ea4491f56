/*
 * Binds the whole-imitate sentence result screen to a result view model and a click handler, and
 * holds a nested binding for the included share layout. Each setter records a bit in mDirtyFlags
 * and requests a rebind. executeBindings then snapshots and clears those bits, reads the title,
 * score value and user time from vm.model, formats them into three text views, and wires the
 * finish and share clicks to the listener. Changes to the observable vm.model arrive through
 * registration slot 1 and changes in the included binding through slot 0; each only sets dirty
 * bits for the next pass.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ActivityWholeImitateSentenceResultNewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the single included layout: it sits under root index 0, and its binding fills slot
     * 6 of the 12-entry bindings array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_study_result_share"},
            new int[] {6},
            new int[] {com.pelvilin.android.phoneapp.R.layout.layout_study_result_share});
        // Maps ids of views that have no binding expression to fixed slots 7 to 11 in the bindings
        // array, so mapBindings can locate them by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.toolbar_whole_imitate, 7);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.split_line, 8);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_voice_t, 9);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.progress_bar_voice_value, 10);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.ll_finish, 11);
    }
    // views
    @Nullable
    public final com.pelvilin.android.phoneapp.databinding.LayoutStudyResultShareBinding layoutShare;
    @NonNull
    public final android.widget.LinearLayout llFinish;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView progressBarVoiceValue;
    @NonNull
    public final android.view.View splitLine;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarWholeImitate;
    @NonNull
    public final android.widget.TextView tvFinish;
    @NonNull
    public final android.widget.TextView tvShare;
    @NonNull
    public final android.widget.TextView tvVoiceT;
    @NonNull
    public final android.widget.TextView tvVoiceValue;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity mListener;
    /**
     * Source of all three texts; its model field is observed separately through slot 1.
     */
    @Nullable
    private com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm mVm;
    /**
     * Held only for getSpeed; no expression in executeBindings reads it.
     */
    @Nullable
    private com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity mSpeed;
    // listeners
    private OnClickListenerImpl mListenerFinshClickAndroidViewViewOnClickListener;
    /**
     * Click adapters are created on first need and reused on later rebinds, with setValue
     * switching their target.
     */
    private OnClickListenerImpl1 mListenerShareClickAndroidViewViewOnClickListener;

    /**
     * Runs once per inflated tree: mapBindings walks root into a 12-slot array, with tagged bound
     * views in 0 to 5, the included binding in 6 and id-mapped views in 7 to 11.
     */
    public ActivityWholeImitateSentenceResultNewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots this binding can register, matching cases 0 and
        // 1 in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.layoutShare = (com.pelvilin.android.phoneapp.databinding.LayoutStudyResultShareBinding) bindings[6];
        setContainedBinding(this.layoutShare);
        this.llFinish = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Bound views carry layout tags so mapBindings can find them; the tags are cleared once
        // the fields hold the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBarVoiceValue = (com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView) bindings[10];
        this.splitLine = (android.view.View) bindings[8];
        this.toolbarWholeImitate = (android.support.v7.widget.Toolbar) bindings[7];
        this.tvFinish = (android.widget.TextView) bindings[5];
        this.tvFinish.setTag(null);
        this.tvShare = (android.widget.TextView) bindings[4];
        this.tvShare.setTag(null);
        this.tvVoiceT = (android.widget.TextView) bindings[9];
        this.tvVoiceValue = (android.widget.TextView) bindings[3];
        this.tvVoiceValue.setTag(null);
        // Stores this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x20 alone passes both the 0x26 and 0x28 checks in
                // executeBindings, so every expression is recomputed.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so the whole tree is redrawn in one pass.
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
        // Pending work in the included share layout also counts, even when this binding's own
        // flags are clear.
        if (layoutShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to its typed setter and returns false for ids this layout
     * does not declare; a value of the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity) variable);
        }
        else if (BR.speed == variableId) {
            setSpeed((com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4. In executeBindings 0x4 & 0x26 is nonzero, so the three texts are rebuilt,
     * while 0x4 & 0x28 is 0, so the click listeners stay as they are.
     */
    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm getVm() {
        return mVm;
    }
    /**
     * Marks bit 0x8, which only the 0x28 check tests, so a new listener rewires the finish and
     * share clicks but leaves the texts untouched.
     */
    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity getListener() {
        return mListener;
    }
    /**
     * Stores the value without setting a dirty bit or requesting a rebind, so calling it alone
     * causes no redraw.
     */
    public void setSpeed(@Nullable com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity Speed) {
        this.mSpeed = Speed;
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity getSpeed() {
        return mSpeed;
    }

    /**
     * The included binding gets the same owner, so both follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes; localFieldId selects the slot, and a true
     * return lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutShare((com.pelvilin.android.phoneapp.databinding.LayoutStudyResultShareBinding) object, fieldId);
            case 1 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1; any other id returns false and leads to no rebind.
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
    /**
     * A field id 0 change on vm.model sets 0x2, which lies inside the 0x26 mask and so refreshes
     * the three texts.
     */
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo> VmModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter running during this pass sets fresh
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitle = null;
        com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm vm = mVm;
        java.lang.String vmModelTitle = null;
        com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity listener = mListener;
        double vmModelValue = 0;
        com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo vmModel = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo> vmModelRef = null;
        java.lang.String vmModelUserTime = null;
        java.lang.String vmModelValueText = null;
        java.lang.String vmModelUserTimeText = null;
        android.view.View.OnClickListener listenerFinshClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener listenerShareClickAndroidViewViewOnClickListener = null;


        // Bits 0x20, 0x4 and 0x2 all affect the texts: a full refresh, a new vm, or a change
        // inside vm.model.
        if ((dirtyFlags & 0x26L) != 0) {
                if (vm != null) {
                    // read vm.model
                    vmModelRef = vm.model;
                }
                // Registers the current vm.model in slot 1 on every pass that reaches here, so
                // observation follows a replaced vm; with vm null, vmModelRef stays null and null
                // is registered.
                updateRegistration(1, vmModelRef);


                if ((dirtyFlags & 0x26L) != 0) {
                    if (vmModelRef != null) {
                        // read vm.model.get()
                        vmModel = vmModelRef.get();
                    }


                    // With no model, title and user time stay null and value stays 0, and these
                    // defaults still go into the format strings below.
                    if (vmModel != null) {
                        // read vm.model.get().title
                        vmModelTitle = vmModel.getTitle();
                        // read vm.model.get().value
                        vmModelValue = vmModel.getValue();
                        // read vm.model.get().userTime
                        vmModelUserTime = vmModel.getUserTime();
                    }
                }

                    // Each string resource receives one argument; a model value of 85.5, for
                    // example, is passed as the double 85.5 to transcript_jia_v, and the resource
                    // decides how it is printed.
                    vmTitle = mboundView1.getResources().getString(R.string.whole_imitate_study_title, vmModelTitle);
                    vmModelValueText = tvVoiceValue.getResources().getString(R.string.transcript_jia_v, vmModelValue);
                    vmModelUserTimeText = mboundView2.getResources().getString(R.string.transcript_time, vmModelUserTime);
        }
        // Bits 0x20 and 0x8 cover the click wiring: a full refresh or a new listener.
        if ((dirtyFlags & 0x28L) != 0) {

                // When listener is null, both local listeners stay null, so the setOnClickListener
                // calls below clear any earlier click handlers.
                if (listener != null) {
                    // read listener::finshClick
                    if (mListenerFinshClickAndroidViewViewOnClickListener == null) {
                        mListenerFinshClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue points the cached adapter at the current listener and returns that
                    // adapter, or null when the value is null.
                    listenerFinshClickAndroidViewViewOnClickListener = mListenerFinshClickAndroidViewViewOnClickListener.setValue(listener);
                    // read listener::shareClick
                    if (mListenerShareClickAndroidViewViewOnClickListener == null) {
                        mListenerShareClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    listenerShareClickAndroidViewViewOnClickListener = mListenerShareClickAndroidViewViewOnClickListener.setValue(listener);
                }
        }
        // Views are written only after every value has been read, under a second test of the same
        // mask.
        if ((dirtyFlags & 0x26L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmModelUserTimeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoiceValue, vmModelValueText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.tvFinish.setOnClickListener(listenerFinshClickAndroidViewViewOnClickListener);
            this.tvShare.setOnClickListener(listenerShareClickAndroidViewViewOnClickListener);
        }
        // The included binding's pending work runs last, in the same pass.
        executeBindingsOn(layoutShare);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Click target; onClick passes the clicked view to its finshClick.
         */
        private com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity value;
        public OnClickListenerImpl setValue(com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.finshClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl but forwards clicks to shareClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity value;
        public OnClickListenerImpl1 setValue(com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewResultActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareClick(arg0); 
        }
    }

    /**
     * Inflates through DataBindingUtil with the default component; attachToRoot decides whether
     * the new view is added to root.
     */
    @NonNull
    public static ActivityWholeImitateSentenceResultNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWholeImitateSentenceResultNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityWholeImitateSentenceResultNewBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_whole_imitate_sentence_result_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWholeImitateSentenceResultNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWholeImitateSentenceResultNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then validates and binds the new tree through
        // bind.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_whole_imitate_sentence_result_new, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWholeImitateSentenceResultNewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWholeImitateSentenceResultNewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout; otherwise a RuntimeException
        // showing the found tag is thrown before any binding is built.
        if (!"layout/activity_whole_imitate_sentence_result_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWholeImitateSentenceResultNewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShare
        flag 1 (0x2L): vm.model
        flag 2 (0x4L): vm
        flag 3 (0x8L): listener
        flag 4 (0x10L): speed
        flag 5 (0x20L): null
    flag mapping end*/
}
