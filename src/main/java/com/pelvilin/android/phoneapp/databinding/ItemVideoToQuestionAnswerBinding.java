/*
 * Binds the video-question answer row to a VideoToQuestionItem, showing a rounded avatar and a
 * formatted wave time. The binding observes one field, vm.model. Setting vm, a change to that
 * field's value and a full invalidation each set one bit, and every bit lies inside the single 0x7
 * mask. As a result, any change reruns both view updates in executeBindings. All reads and writes
 * of the dirty bits happen under synchronized(this).
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ItemVideoToQuestionAnswerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 3 to 5 take the views found by ID only; slots 0 to 2 hold the root, the avatar
        // image and the wave time text, which are located by tag.
        viewsWithIds.put(R.id.ll_user_answer, 3);
        viewsWithIds.put(R.id.iv_pronounce, 4);
        viewsWithIds.put(R.id.iv_level, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivLevel;
    @NonNull
    public final android.widget.ImageView ivPronounce;
    @NonNull
    public final android.widget.ImageView ivUserAnswerHead;
    @NonNull
    public final android.widget.LinearLayout llUserAnswer;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvWavetime;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem mVm;

    /**
     * Starting at -1 keeps hasPendingBindings true until the first pass clears the flags.
     */
    private long mDirtyFlags = -1L;
    public ItemVideoToQuestionAnswerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // The six slots are unpacked by index; each cast below must match the view type placed at
        // that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.ivLevel = (android.widget.ImageView) bindings[5];
        this.ivPronounce = (android.widget.ImageView) bindings[4];
        this.ivUserAnswerHead = (android.widget.ImageView) bindings[1];
        this.ivUserAnswerHead.setTag(null);
        this.llUserAnswer = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvWavetime = (android.widget.TextView) bindings[2];
        this.tvWavetime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full invalidation reruns every binding in
                // this class.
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
        // 11: vm
        if (BR.vm == variableId) {
            // Any other variable id is ignored and reported as not set, so callers can detect an
            // id this layout does not use.
            setVm((com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read vm.model and move the observer registration to
            // the new item's field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo> VmModel, int fieldId) {
        // Only a change of the whole field value (fieldId 0) marks bit 0x1; other property ids
        // leave the flags untouched.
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
            // The snapshot and clear under the lock keep a change that lands during the pass from
            // being lost; it sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringVOICE_WAVETIME = null;
        java.lang.String vmModelAvatar = null;
        int vmModelWavetime = 0;
        com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem vm = mVm;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo> vmModel = null;
        com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo vmModel_isHeader_image = null;

        // 0x7 covers all three flags, so this branch runs whenever any flag is set.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.model
                        vmModel = vm.model;
                    }
                    // Keeps exactly one observer, on the current item's model field, or none when
                    // vm or its model is null.
                    updateRegistration(0, vmModel);


                    if (vmModel != null) {
                        // read vm.model.get()
                        vmModel_isHeader_image = vmModel.get();
                    }


                    // When the model value is null, wavetime stays 0 and avatar stays null; the 0
                    // is still formatted into voice_wavetime below, so the text is never left
                    // empty.
                    if (vmModel_isHeader_image != null) {
                        // read vm.model.get().wavetime
                        vmModelWavetime = vmModel_isHeader_image.getWavetime();
                        // read vm.model.get().avatar
                        vmModelAvatar = vmModel_isHeader_image.getAvatar();
                    }


                    // read @string/voice_wavetime
                    androidStringVOICE_WAVETIME = tvWavetime.getResources().getString(R.string.voice_wavetime, vmModelWavetime);
            }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes the bg_heard_default drawable together with the avatar string to
            // loadRoundImage, including when the avatar is null.
            com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRoundImage(this.ivUserAnswerHead, getDrawableFromResource(this.ivUserAnswerHead, R.drawable.bg_heard_default), vmModelAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWavetime, androidStringVOICE_WAVETIME);
        }
    }
    @NonNull
    public static ItemVideoToQuestionAnswerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAnswerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemVideoToQuestionAnswerBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.item_video_to_question_answer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVideoToQuestionAnswerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAnswerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then uses bind, so this path also checks the root tag.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.item_video_to_question_answer, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVideoToQuestionAnswerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAnswerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binding a root whose tag is not this layout's marker raises a RuntimeException, which
        // keeps a row from a different layout from being cast into these fields.
        if (!"layout/item_video_to_question_answer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoToQuestionAnswerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
