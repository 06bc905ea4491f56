/*
 * Connects the views of the item_voice_comment_header_view layout to a VoiceCommentDetailVm,
 * showing the like state, avatar, title, play count and author name of the RankDetail held in
 * vm.model. A binding is made through inflate or bind, which checks the root tag and runs the
 * constructor; the constructor collects the views with mapBindings and calls invalidateAll. setVm
 * and changes to the observed vm.model field OR bits into mDirtyFlags under synchronized(this) and
 * request a rebind. executeBindings later takes and clears those bits, rereads vm.model, moves the
 * observer to it and writes values into the views. Setting code and the binding pass share
 * mDirtyFlags and mVm.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ItemVoiceCommentHeaderViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array for views found by id; slots 6 to 13 come
        // from here, while slots 0 to 5 are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_click_like, 6);
        sViewsWithIds.put(R.id.tv_zan_num, 7);
        sViewsWithIds.put(R.id.iv_pronounce, 8);
        sViewsWithIds.put(R.id.tv_rank_time, 9);
        sViewsWithIds.put(R.id.progress_bar_value, 10);
        sViewsWithIds.put(R.id.tv_record_current_time, 11);
        sViewsWithIds.put(R.id.tv_record_total_time, 12);
        sViewsWithIds.put(R.id.recycle_view_myself_comment, 13);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout btnClickLike;
    @NonNull
    public final android.widget.CheckBox checkBoxViewZan;
    @NonNull
    public final android.widget.ImageView ivHeadViewImg;
    @NonNull
    public final android.widget.ImageView ivPronounce;
    /**
     * Root LinearLayout in slot 0, kept private because it is reached only through the binding,
     * not through a public id field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * TextView in slot 4 that receives the model title in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.SeekBar progressBarValue;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleViewMyselfComment;
    @NonNull
    public final android.widget.TextView tvPlayRecordNum;
    @NonNull
    public final android.widget.TextView tvRankTime;
    @NonNull
    public final android.widget.TextView tvRecordCurrentTime;
    @NonNull
    public final android.widget.TextView tvRecordTotalTime;
    @NonNull
    public final android.widget.TextView tvUserViewName;
    @NonNull
    public final android.widget.TextView tvZanNum;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm mVm;

    /**
     * Passing 1 to super reserves one observed-field slot, local field id 0, which executeBindings
     * fills with vm.model; 14 sizes the bindings array to hold slots 0 to 13.
     */
    public ItemVoiceCommentHeaderViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnClickLike = (android.widget.LinearLayout) bindings[6];
        this.checkBoxViewZan = (android.widget.CheckBox) bindings[3];
        // Clears the tag that mapBindings used to locate this view, so the tag is free again once
        // binding is set up; the same is done for every view that takes a binding value.
        this.checkBoxViewZan.setTag(null);
        this.ivHeadViewImg = (android.widget.ImageView) bindings[1];
        this.ivHeadViewImg.setTag(null);
        this.ivPronounce = (android.widget.ImageView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.progressBarValue = (android.widget.SeekBar) bindings[10];
        this.recycleViewMyselfComment = (android.support.v7.widget.RecyclerView) bindings[13];
        this.tvPlayRecordNum = (android.widget.TextView) bindings[5];
        this.tvPlayRecordNum.setTag(null);
        this.tvRankTime = (android.widget.TextView) bindings[9];
        this.tvRecordCurrentTime = (android.widget.TextView) bindings[11];
        this.tvRecordTotalTime = (android.widget.TextView) bindings[12];
        this.tvUserViewName = (android.widget.TextView) bindings[2];
        this.tvUserViewName.setTag(null);
        this.tvZanNum = (android.widget.TextView) bindings[7];
        // Tags the root with this binding so DataBindingUtil can return the same binding for that
        // view later.
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills all views even before setVm is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x4; since every check in
                // executeBindings uses mask 0x7, any one of the three bits causes a full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, meaning a pass that may change the views has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the BR.vm id and returns false for any other id, so the caller can tell the
        // variable does not belong here; a value of another type fails with ClassCastException in
        // the cast.
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm Vm) {
        // Stores the model before raising flag 0x2 so the requested pass reads the new value; null
        // is allowed and makes executeBindings write defaults: an unchecked box, null texts and a
        // null avatar.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that its vm property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the vm.model field registered in executeBindings; other ids return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankDetail> VmModel, int fieldId) {
        // Field id 0 means the ObservableField's whole value was replaced through set; it raises
        // flag 0x1 and returns true so a rebind is requested.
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
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelChecked = false;
        java.lang.String modelAvatarGet = null;
        java.lang.String tvPlayRecordNumAndroidStringVoicePlayNumModelPlayNum = null;
        java.lang.String modelTitleGet = null;
        com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankDetail modelGet = null;
        int modelPlayNum = 0;
        java.lang.String modelNameGet = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankDetail> vmModel = null;
        com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm vm = mVm;

        // Mask 0x7 covers all three flags, so a new vm, a new vm.model value or a full
        // invalidation each recompute every value below.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Runs even when vmModel is null: registering null drops the listener on the
                // previous field, so an old vm's model stops triggering rebinds here.
                updateRegistration(0, vmModel);

                if (vmModel != null) {
                    // read vm.model.get()
                    modelGet = vmModel.get();
                }

                if ((dirtyFlags & 0x7L) != 0) {
                    // With no model the locals keep their defaults and the play-count text is
                    // still formatted, then with 0; for a playNum of 25 the voice_play_num string
                    // is formatted with 25.
                    if (modelGet != null) {
                        // read model.like
                        modelChecked = modelGet.isLike();
                        // read model.title
                        modelTitleGet = modelGet.getTitle();
                        // read model.playNum
                        modelPlayNum = modelGet.getPlayNum();
                        // read model.name
                        modelNameGet = modelGet.getName();
                        // read model.avatar
                        modelAvatarGet = modelGet.getAvatar();
                    }


                    // read tvPlayRecordNum.getResources().getString(R.string.voice_play_num, model.playNum)
                    tvPlayRecordNumAndroidStringVoicePlayNumModelPlayNum = tvPlayRecordNum.getResources().getString(R.string.voice_play_num, modelPlayNum);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxViewZan, modelChecked);
            // Hands loadRoundImage the bg_heard_default drawable together with the avatar string.
            com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRoundImage(this.ivHeadViewImg, getDrawableFromResource(this.ivHeadViewImg, R.drawable.bg_heard_default), modelAvatarGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelTitleGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayRecordNum, tvPlayRecordNumAndroidStringVoicePlayNumModelPlayNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserViewName, modelNameGet);
        }
    }

    @NonNull
    public static ItemVoiceCommentHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceCommentHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil so the layout's binding is produced and the result can
        // be cast to this type.
        return (ItemVoiceCommentHeaderViewBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_voice_comment_header_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVoiceCommentHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceCommentHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the returned root through the tag check below.
        return bind(inflater.inflate(R.layout.item_voice_comment_header_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVoiceCommentHeaderViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceCommentHeaderViewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag layout/item_voice_comment_header_view_0; any other
        // view, or one with no tag, throws a RuntimeException naming the tag it found.
        if (!"layout/item_voice_comment_header_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVoiceCommentHeaderViewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
