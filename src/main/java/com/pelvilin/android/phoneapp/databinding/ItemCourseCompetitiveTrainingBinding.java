/*
 * Connects a list item made of an image, a layout and three text views to a TodayCourseItem, and
 * fills the three text views from the TodayCourseBody held in the item's observable model field. A
 * bitmask of dirty flags records what has changed. setVm, invalidateAll and a change notice from
 * the observed model each set a bit and ask for a rebind. executeBindings later reads and clears
 * the mask under the object's lock and rewrites the texts. The static inflate and bind methods
 * build instances, and bind only accepts a root view that carries this layout's tag.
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
import com.pelvilin.android.phoneapp.business.main.adapter.TodayCourseItem;
import com.pelvilin.android.phoneapp.models.vos.main.TodayCourseBody;

public class ItemCourseCompetitiveTrainingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no bound expression to their slots in the array from
     * mapBindings, here 4 and 5, after the bound views in slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final LinearLayout linearLayoutCourseStudy;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bit 1 means the model field fired a change, bit 2 means a new vm was set and bit 4 means
     * invalidateAll; executeBindings tests all three at once with the mask 7.
     */
    private long mDirtyFlags;
    @Nullable
    private TodayCourseItem mVm;

    public ItemCourseCompetitiveTrainingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, slot 0, which executeBindings points
        // at vm.model.
        super(bindingComponent, root, 1);
        // Marks everything dirty while the views are mapped; invalidateAll below narrows this to
        // 4, which still passes the mask 7, so the first pass writes every text.
        this.mDirtyFlags = -1L;
        // Six slots: the root and the three text views, found by their binding tags, at 0 to 3,
        // plus the two id-only views at 4 and 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivLevel = (ImageView) bindings[5];
        this.linearLayoutCourseStudy = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's marker tag is cleared once the view is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_course_study, 4);
        sViewsWithIds.put(R.id.iv_level, 5);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, from any setter or invalidation until executeBindings
            // clears the mask.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is not handled and yields false.
        if (BR.vm == variableId) {
            setVm((TodayCourseItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable TodayCourseItem Vm) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Tells observers of this binding that vm changed, then schedules the pass that rewrites
        // the texts.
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
                // Slot 0 is the only registered field, so any other slot returns false and causes
                // no rebind.
                return onChangeVmModel((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmModel(ObservableField<TodayCourseBody> todayCourseBodyObservableField, int fieldId) {
        // Only fieldId 0 sets bit 1; returning true lets the base class schedule a rebind, while
        // false ignores the notice.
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
            // Copying and clearing the flags together under the lock means a change that arrives
            // during the pass sets fresh bits and causes another pass, so it is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String vmModelPart = null;
        String vmModelPartTitle = null;
        TodayCourseItem vm = this.mVm;
        String vmModelStudyTitle = null;
        ObservableField<TodayCourseBody> vmModel = null;
        TodayCourseBody vmModelGet = null;
        if ((dirtyFlags & 7) != 0) {
            if (vm != null) {
                vmModel = vm.model;
            }
            // Points the slot 0 listener at the current model, or drops it when the vm or its
            // model is null, so later changes to the model reach onChangeVmModel.
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                vmModelGet = vmModel.get();
            }
            // A null vm, model or model value leaves all three strings null, and the text views
            // are still written with null.
            if (vmModelGet != null) {
                vmModelPart = vmModelGet.getPart();
                vmModelPartTitle = vmModelGet.getPartTitle();
                vmModelStudyTitle = vmModelGet.getStudyTitle();
            }
        }
        // Example: after setVm the mask is 2, and 2 & 7 = 2, so part, part title and study title
        // go to the first, second and third text views.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmModelPart);
            TextViewBindingAdapter.setText(this.mboundView2, vmModelPartTitle);
            TextViewBindingAdapter.setText(this.mboundView3, vmModelStudyTitle);
        }
    }

    @NonNull
    public static ItemCourseCompetitiveTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCompetitiveTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCourseCompetitiveTrainingBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_competitive_training, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseCompetitiveTrainingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCompetitiveTrainingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so the root's layout parameters
        // from a parent are not applied.
        return bind(inflater.inflate(R.layout.item_course_competitive_training, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseCompetitiveTrainingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCompetitiveTrainingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, including null, throws rather than
        // binding the wrong views.
        if ("layout/item_course_competitive_training_0".equals(view.getTag())) {
            return new ItemCourseCompetitiveTrainingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
