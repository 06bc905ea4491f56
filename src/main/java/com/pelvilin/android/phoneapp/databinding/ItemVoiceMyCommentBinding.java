/*
 * Connects the views of the item_voice_my_comment layout to a VoiceCommentItemVm, showing the like
 * state, account avatar and account name of the RankCommentItemVo in vm.model. inflate or bind
 * checks the root tag and builds the binding, whose constructor collects nine views and calls
 * invalidateAll. setVm and changes to the observed vm.model OR bits into mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings then takes and clears those bits,
 * rereads vm.model, moves its observer there and writes to the views. The comment title, time,
 * like count and comment texts are found by id and are not written by this class.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ItemVoiceMyCommentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 8 are found through these ids; slots 0 to 3 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_comment_title, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.btn_click_like, 6);
        sViewsWithIds.put(R.id.tv_zan_num, 7);
        sViewsWithIds.put(R.id.tv_comment, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout btnClickLike;
    @NonNull
    public final android.widget.CheckBox checkBoxZan;
    @NonNull
    public final android.widget.ImageView ivHeadImg;
    /**
     * Root RelativeLayout in slot 0, private since it is reached only through the binding.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvComment;
    @NonNull
    public final android.widget.TextView tvCommentTitle;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvZanNum;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm mVm;

    /**
     * The 1 passed to super reserves observed-field id 0 for vm.model; 9 sizes the bindings array
     * for slots 0 to 8.
     */
    public ItemVoiceMyCommentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnClickLike = (android.widget.LinearLayout) bindings[6];
        this.checkBoxZan = (android.widget.CheckBox) bindings[3];
        // Clears the lookup tag on each view that takes a binding value once mapBindings has found
        // it.
        this.checkBoxZan.setTag(null);
        this.ivHeadImg = (android.widget.ImageView) bindings[1];
        this.ivHeadImg.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComment = (android.widget.TextView) bindings[8];
        this.tvCommentTitle = (android.widget.TextView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[5];
        this.tvUserName = (android.widget.TextView) bindings[2];
        this.tvUserName.setTag(null);
        this.tvZanNum = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Puts 0x4 in the flags so the first pass fills every bound view before any vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; because executeBindings tests mask 0x7, this one bit
                // forces all values to be recomputed.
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
        // Only BR.vm is accepted; other ids return false, and a value that is not a
        // VoiceCommentItemVm fails in the cast.
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm Vm) {
        // Stored before flag 0x2 is raised so the pass reads the new model; a null vm gives an
        // unchecked box, a null name and a null avatar.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that vm changed, then schedules the rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the vm.model field registered by updateRegistration in executeBindings.
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankCommentItemVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankCommentItemVo> VmModel, int fieldId) {
        // Only field id 0, a whole-value change of the ObservableField, raises 0x1 and asks for a
        // rebind; any other id returns false.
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
            // Taking and zeroing the flags under one lock means changes made during this pass
            // leave new bits for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelChecked = false;
        java.lang.String modelAvatar = null;
        com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankCommentItemVo modelGet = null;
        java.lang.String modelName = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankCommentItemVo> vmModel = null;
        com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm vm = mVm;

        // Mask 0x7 covers a new vm, a new vm.model value and full invalidation alike.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Also called with null, which removes the listener from the previous vm's model.
                updateRegistration(0, vmModel);

                if (vmModel != null) {
                    // read vm.model.get()
                    modelGet = vmModel.get();
                }

                if ((dirtyFlags & 0x7L) != 0) {
                    // accountAvatar and accountName feed the avatar and the name; with no model
                    // they stay null and the box stays unchecked.
                    if (modelGet != null) {
                        // read model.like
                        modelChecked = modelGet.isLike();
                        // read model.accountAvatar
                        modelAvatar = modelGet.getAccountAvatar();
                        // read model.accountName
                        modelName = modelGet.getAccountName();
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxZan, modelChecked);
            // Hands loadRoundImage the bg_heard_default drawable together with the avatar string.
            com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRoundImage(this.ivHeadImg, getDrawableFromResource(this.ivHeadImg, R.drawable.bg_heard_default), modelAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, modelName);
        }
    }

    @NonNull
    public static ItemVoiceMyCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceMyCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemVoiceMyCommentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_voice_my_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVoiceMyCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceMyCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_voice_my_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVoiceMyCommentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceMyCommentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_voice_my_comment_0; any other view throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_voice_my_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVoiceMyCommentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
