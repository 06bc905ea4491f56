package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyContentVm;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyVo;

/**
 * Binds the activity_whole_imitate layout to one variable, vm. Only the root and slots 1 to 3 take
 * values from vm; the other views are only exposed by id.
 */
public class ActivityWholeImitateBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 4 to 8 hold views that have ids but
        // no bound expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_whole_imitate, 4);
        sViewsWithIds.put(R.id.tv_soundmark, 5);
        sViewsWithIds.put(R.id.recycle_view_word, 6);
        sViewsWithIds.put(R.id.recycle_view_sentence, 7);
        sViewsWithIds.put(R.id.btn_start_study, 8);
    }

    @NonNull
    public final Button btnStartStudy;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final RecyclerView recycleViewSentence;
    @NonNull
    public final RecyclerView recycleViewWord;
    @NonNull
    public final Toolbar toolbarWholeImitate;
    // variables
    @Nullable
    private WholeImitateStudyContentVm mVm;
    @NonNull
    public final TextView tvSoundmark;

    public ActivityWholeImitateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields; vm.model is tracked as local field 0.
        super(bindingComponent, root, 1);
        // 9 slots cover indexes 0 to 8, so the count must stay above the highest index in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnStartStudy = (Button) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.recycleViewSentence = (RecyclerView) bindings[7];
        this.recycleViewWord = (RecyclerView) bindings[6];
        this.toolbarWholeImitate = (Toolbar) bindings[4];
        this.tvSoundmark = (TextView) bindings[5];
        // Ties this binding to root so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1 means vm.model changed, 0x2 means vm was replaced, 0x4 means a full
            // refresh. executeBindings masks with 0x7, so any one of them rebinds all three views.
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
        // 11 is vm's variable id. Any other id returns false and changes nothing. A value of the
        // wrong type fails the cast.
        if (BR.vm == variableId) {
            setVm((WholeImitateStudyContentVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted; the next pass then clears both images and the title.
     */
    public void setVm(@Nullable WholeImitateStudyContentVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public WholeImitateStudyContentVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the vm.model registration made in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeVmModel((ObservableField<WholeImitateStudyVo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmModel(ObservableField<WholeImitateStudyVo> vmModel, int fieldId) {
        // Only fieldId 0 marks the model dirty. Other ids return false and schedule nothing.
        if (fieldId == 0) {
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
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyContentVm vm = mVm;
        java.lang.String vmModelImage = null;
        java.lang.String vmModelTitle = null;
        com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyVo vmModel = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyVo> vmModelObservable = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (vm != null) {
                // read vm.model
                vmModelObservable = vm.model;
            }
            // Runs on every pass, even with null, so the listener follows the current vm.model and
            // not one from a replaced vm.
            updateRegistration(0, vmModelObservable);


            if (vmModelObservable != null) {
                // read vm.model.get()
                vmModel = vmModelObservable.get();
            }


            // A null vm, a null model field or a null value leaves image and title null. Those
            // nulls are still pushed to the views.
            if (vmModel != null) {
                // read vm.model.image
                vmModelImage = vmModel.getImage();
                // read vm.model.title
                vmModelTitle = vmModel.getTitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The same image string feeds both image views, with no placeholder drawable.
            com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRectImage(this.mboundView1, (android.graphics.drawable.Drawable) null, vmModelImage);
            com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRectAndBlurImage(this.mboundView2, (android.graphics.drawable.Drawable) null, vmModelImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmModelTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates the data binding glue layer.
     *
     * @param layoutInflate The LayoutInflater used to inflate the binding layout.
     */
    @NonNull
    public static ActivityWholeImitateBinding inflate(@NonNull LayoutInflater layoutInflate) {
        return inflate(layoutInflate, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding glue layer.
     *
     * @param layoutInflate The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent The DataBindingComponent used to perfrom data binding operations.
     */
    @NonNull
    public static ActivityWholeImitateBinding inflate(@NonNull LayoutInflater layoutInflate, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind for the tag check.
        return bind(layoutInflate.inflate(R.layout.activity_whole_imitate, null, false), bindingComponent);
    }

    /**
     * Inflates the data binding glue layer.
     *
     * @param layoutInflate The LayoutInflater used to inflate the binding layout.
     * @param viewGroup The view group used to inflate the binding layout.
     * @param attachToRoot Whether or not to attach the generated layout hierachy to the viewGroup.
     */
    @NonNull
    public static ActivityWholeImitateBinding inflate(@NonNull LayoutInflater layoutInflate, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflate, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the data binding glue layer.
     *
     * @param layoutInflate The LayoutInflater used to inflate the binding layout.
     * @param viewGroup The view group used to inflate the binding layout.
     * @param attachToRoot Whether or not to attach the generated layout hierachy to the viewGroup.
     * @param bindingComponent The DataBindingComponent used to perfrom data binding operations.
     */
    @NonNull
    public static ActivityWholeImitateBinding inflate(@NonNull LayoutInflater layoutInflate, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityWholeImitateBinding) DataBindingUtil.inflate(layoutInflate, R.layout.activity_whole_imitate, viewGroup, attachToRoot, bindingComponent);
    }

    /**
     * Binds to the data binding glue layer.
     *
     * @param view The root view of the layout.
     */
    @NonNull
    public static ActivityWholeImitateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the data binding glue layer.
     *
     * @param view The root view of the layout.
     * @param bindingComponent The DataBindingComponent used to perfrom data binding operations.
     */
    @NonNull
    public static ActivityWholeImitateBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // throws.
        if (!"layout/activity_whole_imitate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWholeImitateBinding(bindingComponent, view);
    }
}
