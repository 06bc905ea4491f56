/*
 * Binds one row layout showing a user's question to a VideoToQuestionItem. The only value taken
 * from the model is the avatar URL, which is loaded as a round image into ivUserAskHead with a
 * default drawable. Setting vm, or a new value inside its observable model field, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers the listener on vm.model and pushes the avatar to the view. Instances come
 * from the static inflate and bind methods, which all end in the constructor.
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

public class ItemVideoToQuestionAskBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. ll_user_ask and tv_ask have no
     * binding expression and are found only by id, at slots 2 and 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_ask, 2);
        sViewsWithIds.put(R.id.tv_ask, 3);
    }
    // views
    @NonNull
    public final ImageView ivUserAskHead;
    @NonNull
    public final LinearLayout llUserAsk;
    @NonNull
    public final TextView tvAsk;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private VideoToQuestionItem mVm;

    public ItemVideoToQuestionAskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observables this binding can watch; vm.model is watched under
        // local field id 0.
        super(bindingComponent, root, 1);
        // Four slots: 0 is the root layout, 1 is the tagged avatar image, and 2 and 3 are the
        // id-only views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivUserAskHead = (ImageView) bindings[1];
        // Clears the tag that mapBindings used to find this view, since only the views with
        // expressions carry one.
        this.ivUserAskHead.setTag(null);
        this.llUserAsk = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAsk = (TextView) bindings[3];
        setRootTag(root);
        // Queues a first full pass so the avatar view gets the default drawable even before vm is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing loses nothing: bit 0x4 alone passes the 0x7 mask test in
        // executeBindings, so every expression is recomputed.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows it was not applied. A value of another type fails
        // the cast.
        if (BR.vm == variableId) {
            setVm((VideoToQuestionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, marks bit 0x2 and notifies BR.vm listeners before scheduling the rebind.
     * For example, with nothing pending mDirtyFlags goes from 0 to 0x2, and 0x2 & 0x7 = 2 is
     * non-zero, so the avatar is read again.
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
        // Local field id 0 is the vm.model registration made in executeBindings; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((ObservableField<VideoToQuestionVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(ObservableField<VideoToQuestionVo> VmModel, int fieldId) {
        // Field id 0 is what an ObservableField reports when its value is set, so only that change
        // marks bit 0x1. Returning true tells the base class to schedule a rebind.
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
        // Reading and zeroing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelAvatar = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo> vmModel = null;
        com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo vmModelGetResult = null;
        com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem vm = mVm;

        // All three bits in use (0x1, 0x2 and 0x4) lead to the same full recomputation, since the
        // avatar depends on both vm and its model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Called even when vmModel is null, so replacing or clearing vm drops the listener
                // on the old model field and watches the new one under id 0.
                updateRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.model.get()
                    vmModelGetResult = vmModel.get();
                }


                // With no vm, no model or an empty model, vmModelAvatar stays null and is still
                // passed on below, together with the default drawable.
                if (vmModelGetResult != null) {
                    // read vm.model.get().getAvatar()
                    vmModelAvatar = vmModelGetResult.getAvatar();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.loadRoundImage(this.ivUserAskHead, getDrawableFromResource(this.ivUserAskHead, R.drawable.bg_heard_default), vmModelAvatar);
        }
    }

    @NonNull
    public static ItemVideoToQuestionAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVideoToQuestionAskBinding>inflate(inflater, R.layout.item_video_to_question_ask, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVideoToQuestionAskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no parent layout params; it is then checked
        // and bound.
        return bind(inflater.inflate(R.layout.item_video_to_question_ask, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVideoToQuestionAskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVideoToQuestionAskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout this class expects. A view from any other layout, or one
        // with no tag, is rejected before the constructor casts its children.
        if (!"layout/item_video_to_question_ask_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVideoToQuestionAskBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
