/*
 * Binds the transcript-share layout to an ActualTrainTranscriptVm, whose observable model field
 * drives four score rows: reading, gossip, writing and hearing. The constructor looks up every
 * view once. After that, setVm and changes to vm.model only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, reads eight values from the model,
 * and pushes progress values, row visibility and formatted text onto the views. The dirty bits are
 * the only state shared between the setters and the binding pass, and they are read and written
 * under the object's lock.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo;

public class LayoutActualTrainResultShareBinding extends ViewDataBinding {
    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings; slots 13 to 28 are views found
     * only by id, while slots 0 to 12 are the root and the views that carry bound expressions,
     * found through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_share_bg, 13);
        sViewsWithIds.put(R.id.iv_logo_title, 14);
        sViewsWithIds.put(R.id.iv_upper_view_bg, 15);
        sViewsWithIds.put(R.id.tv_study_title, 16);
        sViewsWithIds.put(R.id.layout_result_content, 17);
        sViewsWithIds.put(R.id.iv_result_level, 18);
        sViewsWithIds.put(R.id.layout_study_detail, 19);
        sViewsWithIds.put(R.id.tv_study_day_value, 20);
        sViewsWithIds.put(R.id.tv_study_time_value, 21);
        sViewsWithIds.put(R.id.tv_reading, 22);
        sViewsWithIds.put(R.id.tv_gossip, 23);
        sViewsWithIds.put(R.id.tv_writing, 24);
        sViewsWithIds.put(R.id.tv_hearing, 25);
        sViewsWithIds.put(R.id.tv_course_title, 26);
        sViewsWithIds.put(R.id.iv_user_header, 27);
        sViewsWithIds.put(R.id.tv_user_name, 28);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivLogoTitle;
    @NonNull
    public final android.widget.ImageView ivResultLevel;
    @NonNull
    public final android.widget.ImageView ivShareBg;
    @NonNull
    public final android.widget.ImageView ivUpperViewBg;
    @NonNull
    public final android.widget.ImageView ivUserHeader;
    @NonNull
    public final android.widget.RelativeLayout layoutResultContent;
    @NonNull
    public final android.widget.RelativeLayout layoutShare;
    @NonNull
    public final android.widget.LinearLayout layoutStudyDetail;
    @NonNull
    public final com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView progressBarGossipValue;
    @NonNull
    public final com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView progressBarHearingValue;
    @NonNull
    public final com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView progressBarReadingValue;
    @NonNull
    public final com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView progressBarWritingValue;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutGossiping;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutHearing;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutReading;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutWriting;
    @NonNull
    public final android.widget.TextView tvCourseTitle;
    @NonNull
    public final android.widget.TextView tvGossip;
    @NonNull
    public final android.widget.TextView tvGossipValue;
    @NonNull
    public final android.widget.TextView tvHearing;
    @NonNull
    public final android.widget.TextView tvHearingValue;
    @NonNull
    public final android.widget.TextView tvReading;
    @NonNull
    public final android.widget.TextView tvReadingValue;
    @NonNull
    public final android.widget.TextView tvStudyDayValue;
    @NonNull
    public final android.widget.TextView tvStudyTimeValue;
    @NonNull
    public final android.widget.TextView tvStudyTitle;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvWriting;
    @NonNull
    public final android.widget.TextView tvWritingValue;
    // variables
    @Nullable
    private ActualTrainTranscriptVm mVm;
    // bit 0: vm.model changed, bit 1: vm set, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public LayoutActualTrainResultShareBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable objects this binding can listen to; vm.model takes
        // local field id 0, the same id used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // 29 is the slot count, 0 to 28; each cast below depends on the layout holding a view of
        // that type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.ivLogoTitle = (android.widget.ImageView) bindings[14];
        this.ivResultLevel = (android.widget.ImageView) bindings[18];
        this.ivShareBg = (android.widget.ImageView) bindings[13];
        this.ivUpperViewBg = (android.widget.ImageView) bindings[15];
        this.ivUserHeader = (android.widget.ImageView) bindings[27];
        this.layoutResultContent = (android.widget.RelativeLayout) bindings[17];
        this.layoutShare = (android.widget.RelativeLayout) bindings[0];
        // Views found by their binding tags have those tags cleared once lookup is done;
        // setRootTag then links the root back to this binding.
        this.layoutShare.setTag(null);
        this.layoutStudyDetail = (android.widget.LinearLayout) bindings[19];
        this.progressBarGossipValue = (com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView) bindings[6];
        this.progressBarGossipValue.setTag(null);
        this.progressBarHearingValue = (com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView) bindings[12];
        this.progressBarHearingValue.setTag(null);
        this.progressBarReadingValue = (com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView) bindings[3];
        this.progressBarReadingValue.setTag(null);
        this.progressBarWritingValue = (com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView) bindings[9];
        this.progressBarWritingValue.setTag(null);
        this.relativeLayoutGossiping = (android.widget.RelativeLayout) bindings[4];
        this.relativeLayoutGossiping.setTag(null);
        this.relativeLayoutHearing = (android.widget.RelativeLayout) bindings[10];
        this.relativeLayoutHearing.setTag(null);
        this.relativeLayoutReading = (android.widget.RelativeLayout) bindings[1];
        this.relativeLayoutReading.setTag(null);
        this.relativeLayoutWriting = (android.widget.RelativeLayout) bindings[7];
        this.relativeLayoutWriting.setTag(null);
        this.tvCourseTitle = (android.widget.TextView) bindings[26];
        this.tvGossip = (android.widget.TextView) bindings[23];
        this.tvGossipValue = (android.widget.TextView) bindings[5];
        this.tvGossipValue.setTag(null);
        this.tvHearing = (android.widget.TextView) bindings[25];
        this.tvHearingValue = (android.widget.TextView) bindings[11];
        this.tvHearingValue.setTag(null);
        this.tvReading = (android.widget.TextView) bindings[22];
        this.tvReadingValue = (android.widget.TextView) bindings[2];
        this.tvReadingValue.setTag(null);
        this.tvStudyDayValue = (android.widget.TextView) bindings[20];
        this.tvStudyTimeValue = (android.widget.TextView) bindings[21];
        this.tvStudyTitle = (android.widget.TextView) bindings[16];
        this.tvUserName = (android.widget.TextView) bindings[28];
        this.tvWriting = (android.widget.TextView) bindings[24];
        this.tvWritingValue = (android.widget.TextView) bindings[8];
        this.tvWritingValue.setTag(null);
        setRootTag(root);
        // Marking everything dirty means the first pass fills every bound view even if setVm is
        // never called; with no vm, every row stays visible with progress 0 and text formatted
        // from 0.0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 2 alone already makes executeBindings redo
                // every view through its 0x7 mask test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false so the caller knows this layout does not accept them.
        if (BR.vm == variableId) {
            // A value of another type throws ClassCastException on this cast; null is accepted and
            // leaves the binding with no vm.
            setVm((ActualTrainTranscriptVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ActualTrainTranscriptVm Vm) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that the vm property changed, then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public ActualTrainTranscriptVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the vm.model field registered by updateRegistration in
                // executeBindings; no other local ids exist.
                return onChangeVmModel((ObservableField<ActualTrainTranscriptVo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmModel(ObservableField<ActualTrainTranscriptVo> VmModel, int fieldId) {
        switch (fieldId) {
            // ObservableField.set notifies with field id 0, so a new model value marks bit 0 and
            // returns true; any other id is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in when vm, vm.model or the model value is null: every score reads
        // as 0, so no row is hidden.
        boolean vmReadProVGoneVmH7 = false;
        boolean vmHearingProVGoneVmHFlag = false;
        boolean vmGossipProVGoneVmG = false;
        int vmHearingProVInt0 = 0;
        java.lang.String vmGetWriteV2 = null;
        int vmReadProVInt0 = 0;
        double vmGetGossipV = 0.0;
        int vmWriteProVInt0 = 0;
        int vmHearingProVGoneVmH11 = 0;
        boolean vmWriteProVGoneVmH5 = false;
        java.lang.String vmGetGossipValue4_jia_v = null;
        com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm vm = mVm;
        int vmWriteProVGoneVmI = 0;
        int vmGossipProVInt0 = 0;
        int vmReadProVGoneVmI = 0;
        double vmGetHearingV = 0;
        java.lang.String vmGetHearingValue3_jia_v = null;
        java.lang.String vmGetReadPValue2_jia_v = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo> vmModel = null;
        int vmGossipProVGoneVmGFlag = 0;
        double vmGetWriteV = 0;
        com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo vmModelGet = null;
        double vmGetReadV7 = 0;

        // Any of the three bits triggers a full recompute of every value; individual bits do not
        // select which views get updated.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Moves the change listener for local field 0 to the current model field, so later
                // set calls reach onFieldChange; a null vmModel just drops the listener.
                updateRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.model.get()
                    vmModelGet = vmModel.get();
                }


                // The four int ...ProV values feed both the progress bars and the row visibility,
                // while the four double ...V values feed the value text.
                if (vmModelGet != null) {
                    // read vm.model.get().getReadProV()
                    vmReadProVInt0 = vmModelGet.getReadProV();
                    // read vm.model.get().getHearingProV()
                    vmHearingProVInt0 = vmModelGet.getHearingProV();
                    // read vm.model.get().getGossipV()
                    vmGetGossipV = vmModelGet.getGossipV();
                    // read vm.model.get().getWriteProV()
                    vmWriteProVInt0 = vmModelGet.getWriteProV();
                    // read vm.model.get().getWriteV()
                    vmGetWriteV = vmModelGet.getWriteV();
                    // read vm.model.get().getHearingV()
                    vmGetHearingV = vmModelGet.getHearingV();
                    // read vm.model.get().getFossipProV()
                    vmGossipProVInt0 = vmModelGet.getFossipProV();
                    // read vm.model.get().getReadV()
                    vmGetReadV7 = vmModelGet.getReadV();
                }


                // read vm.model.get().getReadProV() == -1
                vmReadProVGoneVmH7 = (vmReadProVInt0) == (-1);
                // read vm.model.get().getHearingProV() == -1
                vmHearingProVGoneVmHFlag = (vmHearingProVInt0) == (-1);
            // read tvGossipValue.getResources()
            android.content.res.Resources tvGossipValueGetResources = tvGossipValue.getResources();
            // read tvGossipValue.getResources().getString(R.string.transcript_jia_v, vm.model.get().getGossipV())
            vmGetGossipValue4_jia_v = tvGossipValueGetResources.getString(R.string.transcript_jia_v, vmGetGossipV);
            // read vm.model.get().getWriteProV() == -1
            vmWriteProVGoneVmH5 = (vmWriteProVInt0) == (-1);
            // read tvWritingValue.getResources()
            android.content.res.Resources tvWritingValueGetResources = tvWritingValue.getResources();
            // read tvWritingValue.getResources().getString(R.string.transcript_jia_v, vm.model.get().getWriteV())
            vmGetWriteV2 = tvWritingValueGetResources.getString(R.string.transcript_jia_v, vmGetWriteV);
            // read tvHearingValue.getResources()
            android.content.res.Resources tvHearingValueGetResources = tvHearingValue.getResources();
            // read tvHearingValue.getResources().getString(R.string.transcript_jia_v, vm.model.get().getHearingV())
            vmGetHearingValue3_jia_v = tvHearingValueGetResources.getString(R.string.transcript_jia_v, vmGetHearingV);
            // read vm.model.get().getFossipProV() == -1
            vmGossipProVGoneVmG = (vmGossipProVInt0) == (-1);
            // read tvReadingValue.getResources()
            android.content.res.Resources tvReadingValueGetResources = tvReadingValue.getResources();
            // read tvReadingValue.getResources().getString(R.string.transcript_jia_v, vm.model.get().getReadV())
            vmGetReadPValue2_jia_v = tvReadingValueGetResources.getString(R.string.transcript_jia_v, vmGetReadV7);
        // The bits 0x8 to 0x400 are set only in this local copy, one pair per row, recording which
        // side of that row's -1 test was taken; mDirtyFlags never receives them.
        if((dirtyFlags & 0x7L) != 0) {
            if(vmReadProVGoneVmH7) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(vmHearingProVGoneVmHFlag) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(vmWriteProVGoneVmH5) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read vm.model.get().getHearingProV() == -1 ? View.GONE : View.VISIBLE
            vmHearingProVGoneVmH11 = ((vmHearingProVGoneVmHFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read vm.model.get().getWriteProV() == -1 ? View.GONE : View.VISIBLE
            vmWriteProVGoneVmI = ((vmWriteProVGoneVmH5) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        if((dirtyFlags & 0x7L) != 0) {
            if(vmGossipProVGoneVmG) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
            // read vm.model.get().getReadProV() == -1 ? View.GONE : View.VISIBLE
            vmReadProVGoneVmI = ((vmReadProVGoneVmH7) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read vm.model.get().getFossipProV() == -1 ? View.GONE : View.VISIBLE
            vmGossipProVGoneVmGFlag = ((vmGossipProVGoneVmG) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Example: if getWriteProV() returns -1, relativeLayoutWriting becomes GONE and -1 is
        // still passed to its progress bar; if it returns 45, the row is VISIBLE and the bar
        // receives 45.
        if ((dirtyFlags & 0x7L) != 0) {

                // ProgressViewAdapter.setProgressValue receives the raw ...ProV int for each row,
                // with no clamping here.
                com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarGossipValue, vmGossipProVInt0);
                com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarHearingValue, vmHearingProVInt0);
                com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarReadingValue, vmReadProVInt0);
                com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarWritingValue, vmWriteProVInt0);
            // A visibility value is View.GONE only when that row's ...ProV is exactly -1; any
            // other value, including 0 or -2, keeps the row visible.
            this.relativeLayoutGossiping.setVisibility(vmGossipProVGoneVmGFlag);
            this.relativeLayoutHearing.setVisibility(vmHearingProVGoneVmH11);
            this.relativeLayoutReading.setVisibility(vmReadProVGoneVmI);
            this.relativeLayoutWriting.setVisibility(vmWriteProVGoneVmI);
            // Each value string is produced from the same transcript_jia_v resource, formatted
            // with that row's double score.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGossipValue, vmGetGossipValue4_jia_v);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHearingValue, vmGetHearingValue3_jia_v);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadingValue, vmGetReadPValue2_jia_v);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWritingValue, vmGetWriteV2);
        }
    }
    /**
     * Uses the default DataBindingComponent; root and attachToRoot behave as they do for
     * LayoutInflater.
     */
    @NonNull
    public static LayoutActualTrainResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and returns the binding created for its root view.
     */
    @NonNull
    public static LayoutActualTrainResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutActualTrainResultShareBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.layout_actual_train_result_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutActualTrainResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root gets no layout params from a parent, then runs the tag
     * check in bind.
     */
    @NonNull
    public static LayoutActualTrainResultShareBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.layout_actual_train_result_share, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutActualTrainResultShareBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only this layout's root carries this tag, so any other view, or one with no tag, throws a
     * RuntimeException instead of mapping the wrong views.
     */
    @NonNull
    public static LayoutActualTrainResultShareBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_actual_train_result_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutActualTrainResultShareBinding(bindingComponent, view);
    }
}
