/*
 * Binds a voice-question row to a VideoToQuestionItem. The model's avatar URL goes to a round
 * image in ivUserAskHead. Its wave time, an int, is formatted through the voice_wavetime string
 * resource into a text view. Both a new vm from setVm and a value set on the observable vm.model
 * mark bits in mDirtyFlags and request a rebind. executeBindings takes those bits, re-registers
 * the listener on the current model and writes both views in one pass. The static inflate and bind
 * methods all end in the constructor after the root tag is checked.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo;

public class ItemVideoToQuestionAskVoiceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ll_user_ask, iv_pronounce and iv_level carry no expression and are found by id at slots 3, 4
     * and 5. They are only located here and never written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_ask, 3);
        sViewsWithIds.put(R.id.iv_pronounce, 4);
        sViewsWithIds.put(R.id.iv_level, 5);
    }
    // views
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivPronounce;
    @NonNull
    public final ImageView ivUserAskHead;
    @NonNull
    public final LinearLayout llUserAsk;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The only text view with an expression. It has no id, so it is reached only through slot 2
     * and kept private.
     */
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private VideoToQuestionItem mVm;

    public ItemVideoToQuestionAskVoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched observable, vm.model, at local id 0.
        super(bindingComponent, root, 1);
        // Six slots: 0 is the root, 1 the avatar image, 2 the wave-time text, and 3 to 5 the
        // id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivLevel = (ImageView) bindings[5];
        this.ivPronounce = (ImageView) bindings[4];
        this.ivUserAskHead = (ImageView) bindings[1];
        this.ivUserAskHead.setTag(null);
        this.llUserAsk = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues a first full pass, so the wave-time text is filled, formatted with 0, even before
        // vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x4, which on its own falls inside the 0x7 mask
                // and forces a full recompute.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted. A value that is not a VideoToQuestionItem throws
        // ClassCastException, while null passes through to setVm.
        if (BR.vm == variableId) {
            setVm((VideoToQuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2, tells BR.vm listeners and schedules a rebind. The new item's model is
     * registered for changes only when executeBindings runs.
     */
    public void setVm(@Nullable VideoToQuestionItem Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public VideoToQuestionItem getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the single registration, on vm.model; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((ObservableField<VideoToQuestionVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(ObservableField<VideoToQuestionVo> VmModel, int fieldId) {
        // Only field id 0, the whole-value notification of ObservableField, sets bit 0x1. A true
        // result lets the base class schedule the rebind.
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
        // Read and reset under the same lock that setVm and onChangeVmModel use, so a change
        // during this pass leaves new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelAvatar = null;
        int vmModelWavetime = 0;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo> vmModel = null;
        java.lang.String mboundView2VoiceWavetimeVmModelWavetime = null;
        com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo vmModelGetResult = null;
        com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem vm = mVm;

        // All three bits share one branch, since both outputs depend on vm and vm.model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Passing null when there is no model drops the listener on the previous model.
                updateRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.model.get()
                    vmModelGetResult = vmModel.get();
                }


                // Without a model, vmModelWavetime keeps 0 and vmModelAvatar keeps null. The
                // resource string is still formatted with that 0, so a cleared vm shows the
                // formatted 0 rather than the previous time.
                if (vmModelGetResult != null) {
                    // read vm.model.get().getWavetime()
                    vmModelWavetime = vmModelGetResult.getWavetime();
                    // read vm.model.get().getAvatar()
                    vmModelAvatar = vmModelGetResult.getAvatar();
                }


                // read @string/voice_wavetime formatted with vm.model.get().getWavetime()
                mboundView2VoiceWavetimeVmModelWavetime = mboundView2.getResources().getString(R.string.voice_wavetime, vmModelWavetime);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.loadRoundImage(this.ivUserAskHead, getDrawableFromResource(this.ivUserAskHead, R.drawable.bg_heard_default), vmModelAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2VoiceWavetimeVmModelWavetime);
        }
    }

    @NonNull
    public static ItemVideoToQuestionAskVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAskVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding for item_video_to_question_ask_voice and attaches it
        // to root only when attachToRoot is true.
        return DataBindingUtil.<ItemVideoToQuestionAskVoiceBinding>inflate(inflater, R.layout.item_video_to_question_ask_voice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVideoToQuestionAskVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAskVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then passed through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_video_to_question_ask_voice, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVideoToQuestionAskVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAskVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, including views inflated from
        // the plain ask layout.
        if (!"layout/item_video_to_question_ask_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoToQuestionAskVoiceBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
