/*
 * Binds a comment row to a VoiceCommentItemVm whose observable model holds a RankCommentItemVo.
 * The like flag sets checkBoxZan, the account avatar is loaded as a round image, and the account
 * name fills tvUserName. setVm and any value set on vm.model each mark a bit in mDirtyFlags and
 * request a rebind. executeBindings consumes the bits, re-registers the model listener and writes
 * all three views in one pass. The title, time, like button, like count and comment text views are
 * only located by id and are not written here.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm;
import com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo;

public class ItemVoiceCommentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five id-only views sit at slots 4 to 8. Slots 1 to 3 hold the tagged avatar, user name and
     * like checkbox.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_comment_title, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.btn_click_like, 6);
        sViewsWithIds.put(R.id.tv_zan_num, 7);
        sViewsWithIds.put(R.id.tv_comment, 8);
    }
    // views
    @NonNull
    public final LinearLayout btnClickLike;
    @NonNull
    public final CheckBox checkBoxZan;
    @NonNull
    public final ImageView ivHeadImg;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvCommentTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvZanNum;
    // variables
    @Nullable
    private VoiceCommentItemVm mVm;

    public ItemVoiceCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched observable: vm.model, at local id 0.
        super(bindingComponent, root, 1);
        // Nine slots in all, with slot 0 being the root layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnClickLike = (LinearLayout) bindings[6];
        this.checkBoxZan = (CheckBox) bindings[3];
        // Clears the tag that mapBindings used to find this bound view.
        this.checkBoxZan.setTag(null);
        this.ivHeadImg = (ImageView) bindings[1];
        this.ivHeadImg.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvComment = (TextView) bindings[8];
        this.tvCommentTitle = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[5];
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        this.tvZanNum = (TextView) bindings[7];
        setRootTag(root);
        // The first full pass leaves the checkbox unchecked and passes a null name and avatar
        // until a vm arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 test in executeBindings, so overwriting other pending
                // bits loses nothing.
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
        // A value that is not a VoiceCommentItemVm fails the cast; any id other than BR.vm returns
        // false and changes nothing.
        if (BR.vm == variableId) {
            setVm((VoiceCommentItemVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Schedules a rebind with bit 0x2. For example, with nothing pending, mDirtyFlags goes from 0
     * to 0x2, and 0x2 & 0x7 = 2, so all three views are refreshed.
     */
    public void setVm(@Nullable VoiceCommentItemVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public VoiceCommentItemVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the registration on vm.model, is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((ObservableField<VoiceCommentVo.RankCommentItemVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(ObservableField<VoiceCommentVo.RankCommentItemVo> VmModel, int fieldId) {
        // ObservableField signals a new value with field id 0. That sets bit 0x1, and returning
        // true tells the base class to rebind.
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
        // Copying and clearing under the lock keeps any update that arrives mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmModelIsLike = false;
        com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentItemVm vm = mVm;
        java.lang.String vmModelAccountName = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankCommentItemVo> vmModel = null;
        com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankCommentItemVo vmModelGetResult = null;
        java.lang.String vmModelAccountAvatar = null;

        // Each bit recomputes all three values, since each one reads through vm.model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Re-registering on every pass moves the listener to the current model, or removes
                // it when vm or its model is null.
                updateRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.model.get()
                    vmModelGetResult = vmModel.get();
                }


                // With no model, vmModelIsLike stays false and the avatar and name stay null.
                // Those defaults are still written below, so the views drop the previous comment's
                // values.
                if (vmModelGetResult != null) {
                    // read vm.model.get().isLike()
                    vmModelIsLike = vmModelGetResult.isLike();
                    // read vm.model.get().getAccountAvatar()
                    vmModelAccountAvatar = vmModelGetResult.getAccountAvatar();
                    // read vm.model.get().getAccountName()
                    vmModelAccountName = vmModelGetResult.getAccountName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxZan, vmModelIsLike);
            // Uses the same round-image loader and default drawable as the ask rows, fed with the
            // account avatar.
            ImageViewBindingAdapter.loadRoundImage(this.ivHeadImg, getDrawableFromResource(this.ivHeadImg, R.drawable.bg_heard_default), vmModelAccountAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, vmModelAccountName);
        }
    }

    @NonNull
    public static ItemVoiceCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVoiceCommentBinding>inflate(inflater, R.layout.item_voice_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVoiceCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the tag check in bind runs on the new root.
        return bind(inflater.inflate(R.layout.item_voice_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVoiceCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check guards the casts in the constructor: a view from another layout is
        // rejected, with its actual tag in the message.
        if (!"layout/item_voice_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVoiceCommentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
