/*
 * Connects the fragment_voice_or_map_sel_result layout to an ActualTrainVm so that the image URL
 * of the vm's current question model is shown in ivImage. The other views are only exposed as
 * fields for the caller to drive. Three bits in mDirtyFlags record what has changed. setVm,
 * changes to the observed model field and invalidateAll set them and request a rebind.
 * executeBindings then reads and clears the bits, re-registers the listener on vm.model and pushes
 * the image string into the image loader.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;

@SuppressWarnings("unchecked")
public class FragmentVoiceOrMapSelResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. ivImage is absent because it carries a binding
     * expression and is found at slot 1 through its tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivDefault;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivPronounce;
    @NonNull
    public final RecyclerView recycleViewVoiceResult;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 means the model field's value changed, bit 2 means the vm was replaced, and bit 4
     * means full invalidation. The initial -1 is overwritten with 4 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ActualTrainVm mVm;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_default, 2);
        sViewsWithIds.put(R.id.iv_pronounce, 3);
        sViewsWithIds.put(R.id.recycle_view_voice_result, 4);
    }

    @SuppressWarnings("unchecked")
    public FragmentVoiceOrMapSelResultBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The 1 is the number of observable slots this binding can listen to. Slot 0 holds
        // vm.model.
        super(component, root, 1);
        // Five slots: 0 is the root LinearLayout, 1 is ivImage, and 2 to 4 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.ivDefault = (ImageView) bindings[2];
        this.ivImage = (ImageView) bindings[1];
        // Clears the binding tag so the view no longer looks like an unbound binding target.
        this.ivImage.setTag(null);
        this.ivPronounce = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleViewVoiceResult = (RecyclerView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @SuppressWarnings("unchecked")
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which discards earlier bits. That is harmless because 4
            // alone still passes the mask of 7 in executeBindings, so every binding is recomputed.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable was not taken.
        if (BR.vm == variableId) {
            this.setVm((ActualTrainVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the vm before marking bit 2 and requesting a rebind, so the next executeBindings
     * reads the new vm and its model.
     */
    public void setVm(@Nullable ActualTrainVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ActualTrainVm getVm() {
        return mVm;
    }

    /**
     * Called when a registered observable changes. Local field 0 is the vm.model registered in
     * executeBindings; other ids are ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmModel((ObservableField<ActualTrainQuestionVo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmModel(ObservableField<ActualTrainQuestionVo> vmModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole value of the field, marks bit 1. Returning true lets the
            // base class schedule a rebind.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String javaLangStringVmModelImage = null;
        ActualTrainVm Vm = this.mVm;
        ActualTrainQuestionVo VmModelGet = null;
        ObservableField<ActualTrainQuestionVo> VmModel = null;
        // 7 is 1|2|4, so any of the three changes refreshes the image. For example, after setVm
        // only, the flags are 2 and 2 & 7 = 2.
        if ((dirtyFlags & 7L) != 0L) {
            if (Vm != null) {
                VmModel = Vm.model;
            }

            // Registers before reading, so the listener follows the current vm's model field. With
            // a null vm it passes null and drops the old listener.
            this.updateRegistration(0, VmModel);
            if (VmModel != null) {
                VmModelGet = VmModel.get();
            }

            if (VmModelGet != null) {
                javaLangStringVmModelImage = VmModelGet.getImage();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // If the vm, its model field or the field's value is null, a null image string is
            // passed to the loader.
            ImageViewBindingAdapter.loadRoundAngleImage(this.ivImage, (Drawable) null, javaLangStringVmModelImage, false);
        }
    }

    @NonNull
    public static FragmentVoiceOrMapSelResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceOrMapSelResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVoiceOrMapSelResultBinding) bind(inflater.inflate(R.layout.fragment_voice_or_map_sel_result, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVoiceOrMapSelResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceOrMapSelResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVoiceOrMapSelResultBinding) DataBindingUtil.<FragmentVoiceOrMapSelResultBinding>inflate(inflater, R.layout.fragment_voice_or_map_sel_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVoiceOrMapSelResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceOrMapSelResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws instead of being bound.
        if (!"layout/fragment_voice_or_map_sel_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentVoiceOrMapSelResultBinding(bindingComponent, view);
        }
    }
}
