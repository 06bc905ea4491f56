/*
 * Binds the word-spelling fragment layout to an ActualTrainVm; the only bound value is the image
 * string of the ActualTrainQuestionVo held in vm.model, which is loaded into ivImage. setVm and
 * changes to vm.model set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits, moves the listener to the current vm.model, and reads vm, model, get() and
 * getImage() in turn, stopping at the first null. The static inflate and bind methods build
 * instances, and bind first checks that the root carries this layout's tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.FilterEditText;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;

public class FragmentWordSpellingBinding extends ViewDataBinding {

    /**
     * Maps each view id that has no binding expression to its slot in the array that mapBindings
     * fills; slots 0 and 1 are not listed because those views are found through their layout tags
     * instead.
     */
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers set here must match the indices the constructor reads from bindings,
        // for example relative_layout at slot 2 becomes relativeLayout.
        sViewsWithIds.put(R.id.relative_layout, 2);
        sViewsWithIds.put(R.id.recycle_view_word_spell, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.et_input, 5);
    }
    /**
     * Root RelativeLayout of the layout, held only so that its lookup tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit set of pending work, guarded by this: 0x1 is a vm.model change, 0x2 a new vm and 0x4 a
     * full invalidate, as the flag map near the end of the class lists.
     */
    private long mDirtyFlags;
    /**
     * etInput, recycleViewWordSpell, relativeLayout and tvContent are exposed for callers but
     * never written by executeBindings; ivImage is the only view that receives a bound value.
     */
    @NonNull
    public final FilterEditText etInput;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final RecyclerView recycleViewWordSpell;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView tvContent;

    public FragmentWordSpellingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 reserves one observable slot, slot 0, which executeBindings uses
        // for vm.model.
        super(bindingComponent, root, 1);
        // Starts with every bit set, so the binding counts as pending until invalidateAll narrows
        // the flags to 0x4.
        this.mDirtyFlags = -1;
        // Fills 6 slots (0 to 5), from tagged views and from sViewsWithIds, and the casts below
        // depend on each slot holding that view type.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etInput = ((FilterEditText)bindings[5]);
        this.ivImage = ((ImageView)bindings[1]);
        // Clears the lookup tag once the view has been found, so it does not stay on the view.
        this.ivImage.setTag(null);
        this.mboundView0 = ((RelativeLayout)bindings[0]);
        this.mboundView0.setTag(null);
        this.recycleViewWordSpell = ((RecyclerView)bindings[3]);
        this.relativeLayout = ((RelativeLayout)bindings[2]);
        this.tvContent = ((TextView)bindings[4]);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4, which still passes the 0x7 test in executeBindings and
     * so forces a complete rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, that is, after a change and before
     * executeBindings has consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the id is BR.vm, so a caller can tell whether this layout uses that
     * variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A non-null object that is not an ActualTrainVm throws ClassCastException at the cast, and any other
        // id returns false.
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new vm before marking bit 0x2, so that the rebind this requests reads the new
     * value.
     */
    public void setVm(@Nullable ActualTrainVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners on this binding that vm changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ActualTrainVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField reports a set() with field id 0, which marks bit 0x1 and returns true so
     * that a rebind follows; other field ids cause no update.
     */
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo> VmModel, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives while binding runs
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmModelImage = null;
        com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm Vm = mVm;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo> VmModel = null;
        com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo vmModelGet = null;

        // 0x7 covers all three flags: a new vm (0x2), a model change (0x1) or invalidateAll (0x4)
        // each re-reads the whole chain.
        if ((dirtyFlags & 0x7L) != 0) {


                if (Vm != null) {
                    // read vm.model
                    VmModel = Vm.model;
                }
                // Moves the slot 0 listener to the current vm.model; when vm is null, null is
                // passed and the old listener is dropped.
                updateRegistration(0, VmModel);


                if (VmModel != null) {
                    // read vm.model.get()
                    vmModelGet = VmModel.get();
                }


                if (vmModelGet != null) {
                    // read vm.model.get().image
                    vmModelImage = vmModelGet.getImage();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // vmModelImage is null whenever vm, vm.model or its value is null, and that null is
            // passed on to the adapter as is.
            com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRoundAngleImage(this.ivImage, null, vmModelImage, false);
        }
    }

    @NonNull
    public static FragmentWordSpellingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordSpellingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWordSpellingBinding)DataBindingUtil.<FragmentWordSpellingBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.fragment_word_spelling, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWordSpellingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordSpellingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.fragment_word_spelling, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWordSpellingBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordSpellingBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_word_spelling_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new FragmentWordSpellingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @Nullable
    private ActualTrainVm mVm;
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

}
