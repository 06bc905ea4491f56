/*
 * Binds the whole-imitate sentence layout to a WholeImitateStudyVm. The constructor looks up
 * fourteen views in one pass. setVm, or a change in the vm's observable model, sets bits in
 * mDirtyFlags, and executeBindings later reads those bits to copy the sentence's English and
 * Chinese text into two TextViews, show or hide the video player, and pass the vm to
 * VideoPlayerAdapter. The dirty bits are the only state the setters, the field-change callback and
 * the binding pass share, and every access to them locks this object. Instances come from the
 * static inflate and bind factories, which check the root view's tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class FragmentWholeImitateSentenceBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_soundmark, 4);
        sViewsWithIds.put(R.id.iv_pronounce, 5);
        sViewsWithIds.put(R.id.record_layout, 6);
        sViewsWithIds.put(R.id.iv_level, 7);
        sViewsWithIds.put(R.id.iv_record, 8);
        sViewsWithIds.put(R.id.tv_record, 9);
        sViewsWithIds.put(R.id.linear_layout_play_back, 10);
        sViewsWithIds.put(R.id.tv_play_record_pop, 11);
        sViewsWithIds.put(R.id.cb_play_back, 12);
        sViewsWithIds.put(R.id.record_hint_dialog, 13);
    }
    // views
    @NonNull
    public final android.widget.CheckBox cbPlayBack;
    @NonNull
    public final android.widget.ImageView ivLevel;
    @NonNull
    public final android.widget.ImageView ivPronounce;
    @NonNull
    public final android.widget.CheckBox ivRecord;
    @NonNull
    public final android.widget.LinearLayout linearLayoutPlayBack;
    @NonNull
    public final android.widget.LinearLayout llSoundmark;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm mVm;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.pelvilin.android.phoneapp.base.ui.widget.RecordDialog recordHintDialog;
    @NonNull
    public final android.widget.LinearLayout recordLayout;
    @NonNull
    public final android.widget.TextView tvMeaning;
    @NonNull
    public final android.widget.TextView tvPlayRecordPop;
    @NonNull
    public final android.widget.TextView tvRecord;
    @NonNull
    public final android.widget.TextView tvSentence;
    @NonNull
    public final com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView videoPlayerView;
    /**
     * Starts with every bit set, so a pending rebind is reported even before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentWholeImitateSentenceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, used as local field id 0 for vm.model in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1);
        // 14 is the size of the bindings array, one entry for each slot from 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cbPlayBack = (android.widget.CheckBox) bindings[12];
        this.ivLevel = (android.widget.ImageView) bindings[7];
        this.ivPronounce = (android.widget.ImageView) bindings[5];
        this.ivRecord = (android.widget.CheckBox) bindings[8];
        this.linearLayoutPlayBack = (android.widget.LinearLayout) bindings[10];
        this.llSoundmark = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordHintDialog = (com.pelvilin.android.phoneapp.base.ui.widget.RecordDialog) bindings[13];
        this.recordLayout = (android.widget.LinearLayout) bindings[6];
        this.tvMeaning = (android.widget.TextView) bindings[2];
        this.tvMeaning.setTag(null);
        this.tvPlayRecordPop = (android.widget.TextView) bindings[11];
        this.tvRecord = (android.widget.TextView) bindings[9];
        this.tvSentence = (android.widget.TextView) bindings[1];
        this.tvSentence.setTag(null);
        this.videoPlayerView = (com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView) bindings[3];
        this.videoPlayerView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views show the vm's values, or empty text and a
        // hidden player while vm is null, without waiting for a setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks tested in executeBindings (0x7 and 0x6), so the
                // next pass rewrites every bound view; plain assignment works because this bit
                // already covers what the others trigger.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11: the "vm" variable
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id; only
            // BR.vm is accepted, and a value of another type fails the cast above with
            // ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 matches both masks, so replacing the vm refreshes the text, the player
            // visibility and the VideoPlayerAdapter call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the vm.model registration made by updateRegistration(0,
                // vmModel) in executeBindings; no other id is registered, so any other id returns
                // false.
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo> VmModel, int fieldId) {
        switch (fieldId) {
            // 0: any property of the field changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 triggers the text and visibility updates (mask 0x7) but not the
                        // adapter call (mask 0x6), so a new model value alone does not run
                        // setVideoPlayer again.
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class a rebind is needed.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change that lands during
            // this pass sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelVideoString = null;
        int vmModelVideoIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String vmModelSentenceChineseMeaningString = null;
        com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm vm = mVm;
        java.lang.String vmModelSentenceEnglishString = null;
        com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo vmModelGet = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo> vmModel = null;
        com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailItemVo vmModelSentence = null;
        boolean vmModelVideoIsEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
            // Registers slot 0 again on every pass, so a replaced vm or model is what gets
            // observed, and a null vm leaves nothing observed.
            updateRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.model.get()
                    vmModelGet = vmModel.get();
                }


                // Each link in the chain vm, model, get() is null-checked; a null anywhere leaves
                // the strings null, so both text views are cleared and the video counts as empty.
                if (vmModelGet != null) {
                    // read vm.model.get().sentence
                    vmModelSentence = vmModelGet.getSentence();
                    // read vm.model.get().video
                    vmModelVideoString = vmModelGet.getVideo();
                }


                // read TextUtils.isEmpty(vm.model.get().video)
                vmModelVideoIsEmpty = android.text.TextUtils.isEmpty(vmModelVideoString);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmModelVideoIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                if (vmModelSentence != null) {
                    // read vm.model.get().sentence.chineseMeaning
                    vmModelSentenceChineseMeaningString = vmModelSentence.getChineseMeaning();
                    // read vm.model.get().sentence.english
                    vmModelSentenceEnglishString = vmModelSentence.getEnglish();
                }


                // hide the player (View.GONE) when there is no video
                vmModelVideoIsEmptyViewGONEViewVISIBLE = ((vmModelVideoIsEmpty) ? (8) : (0));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMeaning, vmModelSentenceChineseMeaningString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSentence, vmModelSentenceEnglishString);
            // Example: a video of "" or null makes isEmpty true and visibility 8 (GONE); a video
            // of "a.mp4" gives 0 (VISIBLE), so the player shows only when the model names a video.
            this.videoPlayerView.setVisibility(vmModelVideoIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only for bit 0x2 or 0x4, that is a new vm or invalidateAll, and passes the vm
            // itself, which may be null.
            com.pelvilin.android.phoneapp.business.wholeimitate.adapter.VideoPlayerAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }

    @NonNull
    public static FragmentWholeImitateSentenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWholeImitateSentenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_whole_imitate_sentence under the given parent
        // and attach flag and creates this binding through the supplied component.
        return android.databinding.DataBindingUtil.<FragmentWholeImitateSentenceBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.fragment_whole_imitate_sentence, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWholeImitateSentenceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWholeImitateSentenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.fragment_whole_imitate_sentence, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWholeImitateSentenceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWholeImitateSentenceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Keeps a view from another layout from being wrapped by this binding; a mismatch throws a
        // RuntimeException that includes the tag found.
        if (!"layout/fragment_whole_imitate_sentence_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWholeImitateSentenceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null (invalidate all)
        flag 3 (0x8L): vm.model.get().video not empty
        flag 4 (0x10L): vm.model.get().video empty
    flag mapping end*/
}
