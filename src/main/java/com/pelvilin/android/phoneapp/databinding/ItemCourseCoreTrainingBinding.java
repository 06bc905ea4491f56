/*
 * Binds a core-training list item to a TodayCourseItem, but only two text views take values: part
 * and part title, read from the TodayCourseBody inside the item's observable model field. The
 * image, the two layouts, the progress view and the study and challenge titles are only exposed as
 * public fields, for callers to set themselves. Changes are tracked in a dirty-flag mask. setVm,
 * invalidateAll and model change notices set bits and request a rebind, and executeBindings takes
 * and clears the mask under the lock before writing the two texts. Instances come from the static
 * inflate and bind methods, and bind checks the root's layout tag.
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
import com.pelvilin.android.phoneapp.base.ui.widget.ProgressView;
import com.pelvilin.android.phoneapp.business.main.adapter.TodayCourseItem;
import com.pelvilin.android.phoneapp.models.vos.main.TodayCourseBody;

public class ItemCourseCoreTrainingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds the six id-only views and their slots, 3 to 8, which follow the root and the two bound
     * text views at 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final LinearLayout linearLayoutCourseChallenge;
    @NonNull
    public final LinearLayout linearLayoutCourseStudy;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final TextView tvChallengeTitle;
    @NonNull
    public final TextView tvStudyTitle;
    /**
     * Bit 1 is a model change, bit 2 a new vm and bit 4 invalidateAll; any of them passes the test
     * against 7 in executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private TodayCourseItem mVm;

    public ItemCourseCoreTrainingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot, slot 0, is kept for vm.model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Nine slots: tagged views at 0 to 2 and the views listed in sViewsWithIds at 3 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivLevel = (ImageView) bindings[8];
        this.linearLayoutCourseChallenge = (LinearLayout) bindings[6];
        this.linearLayoutCourseStudy = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Views taken by id keep their tags; only the bound views above are cleared.
        this.progressView = (ProgressView) bindings[5];
        this.tvChallengeTitle = (TextView) bindings[7];
        this.tvStudyTitle = (TextView) bindings[4];
        setRootTag(root);
        // Replaces the -1 set above with 4, which still passes the mask 7, so the first pass fills
        // both texts.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_course_study, 3);
        sViewsWithIds.put(R.id.tv_study_title, 4);
        sViewsWithIds.put(R.id.progress_view, 5);
        sViewsWithIds.put(R.id.linear_layout_course_challenge, 6);
        sViewsWithIds.put(R.id.tv_challenge_title, 7);
        sViewsWithIds.put(R.id.iv_level, 8);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings resets the mask to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A value that is not a TodayCourseItem fails this cast with a ClassCastException.
            setVm((TodayCourseItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable TodayCourseItem Vm) {
        // Only the flag update is under the lock; the field is assigned before it.
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Tells observers that vm changed, then requests a rebind so the texts follow the new
        // item.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public TodayCourseItem getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds vm.model; any other slot is ignored and returns false.
                return onChangeVmModel((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmModel(ObservableField<TodayCourseBody> todayCourseBodyObservableField, int fieldId) {
        // Only fieldId 0 marks bit 1; returning true lets the base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the mask in one locked step keeps a change made during the pass
            // from being dropped; it sets new bits and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String vmModelPart = null;
        String vmModelPartTitle = null;
        TodayCourseItem vm = this.mVm;
        ObservableField<TodayCourseBody> vmModel = null;
        TodayCourseBody vmModelGet = null;
        if ((dirtyFlags & 7) != 0) {
            if (vm != null) {
                vmModel = vm.model;
            }
            // Moves the slot 0 listener to the current model, or removes it when there is none, so
            // later changes to the model set bit 1.
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                vmModelGet = vmModel.get();
            }
            // When the vm, its model or the model's value is null, both strings stay null and the
            // text views are written with null.
            if (vmModelGet != null) {
                vmModelPart = vmModelGet.getPart();
                vmModelPartTitle = vmModelGet.getPartTitle();
            }
        }
        // Example: a model change gives mask 1, and 1 & 7 = 1, so the first text view gets the
        // part and the second gets the part title.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmModelPart);
            TextViewBindingAdapter.setText(this.mboundView2, vmModelPartTitle);
        }
    }

    @NonNull
    public static ItemCourseCoreTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCoreTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding for it.
        return (ItemCourseCoreTrainingBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_core_training, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseCoreTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCoreTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the new view directly, so no parent layout
        // parameters are applied.
        return bind(inflater.inflate(R.layout.item_course_core_training, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseCoreTrainingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCoreTrainingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding is refused with a RuntimeException unless the root carries this layout's tag; a
        // null tag fails too.
        if ("layout/item_course_core_training_0".equals(view.getTag())) {
            return new ItemCourseCoreTrainingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
