/*
 * Keeps the item_voice_sel_scene image in step with an ActualTrainWrongAnswerVm, taking its
 * picture from the value string of the object held in vm.model. Three events each set a bit in
 * mDirtyFlags and request a rebind: setVm, a new value in vm.model, and invalidateAll.
 * executeBindings takes those bits, follows vm.model again and reloads the picture. The static
 * inflate and bind overloads all end in the constructor, whose invalidateAll schedules the first
 * pass.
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

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainWrongAnswerVm;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualtrainWrongAnswerVo;

/**
 * Binds one scene picture of a listen-and-choose question to item_voice_sel_scene: the picture is
 * the option's value (its URL); linear_layout, the chosen mark, is left to the fragment.
 */
public class ItemVoiceSelSceneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only linear_layout is found by id, into slot 2. The root and ivScene are found by their
        // binding tags, which is why only those two get setTag(null) below.
        sViewsWithIds.put(R.id.linear_layout, 2);
    }

    // views
    @NonNull
    public final ImageView ivScene;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    @Nullable
    private ActualTrainWrongAnswerVm mVm;

    public ItemVoiceSelSceneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // There are three slots, 0 to 2, indexed the same way as the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivScene = (ImageView) bindings[1];
        this.ivScene.setTag(null);
        this.linearLayout = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if no vm has been set by then, the image adapter receives a
        // null value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because bit 0x4 alone falls inside the 0x7 mask that
            // executeBindings tests.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((ActualTrainWrongAnswerVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ActualTrainWrongAnswerVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property callbacks on this binding about the new vm before scheduling the redraw.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ActualTrainWrongAnswerVm getVm() {
        return mVm;
    }

    /**
     * Sets bit 0x1 only for field id 0. Returning true makes the library schedule a rebind, while
     * returning false for other ids leaves the view alone.
     */
    private boolean onChangeVmModel(ObservableField<ActualtrainWrongAnswerVo> VmModel, int fieldId) {
        // ObservableField.set reports field id 0: the model's value was replaced.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the single registration, made by updateRegistration(0, ...) in
            // executeBindings.
            case 0:
                return onChangeVmModel((ObservableField<ActualtrainWrongAnswerVo>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set during a pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActualTrainWrongAnswerVm vm = mVm;
        ObservableField<ActualtrainWrongAnswerVo> vmModel = null;
        ActualtrainWrongAnswerVo vmModelGet = null;
        String vmModelValue = null;
        // 0x7 = model value, vm and full invalidation: any of them reloads the picture.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmModel = vm.model;
            }
            // Moves the watch in slot 0 to the current vm's model, or drops it when vm is null.
            // Example: replacing vm a with b sets bit 0x2, and this call stops watching a.model
            // and starts watching b.model.
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                vmModelGet = vmModel.get();
            }
            if (vmModelGet != null) {
                vmModelValue = vmModelGet.getValue();
            }
            // Runs with a null value when the vm, its model field or the held object is null, so
            // the adapter also sees cleared states.
            ImageViewBindingAdapter.loadRoundAngleImage(this.ivScene, null, vmModelValue, false);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ItemVoiceSelSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceSelSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemVoiceSelSceneBinding>inflate(inflater, R.layout.item_voice_sel_scene, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVoiceSelSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceSelSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_voice_sel_scene, null, false), bindingComponent);
    }

    @NonNull
    public static ItemVoiceSelSceneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVoiceSelSceneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag, and only when it was inflated through data
        // binding; any other view throws.
        if (!"layout/item_voice_sel_scene_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVoiceSelSceneBinding(bindingComponent, view);
    }
}
