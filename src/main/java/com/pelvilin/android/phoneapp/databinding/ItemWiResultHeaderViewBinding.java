/*
 * Binds a list-item header layout to a WholeImitateStudyResultVm and fills three TextViews with
 * formatted strings built from the title, value and user time of the vm's observable model. A long
 * bit mask of dirty flags records what changed. setVm and change events from the observed model
 * field set bits and schedule a rebind. executeBindings takes and clears the mask under the lock,
 * moves the change listener to the model field the current vm holds, and writes the texts. Views
 * are looked up once in the constructor, and bind() checks the root's layout tag before building a
 * binding.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ItemWiResultHeaderViewBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that carry ids but no expressions to slots 4 and 5 of the bindings array,
     * after the tag-indexed slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_voice_t, 4);
        sViewsWithIds.put(R.id.progress_bar_voice_value, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView progressBarVoiceValue;
    @NonNull
    public final android.widget.TextView tvVoiceT;
    @NonNull
    public final android.widget.TextView tvVoiceValue;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm mVm;
    /**
     * Slot 0 is the only observable slot, the one registered by updateRegistration(0,
     * vmModelField); change events from any other slot return false and trigger no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0, the whole-object change an ObservableField sends from set, marks flag
     * 0x1 dirty and returns true; other property ids are ignored.
     */
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo> VmModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public ItemWiResultHeaderViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves the single observable-registration slot used for vm.model.
        super(bindingComponent, root, 1);
        // Returns six slots: views tagged by the layout land at their tag index (0 to 3), and
        // views listed in sViewsWithIds land at the mapped index (4 and 5).
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag that mapBindings used, for each view bound by an expression; the
        // unbound views at slots 4 and 5 keep their tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBarVoiceValue = (com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView) bindings[5];
        this.tvVoiceT = (android.widget.TextView) bindings[4];
        this.tvVoiceValue = (android.widget.TextView) bindings[3];
        this.tvVoiceValue.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass writes all three texts even before any vm is
        // set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the initial all-ones mask with flag 2 alone; because
                // executeBindings tests 0x7, this one bit still reruns every expression.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x2, tells property observers that vm changed, and schedules executeBindings; null
     * is accepted and then yields null title and time and a 0.0 value.
     */
    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm getVm() {
        return mVm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset inside the lock, so a change that arrives while the views
        // are being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringMboundView1 = null;
        com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm vm = mVm;
        java.lang.String javaLangStringTvVoiceValueAndroidStringTranscriptJiaVVmModelValueJavaLangObject = null;
        java.lang.String javaLangStringMboundView2AndroidStringTranscriptTimeVmModelUserTime = null;
        double vmModelValue = 0.0;
        java.lang.String title = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo> vmModelField = null;
        com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo vmModel = null;
        java.lang.String userTime = null;

        // Any of flags 0x1, 0x2 or 0x4 recomputes all three strings; for example, a mask of 0x2
        // after setVm gives 0x2 & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.model
                    vmModelField = vm.model;
                }
                // The registration must run even when the field is null, so that the listener
                // leaves the model field of a previous vm and stale changes stop marking this
                // binding dirty.
                updateRegistration(0, vmModelField);

                if (vmModelField != null) {
                    vmModel = vmModelField.get();
                }

                // When vm or its model is missing, title and userTime stay null and the value
                // stays 0.0, and the format calls below still run with those defaults.
                if (vmModel != null) {
                    // read vm.model.title
                    title = vmModel.getTitle();
                    // read vm.model.value
                    vmModelValue = vmModel.getValue();
                    // read vm.model.userTime
                    userTime = vmModel.getUserTime();
                }


                // read @string/whole_imitate_study_title
                javaLangStringMboundView1 = mboundView1.getResources().getString(R.string.whole_imitate_study_title, title);
                // read @string/transcript_jia_v
                javaLangStringTvVoiceValueAndroidStringTranscriptJiaVVmModelValueJavaLangObject = tvVoiceValue.getResources().getString(R.string.transcript_jia_v, vmModelValue);
                // read @string/transcript_time
                javaLangStringMboundView2AndroidStringTranscriptTimeVmModelUserTime = mboundView2.getResources().getString(R.string.transcript_time, userTime);
        }
        // The same mask guards the writes. Each string comes from getString with format arguments,
        // and the value is passed as a double.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringMboundView1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringMboundView2AndroidStringTranscriptTimeVmModelUserTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoiceValue, javaLangStringTvVoiceValueAndroidStringTranscriptJiaVVmModelValueJavaLangObject);
        }
    }

    @NonNull
    public static ItemWiResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWiResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemWiResultHeaderViewBinding) DataBindingUtil.inflate(inflater, R.layout.item_wi_result_header_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWiResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWiResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_wi_result_header_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWiResultHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWiResultHeaderViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout has a different root tag and is rejected with a
        // RuntimeException that names the tag it has.
        if (!"layout/item_wi_result_header_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWiResultHeaderViewBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
