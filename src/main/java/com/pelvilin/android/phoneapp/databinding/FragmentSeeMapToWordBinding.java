/*
 * Three dirty bits feed one binding pass: a replaced model value (0x1, set by onChangeVmModel), a
 * new vm (0x2, set by setVm) and full invalidation (0x4). executeBindings follows vm, then
 * vm.model, then the model's current value. It registers the model field again in slot 0, then
 * writes the title and the image, using null wherever a link is missing. The sentence and
 * word-option views get no data from here.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.FlowLayout;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;

/**
 * Binds fragment_see_map_to_word to an ActualTrainVm: the title and the picture follow vm.model;
 * the sentence and the word options are exposed for the fragment to fill.
 */
public class FragmentSeeMapToWordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only unbound views are listed; slots 1 and 2, the title and the image, are found by tags
        // that the constructor then clears.
        sViewsWithIds.put(R.id.tv_sentence, 3);
        sViewsWithIds.put(R.id.flow_layout, 4);
    }

    // views
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvSentence;
    @NonNull
    public final TextView tvTitle;
    // variables
    @Nullable
    private ActualTrainVm mVm;

    public FragmentSeeMapToWordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observed fields: slot 0 holds vm.model once executeBindings
        // registers it.
        super(bindingComponent, root, 1);
        // Five slots: root, title, image, sentence and flow layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flowLayout = (FlowLayout) bindings[4];
        this.ivImage = (ImageView) bindings[2];
        this.ivImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSentence = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit; together with the other two bits it forms the 0x7
            // mask that executeBindings reads.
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
        // Accepts only BR.vm and reports false for any other id; a value that is not an
        // ActualTrainVm fails the cast.
        if (BR.vm == variableId) {
            setVm((ActualTrainVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Flags the vm bit and schedules a pass; the old vm's model stays registered until that pass
     * calls updateRegistration with the new vm's model.
     */
    public void setVm(@Nullable ActualTrainVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks watching this binding that its vm property changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ActualTrainVm getVm() {
        return mVm;
    }

    private boolean onChangeVmModel(ObservableField<ActualTrainQuestionVo> VmModel, int fieldId) {
        // ObservableField.set reports field id 0: the model's value was replaced.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this binding needs a rebind.
            return true;
        }
        // Any other field id leaves the flags untouched and asks for no rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, made in executeBindings for vm.model.
        switch (localFieldId) {
            case 0:
                // The cast holds because slot 0 is only ever given the model field.
                return onChangeVmModel((ObservableField<ActualTrainQuestionVo>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActualTrainVm vm = mVm;
        // Each value starts as null and is filled only if the link before it exists; for example,
        // a set vm whose model holds null leaves both title and image as null.
        ObservableField<ActualTrainQuestionVo> vmModel = null;
        ActualTrainQuestionVo vmModelGet = null;
        String vmModelTitle = null;
        String vmModelImage = null;
        // 0x7 = model value, vm and full invalidation: any of them reloads the title and the picture.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                vmModel = vm.model;
            }
            // Registers even a null model, so a replaced vm stops its old model from rebinding this.
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                vmModelGet = vmModel.get();
            }
            if (vmModelGet != null) {
                vmModelTitle = vmModelGet.getTitle();
                vmModelImage = vmModelGet.getImage();
            }
            TextViewBindingAdapter.setText(this.tvTitle, vmModelTitle);
            // The null and false arguments are fixed here, so only the image string changes
            // between passes.
            ImageViewBindingAdapter.loadRoundAngleImage(this.ivImage, null, vmModelImage, false);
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
    public static FragmentSeeMapToWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the parent shapes the layout params and the attach flag
        // decides whether the root joins it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeMapToWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSeeMapToWordBinding>inflate(inflater, R.layout.fragment_see_map_to_word, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSeeMapToWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeMapToWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_see_map_to_word, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSeeMapToWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeMapToWordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one this class has already bound, fails the
        // check.
        if (!"layout/fragment_see_map_to_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSeeMapToWordBinding(bindingComponent, view);
    }
}
