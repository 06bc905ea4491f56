/*
 * Connects the fragment_see_map_to_word_flexbox layout to an ActualTrainVm, showing the current
 * question's image in ivImage and its title in tvTitle. Bits in mDirtyFlags record what changed:
 * setVm sets one, and a change of the observed vm.model sets another through onFieldChange. Each
 * of these asks for a rebind, and executeBindings later reads and clears the bits and pushes the
 * fresh values to the two views. flexBoxLayout, flowLayout and tvSentence are only exposed to
 * callers, and no binding writes to them. The static inflate and bind methods create an instance,
 * and bind first checks the root view's tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import com.pelvilin.android.phoneapp.base.ui.widget.WordFlexboxLayout;
import com.pelvilin.android.phoneapp.business.actualtrain.helper.FlowLayout;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;

public class FragmentSeeMapToWordFlexboxBinding extends ViewDataBinding {

    @Nullable
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final WordFlexboxLayout flexBoxLayout;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    private final ImageView ivImage;
    @NonNull
    public final TextView tvSentence;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starts at -1, with every bit set, and the constructor's invalidateAll replaces it with 0x4,
     * so a first full bind is always pending.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_sentence, 3);
        sViewsWithIds.put(R.id.flex_box_layout, 4);
        sViewsWithIds.put(R.id.flow_layout, 5);
    }

    @Nullable
    private ActualTrainVm vm;

    public FragmentSeeMapToWordFlexboxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, which is used as local field id 0 for
        // vm.model in updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Six slots in all, and each index cast below must match the position mapBindings gives
        // that view, or the casts fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flexBoxLayout = (WordFlexboxLayout) bindings[4];
        this.flowLayout = (FlowLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to locate the root so no marker string stays on the view; the image
        // and title views are cleared the same way below.
        this.rootLayout.setTag(null);
        this.ivImage = (ImageView) bindings[2];
        this.ivImage.setTag(null);
        this.tvSentence = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the image and title get set (to null) even if setVm is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough here because executeBindings treats any bit within 0x7
            // the same way.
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
        // Only BR.vm is accepted; for any other id nothing is stored and false is returned, so the
        // caller can tell the variable doesn't belong to this layout.
        if (BR.vm == variableId) {
            setVm((ActualTrainVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ActualTrainVm Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Only marks the vm as changed; the listener moves from the old vm's model to the new
            // one later, when executeBindings calls updateRegistration.
            mDirtyFlags |= 0x2L;
        }
        // Lets anything observing this binding's own properties react to the new vm.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ActualTrainVm getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is always the ObservableField registered in executeBindings, which
                // is what makes this unchecked cast hold.
                return onChangeVmModel((ObservableField<ActualTrainQuestionVo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmModel(ObservableField<ActualTrainQuestionVo> VmModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change that ObservableField.set reports; returning
            // true tells the base class to schedule a rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving while views are being updated
        // sets new bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelImage = null;
        android.databinding.ObservableField<ActualTrainQuestionVo> vmModel = null;
        ActualTrainQuestionVo vmModelGet = null;
        java.lang.String vmModelTitle = null;
        com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm vm = this.vm;

        // Every dirty bit leads to the same full re-read. For example, 0x1 after vm.model.set(q)
        // reads vm.model, then get(), then q's image and title.
        if ((dirtyFlags & 0x7L) != 0) {
            if (vm != null) {
                // read vm.model
                vmModel = vm.model;
            }
            // Runs even when vmModel is null, so a listener left on a previous model is dropped
            // once vm is null or points at a different field.
            updateRegistration(0, vmModel);

            if (vmModel != null) {
                // read vm.model.get()
                vmModelGet = vmModel.get();
            }
            // If vm, its model or the model's value is null, both strings stay null, so the title
            // text is cleared and a null image path is passed on.
            if (vmModelGet != null) {
                vmModelImage = vmModelGet.getImage();
                vmModelTitle = vmModelGet.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes no placeholder drawable; what the image string and the false flag mean is
            // decided inside ImageViewBindingAdapter.loadRoundAngleImage.
            ImageViewBindingAdapter.loadRoundAngleImage(this.ivImage, (Drawable) null, vmModelImage, false);
            TextViewBindingAdapter.setText(this.tvTitle, vmModelTitle);
        }
    }
    @NonNull
    public static FragmentSeeMapToWordFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeMapToWordFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and, when attachToRoot is true, attaches it to root
        // before returning the matching binding.
        return DataBindingUtil.<FragmentSeeMapToWordFlexboxBinding>inflate(inflater, R.layout.fragment_see_map_to_word_flexbox, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSeeMapToWordFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeMapToWordFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and then passes through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_see_map_to_word_flexbox, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSeeMapToWordFlexboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeMapToWordFlexboxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. A view inflated from any other layout
        // raises a RuntimeException naming the tag it actually has.
        if (!"layout/fragment_see_map_to_word_flexbox_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSeeMapToWordFlexboxBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
