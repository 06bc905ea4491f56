/*
 * Connects the views of the item_voice_progress_content layout to a VoiceRankProgressVm, showing
 * the like state, avatar, title, weekAbility value and name of the VoiceRankItemVo in vm.model.
 * inflate or bind checks the root tag and builds the binding; its constructor collects ten views
 * and calls invalidateAll. setVm and changes to the observed vm.model OR bits into mDirtyFlags
 * under synchronized(this) and request a rebind. executeBindings takes and clears those bits,
 * rereads vm.model, moves its observer there and writes the five bound views. The ranking image,
 * ranking text and like count are found by id and are not written here.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ItemVoiceProgressContentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 are found through these ids; slots 0 to 5 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_ranking, 6);
        sViewsWithIds.put(R.id.tv_ranking, 7);
        sViewsWithIds.put(R.id.btn_click_like, 8);
        sViewsWithIds.put(R.id.tv_zan_num, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout btnClickLike;
    @NonNull
    public final android.widget.CheckBox checkBoxZan;
    @NonNull
    public final android.widget.ImageView ivRanking;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Image in slot 1 that receives the round avatar.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Text in slot 3 that receives the title.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Text in slot 4 that receives weekAbility turned into a string.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView tvRanking;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvZanNum;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceRankProgressVm mVm;

    public ItemVoiceProgressContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 given to super reserves observed-field id 0 for vm.model; 10 sizes the bindings
        // array for slots 0 to 9.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnClickLike = (android.widget.LinearLayout) bindings[8];
        this.checkBoxZan = (android.widget.CheckBox) bindings[5];
        // Clears each lookup tag once mapBindings has found the view, for every view that takes a
        // binding value.
        this.checkBoxZan.setTag(null);
        this.ivRanking = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvRanking = (android.widget.TextView) bindings[7];
        this.tvUserName = (android.widget.TextView) bindings[2];
        this.tvUserName.setTag(null);
        this.tvZanNum = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Sets flag 0x4 so the first pass writes all five bound views even with no vm yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: since executeBindings tests mask 0x7, this single bit makes
                // the next pass recompute and write every value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views may differ from the model until the next pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is taken; other ids return false, and a value of another type fails in the
        // cast.
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceRankProgressVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceRankProgressVm Vm) {
        // Stored before flag 0x2 is raised so the requested pass sees the new vm; null leads to
        // default values in every bound view.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceRankProgressVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is vm.model, registered by updateRegistration in executeBindings.
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.homeindex.VoiceListRankVo.VoiceRankItemVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.homeindex.VoiceListRankVo.VoiceRankItemVo> VmModel, int fieldId) {
        // A whole-value change of the ObservableField arrives as field id 0 and marks flag 0x1;
        // other ids return false and request nothing.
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
            // Read and zeroed under one lock, so bits set during this pass lead to another pass
            // rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelChecked = false;
        java.lang.String modelTitleGet = null;
        com.pelvilin.android.phoneapp.models.vos.homeindex.VoiceListRankVo.VoiceRankItemVo modelGet = null;
        java.lang.String modelNameGet = null;
        java.lang.String modelWeekAbilityJavaLangStringValueOf = null;
        java.lang.Object modelWeekAbility = null;
        java.lang.String modelAvatarGet = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.homeindex.VoiceListRankVo.VoiceRankItemVo> vmModel = null;
        com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceRankProgressVm vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                // read vm.model
                vmModel = vm.model;
            }
            // Runs with null too, which removes the listener from a previous vm's model.
            updateRegistration(0, vmModel);

            if (vmModel != null) {
                // read vm.model.get()
                modelGet = vmModel.get();
            }

            if ((dirtyFlags & 0x7L) != 0) {

                // weekAbility is kept as an Object; with no model every local keeps its default,
                // so the box is unchecked and the texts are null.
                if (modelGet != null) {
                    // read model.like
                    modelChecked = modelGet.isLike();
                    // read model.title
                    modelTitleGet = modelGet.getTitle();
                    // read model.weekAbility
                    modelWeekAbility = modelGet.getWeekAbility();
                    // read model.name
                    modelNameGet = modelGet.getName();
                    // read model.avatar
                    modelAvatarGet = modelGet.getAvatar();
                }

                // mark the branch taken for model.like
                if (modelChecked) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }

                // read String.valueOf(model.weekAbility)
                modelWeekAbilityJavaLangStringValueOf = String.valueOf(modelWeekAbility);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxZan, modelChecked);
            // Hands loadRoundImage the bg_heard_default drawable together with the avatar string.
            com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRoundImage(this.mboundView1, getDrawableFromResource(this.mboundView1, R.drawable.bg_heard_default), modelAvatarGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTitleGet);
            // String.valueOf on an Object turns a null weekAbility into the text null, so with no
            // model this view shows null; a weekAbility of 12 shows 12.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelWeekAbilityJavaLangStringValueOf);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, modelNameGet);
        }
    }

    @NonNull
    public static ItemVoiceProgressContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceProgressContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemVoiceProgressContentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_voice_progress_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVoiceProgressContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceProgressContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_voice_progress_content, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVoiceProgressContentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVoiceProgressContentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_voice_progress_content_0; any other view throws
        // a RuntimeException that shows the tag it found.
        if (!"layout/item_voice_progress_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVoiceProgressContentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
