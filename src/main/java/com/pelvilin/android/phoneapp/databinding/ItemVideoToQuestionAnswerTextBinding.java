/*
 * Binds the text variant of the video-question answer row to a VideoToQuestionItem, where the only
 * bound value is the avatar, loaded as a round image. The binding observes vm.model. Setting vm, a
 * change to the model field's value and a full invalidation each set a bit inside the 0x7 mask, so
 * each of them reloads the avatar on the next executeBindings pass. Dirty bits are read and
 * written only under synchronized(this).
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ItemVideoToQuestionAnswerTextBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 4 take the views found by ID only; slots 0 and 1 are the root and the avatar
        // image, which are located by tag.
        viewsWithIds.put(R.id.ll_user_answer, 2);
        viewsWithIds.put(R.id.tv_answer_right, 3);
        viewsWithIds.put(R.id.iv_level, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView ivLevel;
    @NonNull
    public final android.widget.ImageView ivUserAnswerHead;
    @NonNull
    public final android.widget.LinearLayout llUserAnswer;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvAnswerRight;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem mVm;

    /**
     * Starting at -1 keeps hasPendingBindings true until the first pass clears the flags.
     */
    private long mDirtyFlags = -1L;
    public ItemVideoToQuestionAnswerTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots, indices 0 to 4; ivLevel is cast to a TextView at slot 4, so the view at that
        // position must be a TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.ivLevel = (android.widget.TextView) bindings[4];
        this.ivUserAnswerHead = (android.widget.ImageView) bindings[1];
        this.ivUserAnswerHead.setTag(null);
        this.llUserAnswer = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAnswerRight = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full invalidation reloads the avatar.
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
            // Only the vm id is accepted; any other id returns false.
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
            // Bit 0x2 makes the next pass re-read vm.model and register the observer on the new
            // item's field.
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
        // Only fieldId 0, a change of the whole field value, marks bit 0x1; other ids cause no
        // rebind.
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
            // Copying and clearing under the lock means a change arriving during the pass
            // schedules another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelAvatar = null;
        com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem vm = mVm;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo> vmModel = null;
        com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo vmModel_isHeader_image = null;

        // Every defined flag falls inside 0x7, so any dirty bit reruns this branch.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (vm != null) {
                        // read vm.model
                        vmModel = vm.model;
                    }
                    // Moves the single observer to the current model field, or removes it when vm
                    // or its model is null.
                    updateRegistration(0, vmModel);


                    if (vmModel != null) {
                        // read vm.model.get()
                        vmModel_isHeader_image = vmModel.get();
                    }


                    // With no model value the avatar stays null, and the image call below still
                    // runs with that null.
                    if (vmModel_isHeader_image != null) {
                        // read vm.model.get().avatar
                        vmModelAvatar = vmModel_isHeader_image.getAvatar();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Hands the bg_heard_default drawable and the avatar string to loadRoundImage on every
            // pass that reaches this point.
            com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRoundImage(this.ivUserAnswerHead, getDrawableFromResource(this.ivUserAnswerHead, R.drawable.bg_heard_default), vmModelAvatar);
        }
    }
    @NonNull
    public static ItemVideoToQuestionAnswerTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAnswerTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemVideoToQuestionAnswerTextBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.item_video_to_question_answer_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVideoToQuestionAnswerTextBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAnswerTextBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so this path also checks the root
        // tag.
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.item_video_to_question_answer_text, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVideoToQuestionAnswerTextBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAnswerTextBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag raises a RuntimeException before any field is cast.
        if (!"layout/item_video_to_question_answer_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoToQuestionAnswerTextBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
