/*
 * Binds the challenge result header layout to a TMoveChallengeResultVm and a Presenter. The
 * constructor resolves the views from the inflated tree by slot index. Each setter stores its
 * variable, marks a dirty bit and requests a rebind. A later executeBindings pass reads the
 * current value of vm.model and pushes progress, title, score text, time text and the retry text's
 * visibility into the views. Changes inside the observed model field arrive through onFieldChange,
 * which sets bit 0x1 so the next pass rereads it. Clicks on tvChallengeAgain go through mCallback1
 * to _internalCallbackOnClick, which forwards them to the listener held at click time.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ItemTmChallengeResultHeaderViewBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that carry no binding expression are found by ID and placed in slots 6 to 9 of the
        // bindings array. Slots 0 to 5 hold the root and the bound views, which mapBindings
        // locates by their tags.
        viewsWithIds.put(R.id.layout_result_content, 6);
        viewsWithIds.put(R.id.iv_result_level, 7);
        viewsWithIds.put(R.id.relative_layout_syntax, 8);
        viewsWithIds.put(R.id.tv_hearing, 9);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivResultLevel;
    @NonNull
    public final android.widget.RelativeLayout layoutResultContent;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView progressBarHearingValue;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutSyntax;
    @NonNull
    public final android.widget.TextView tvChallengeAgain;
    @NonNull
    public final android.widget.TextView tvFinishCourseTitle;
    @NonNull
    public final android.widget.TextView tvHearing;
    @NonNull
    public final android.widget.TextView tvHearingValue;
    @NonNull
    public final android.widget.TextView tvTranscriptTime;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeResultVm mVm;
    @Nullable
    private com.pelvilin.android.phoneapp.business.common.Presenter mListener;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * runs; the flag mapping at the end of the class gives each bit's meaning.
     */
    private long mDirtyFlags = -1L;
    public ItemTmChallengeResultHeaderViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Fills a 10-slot array (indices 0 to 9), which the casts below unpack into typed fields;
        // a slot index that disagreed with the layout would fail with a ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.ivResultLevel = (android.widget.ImageView) bindings[7];
        this.layoutResultContent = (android.widget.RelativeLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view once the view has been resolved.
        this.rootLayout.setTag(null);
        this.progressBarHearingValue = (com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView) bindings[4];
        this.progressBarHearingValue.setTag(null);
        this.relativeLayoutSyntax = (android.widget.RelativeLayout) bindings[8];
        this.tvChallengeAgain = (android.widget.TextView) bindings[5];
        this.tvChallengeAgain.setTag(null);
        this.tvFinishCourseTitle = (android.widget.TextView) bindings[1];
        this.tvFinishCourseTitle.setTag(null);
        this.tvHearing = (android.widget.TextView) bindings[9];
        this.tvHearingValue = (android.widget.TextView) bindings[3];
        this.tvHearingValue.setTag(null);
        this.tvTranscriptTime = (android.widget.TextView) bindings[2];
        this.tvTranscriptTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value with 0x8, which sits inside both the 0xb mask and
        // the 0x8 mask, so the first pass binds the content and also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every binding branch
                // in executeBindings.
                mDirtyFlags = 0x8L;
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
        // 11: vm, 6: listener
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeResultVm) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.pelvilin.android.phoneapp.business.common.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls inside the 0xb mask, so replacing vm makes the next pass read the new vm.model
     * and move the observer registration to it.
     */
    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeResultVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeResultVm getVm() {
        return mVm;
    }

    /**
     * Bit 0x4 is outside both masks tested in executeBindings, so no view is rebound; the new
     * listener still takes effect because the click handler reads mListener at the moment of each
     * click.
     */
    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.common.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.common.Presenter getListener() {
        return mListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed field, vm.model, which updateRegistration(0, ...)
        // registers; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeResultVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeResultVo> VmModel, int fieldId) {
        // Only fieldId 0, a change of the whole field value, marks the model dirty; other property
        // ids return false and cause no rebind.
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
            // The flags are copied and cleared under the lock, so a setter or field change that
            // arrives during this pass sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when vm, vm.model or its value is null: numbers stay 0 and
        // strings stay null, and they are still formatted into the texts below.
        java.lang.String vmModelStringDouble1PI18nTranscript_jia_v = null;
        com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeResultVm vm = mVm;
        int vmModelProgress = 0;
        java.lang.String androidStringTMOVE_TRANSCRIPT_TIME = null;
        double vmModelSyntax = 0;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeResultVo> vmModel = null;
        android.content.res.Resources tvFinishCourseTitleResources = null;
        java.lang.String tvFinishCourseTitleResourcesGetStringR_stringThought_move_transcript_title = null;
        int vmModelIndex = 0;
        com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeResultVo vmModelGet = null;
        boolean vmModelIndex0xAL = false;
        int vmModelIndex0xAL0xAL = 0;
        java.lang.String vmModelUseTime = null;
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;

        // 0xb is 0x1 | 0x2 | 0x8, so the pass runs on a model value change, a new vm, or a full
        // invalidation, but not on a listener change alone.
        if ((dirtyFlags & 0xbL) != 0) {

                    if (vm != null) {
                        // read vm.model
                        vmModel = vm.model;
                    }
                    // Moves the observer to the current model field, or drops it when vmModel is
                    // null, so a field from a previous vm no longer triggers rebinds.
                    updateRegistration(0, vmModel);


                    if (vmModel != null) {
                        // read vm.model.get()
                        vmModelGet = vmModel.get();
                    }


                    if (vmModelGet != null) {
                        // read vm.model.get().syntax
                        vmModelSyntax = vmModelGet.getSyntax();
                        // read vm.model.get().progress
                        vmModelProgress = vmModelGet.getProgress();
                        // read vm.model.get().index
                        vmModelIndex = vmModelGet.getIndex();
                        // read vm.model.get().useTime
                        vmModelUseTime = vmModelGet.getUseTime();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    // Only index 1 gives VISIBLE; any other index, including 0 when the model is
                    // missing, gives INVISIBLE, which hides the retry text but keeps its space in
                    // the layout.
                    if(vmModelIndex == 1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read @string/transcript_time
                    androidStringTMOVE_TRANSCRIPT_TIME = tvTranscriptTime.getResources().getString(R.string.transcript_time, vmModelUseTime);
                    // read @string/transcript_jia_v
                    vmModelStringDouble1PI18nTranscript_jia_v = tvHearingValue.getResources().getString(R.string.transcript_jia_v, vmModelSyntax);
                    // read (vm.model.get().index) == (1)
                    vmModelIndex0xAL = (vmModelIndex) == (1);
                    // read @string/thought_move_transcript_title
                        tvFinishCourseTitleResources = tvFinishCourseTitle.getResources();
                        // The model's index is passed as the format argument of
                        // thought_move_transcript_title; for example, index 3 puts 3 into that
                        // string.
                        tvFinishCourseTitleResourcesGetStringR_stringThought_move_transcript_title = tvFinishCourseTitleResources.getString(R.string.thought_move_transcript_title, vmModelIndex);
                    // read (vm.model.get().index) == (1) ? View.VISIBLE : View.INVISIBLE
                    vmModelIndex0xAL0xAL = vmModelIndex0xAL ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }

        if ((dirtyFlags & 0xbL) != 0) {
            // Progress is applied through the ProgressViewAdapter static setter rather than
            // through a method on the view.
            com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarHearingValue, vmModelProgress);
            this.tvChallengeAgain.setVisibility(vmModelIndex0xAL0xAL);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinishCourseTitle, tvFinishCourseTitleResourcesGetStringR_stringThought_move_transcript_title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHearingValue, vmModelStringDouble1PI18nTranscript_jia_v);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTranscriptTime, androidStringTMOVE_TRANSCRIPT_TIME);
        }
        // Attached only on full invalidation, in practice the first pass after construction,
        // because mCallback1 never changes afterwards.
        if ((dirtyFlags & 0x8L) != 0) {
            this.tvChallengeAgain.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // listener
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Reads a local copy of mListener, so a listener cleared between the check and the call
        // cannot cause a null dereference; clicks with no listener are dropped.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClick(callbackArg_0);
        }
    }
    @NonNull
    public static ItemTmChallengeResultHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The overloads without a component argument pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTmChallengeResultHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemTmChallengeResultHeaderViewBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.item_tm_challenge_result_header_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTmChallengeResultHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTmChallengeResultHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // below applies to this path as well.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.item_tm_challenge_result_header_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTmChallengeResultHeaderViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTmChallengeResultHeaderViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from any other layout, or one
        // with no tag, raises a RuntimeException instead of being bound.
        if (!"layout/item_tm_challenge_result_header_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTmChallengeResultHeaderViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): (vm.model.get().index) != (1)
        flag 5 (0x20L): (vm.model.get().index) == (1)
    flag mapping end*/
}
