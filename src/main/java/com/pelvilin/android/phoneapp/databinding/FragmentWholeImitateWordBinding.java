/*
 * Binds the whole-imitate word layout to a WholeImitateStudyVm. The constructor maps the inflated
 * views into fields. executeBindings copies the word's English text, meaning and two phonetic
 * strings from vm.model into text views, shows or hides the video player depending on whether a
 * video string exists, and hands the vm to VideoPlayerAdapter. A change can come from setVm, from
 * a change in the observed vm.model field, or from invalidateAll; each sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings takes and clears those bits under the instance lock, then
 * refreshes only the views whose bits are set.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.VideoPlayerAdapter;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;

public class FragmentWholeImitateWordBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array. Slots 6 to 15 are views that have
        // an id but no bound expression, so they are only exposed as fields. Slots 0 to 5 are
        // located by mapBindings through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_soundmark, 6);
        sViewsWithIds.put(R.id.iv_pronounce, 7);
        sViewsWithIds.put(R.id.record_layout, 8);
        sViewsWithIds.put(R.id.iv_level, 9);
        sViewsWithIds.put(R.id.iv_record, 10);
        sViewsWithIds.put(R.id.tv_record, 11);
        sViewsWithIds.put(R.id.linear_layout_play_back, 12);
        sViewsWithIds.put(R.id.tv_play_record_pop, 13);
        sViewsWithIds.put(R.id.cb_play_back, 14);
        sViewsWithIds.put(R.id.record_hint_dialog, 15);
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
    /**
     * These three views are private because only executeBindings writes to them, while the public
     * fields are for callers to use directly.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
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
    public final android.widget.TextView tvSoundmark;
    @NonNull
    public final com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView videoPlayerView;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm mVm;
    /**
     * Bit 0x1 means vm.model's value changed, 0x2 means vm was replaced, and 0x4 means a full
     * invalidate. The all-ones start value is overwritten with 0x4 when the constructor calls
     * invalidateAll. Every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot passed to updateRegistration for vm.model, so that field is
        // the only observable routed here. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo> Vm_model, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, so that a rebind follows. Any other
        // fieldId is ignored and returns false.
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


    public FragmentWholeImitateWordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class that this binding watches one observable slot, the vm.model
        // registration.
        super(bindingComponent, root, 1);
        // The array has 16 slots, numbered 0 through 15, which matches the highest index used in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cbPlayBack = (android.widget.CheckBox) bindings[14];
        this.ivLevel = (android.widget.ImageView) bindings[9];
        this.ivPronounce = (android.widget.ImageView) bindings[7];
        this.ivRecord = (android.widget.CheckBox) bindings[10];
        this.linearLayoutPlayBack = (android.widget.LinearLayout) bindings[12];
        this.llSoundmark = (android.widget.LinearLayout) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that let mapBindings find this view; the same is done for each of
        // the other views in slots 0 to 5.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recordHintDialog = (com.pelvilin.android.phoneapp.base.ui.widget.RecordDialog) bindings[15];
        this.recordLayout = (android.widget.LinearLayout) bindings[8];
        this.tvMeaning = (android.widget.TextView) bindings[4];
        this.tvMeaning.setTag(null);
        this.tvPlayRecordPop = (android.widget.TextView) bindings[13];
        this.tvRecord = (android.widget.TextView) bindings[11];
        this.tvSoundmark = (android.widget.TextView) bindings[1];
        this.tvSoundmark.setTag(null);
        this.videoPlayerView = (com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView) bindings[5];
        this.videoPlayerView.setTag(null);
        // Stores this binding on the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier bits are dropped. Nothing is lost,
                // because 0x4 passes every mask executeBindings tests (0x7 and 0x6), so every view
                // is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any trigger bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted. Any other id returns false, so the caller knows
        // nothing was stored.
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 passes both the 0x7 and 0x6 masks. The next pass therefore re-reads
            // vm.model, moves the listener to the new vm's field, and calls VideoPlayerAdapter
            // again.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-bind sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WholeImitateStudyVm vm = mVm;
        int vmModelVideoEmptyViewGONEViewVISIBLE = 0;
        String vmModelWordPhoneticSymbol = null;
        String mboundView3AndroidStringWordSoundmarkUsaVmModelWordAmericanPhoneticSymbol = null;
        String vmModelWordChineseMeaning = null;
        String vmModelWordEnglish = null;

        // The mask 0x7 covers all three triggers, so any change re-reads the whole model chain.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<WholeImitateStudyDetailVo> vmModel = null;
            WholeImitateStudyDetailVo vmModelGet = null;
            WholeImitateStudyDetailItemVo vmModelWord = null;
            String vmModelVideo = null;
            String vmModelWordAmericanPhoneticSymbol = null;
            boolean vmModelVideoEmpty = false;

            // read vm.model
            vmModel = (vm != null) ? vm.model : null;
            // Registering slot 0 attaches a listener to the current vm.model and drops the one on
            // any previous field; when vm is null nothing is watched. Later set calls on the field
            // then reach onFieldChange.
            updateRegistration(0, vmModel);

            // read vm.model.get()
            vmModelGet = (vmModel != null) ? vmModel.get() : null;

            // A null vm, a null model field, a null value or a null word leaves the matching
            // strings null, so the text views are set to null rather than throwing.
            if (vmModelGet != null) {
                // read vm.model.get().word
                vmModelWord = vmModelGet.getWord();
                // read vm.model.get().video
                vmModelVideo = vmModelGet.getVideo();
            }

            if (vmModelWord != null) {
                vmModelWordEnglish = vmModelWord.getEnglish();
                vmModelWordChineseMeaning = vmModelWord.getChineseMeaning();
                vmModelWordPhoneticSymbol = vmModelWord.getPhoneticSymbol();
                vmModelWordAmericanPhoneticSymbol = vmModelWord.getAmericanPhoneticSymbol();
            }

            // read TextUtils.isEmpty(vm.model.get().video)
            vmModelVideoEmpty = TextUtils.isEmpty(vmModelVideo);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmModelVideoEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Each phonetic symbol is passed as the argument of a format string resource, so the
            // view shows the resource's wording around the symbol rather than the bare value.
            vmModelWordPhoneticSymbol = this.mboundView2.getResources().getString(R.string.word_soundmark_uk, vmModelWordPhoneticSymbol);
            mboundView3AndroidStringWordSoundmarkUsaVmModelWordAmericanPhoneticSymbol = this.mboundView3.getResources().getString(R.string.word_soundmark_usa, vmModelWordAmericanPhoneticSymbol);
            // hide the player when there is no video
            vmModelVideoEmptyViewGONEViewVISIBLE = vmModelVideoEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vmModelWordPhoneticSymbol);
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringWordSoundmarkUsaVmModelWordAmericanPhoneticSymbol);
            TextViewBindingAdapter.setText(this.tvMeaning, vmModelWordChineseMeaning);
            TextViewBindingAdapter.setText(this.tvSoundmark, vmModelWordEnglish);
            this.videoPlayerView.setVisibility(vmModelVideoEmptyViewGONEViewVISIBLE);
        }
        // The mask 0x6 leaves out 0x1. For example, a new value set on vm.model gives flags 0x1,
        // and 0x1 & 0x6 = 0, so the text and visibility refresh but setVideoPlayer is not called.
        // It runs only after setVm (0x2) or invalidateAll (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            VideoPlayerAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }

    @NonNull
    public static FragmentWholeImitateWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for this layout id. The cast relies on that
        // layout producing this class.
        return (FragmentWholeImitateWordBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_word, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWholeImitateWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_whole_imitate_word, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWholeImitateWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateWordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag
        // (equals on null is false), throws a RuntimeException before any field is set.
        if (!"layout/fragment_whole_imitate_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWholeImitateWordBinding(bindingComponent, view);
    }
}
