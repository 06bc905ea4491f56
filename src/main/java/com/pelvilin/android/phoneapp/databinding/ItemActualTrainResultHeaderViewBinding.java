/*
 * Binds the transcript header row to an ActualTrainTranscriptVm, filling a course title, a time
 * line and four score rows from the ActualTrainTranscriptVo held in vm.model. Each row has a value
 * text and a HorProgressView. A row's progress value of -1 hides its RelativeLayout, and any other
 * value shows the row and is passed to ProgressViewAdapter. setVm and changes to vm.model set
 * dirty bits and ask for a rebind. executeBindings then reads every field of the current
 * transcript at once, formats the texts with string resources, and writes all bound views
 * together.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm;

public class ItemActualTrainResultHeaderViewBinding extends ViewDataBinding {

    /**
     * Maps the views that only have ids to slots 15 to 20; slots 0 to 14 hold the tagged views
     * whose values are bound.
     */
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_result_content, 15);
        sViewsWithIds.put(R.id.iv_result_level, 16);
        sViewsWithIds.put(R.id.tv_reading, 17);
        sViewsWithIds.put(R.id.tv_gossip, 18);
        sViewsWithIds.put(R.id.tv_writing, 19);
        sViewsWithIds.put(R.id.tv_hearing, 20);
    }
    /**
     * ivResultLevel, layoutResultContent and the four label TextViews (tvGossip, tvHearing,
     * tvReading, tvWriting) are never written by executeBindings.
     */
    @NonNull
    public final ImageView ivResultLevel;
    @NonNull
    public final RelativeLayout layoutResultContent;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits 0x1 (model changed), 0x2 (new vm) and 0x4 (invalidate all) are the ones that trigger
     * work; higher bits only appear in executeBindings' local copy.
     */
    private long mDirtyFlags;
    @NonNull
    public final HorProgressView progressBarGossipValue;
    @NonNull
    public final HorProgressView progressBarHearingValue;
    @NonNull
    public final HorProgressView progressBarReadingValue;
    @NonNull
    public final HorProgressView progressBarWritingValue;
    @NonNull
    public final RelativeLayout relativeLayoutGossiping;
    @NonNull
    public final RelativeLayout relativeLayoutHearing;
    @NonNull
    public final RelativeLayout relativeLayoutReading;
    @NonNull
    public final RelativeLayout relativeLayoutWriting;
    @NonNull
    public final TextView tvFinishCourseTitle;
    @NonNull
    public final TextView tvGossip;
    @NonNull
    public final TextView tvGossipValue;
    @NonNull
    public final TextView tvHearing;
    @NonNull
    public final TextView tvHearingValue;
    @NonNull
    public final TextView tvReading;
    @NonNull
    public final TextView tvReadingValue;
    @NonNull
    public final TextView tvTranscriptTime;
    @NonNull
    public final TextView tvWriting;
    @NonNull
    public final TextView tvWritingValue;

    public ItemActualTrainResultHeaderViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, is reserved for vm.model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills 21 slots (0 to 20); the casts below depend on each slot holding the view type
        // named there.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.ivResultLevel = ((ImageView)bindings[16]);
        this.layoutResultContent = ((RelativeLayout)bindings[15]);
        this.mboundView0 = ((LinearLayout)bindings[0]);
        // Only views that take part in bindings had lookup tags, so only those have them cleared;
        // views found by id, such as ivResultLevel, are left alone.
        this.mboundView0.setTag(null);
        this.progressBarGossipValue = ((HorProgressView)bindings[8]);
        this.progressBarGossipValue.setTag(null);
        this.progressBarHearingValue = ((HorProgressView)bindings[14]);
        this.progressBarHearingValue.setTag(null);
        this.progressBarReadingValue = ((HorProgressView)bindings[5]);
        this.progressBarReadingValue.setTag(null);
        this.progressBarWritingValue = ((HorProgressView)bindings[11]);
        this.progressBarWritingValue.setTag(null);
        this.relativeLayoutGossiping = ((RelativeLayout)bindings[6]);
        this.relativeLayoutGossiping.setTag(null);
        this.relativeLayoutHearing = ((RelativeLayout)bindings[12]);
        this.relativeLayoutHearing.setTag(null);
        this.relativeLayoutReading = ((RelativeLayout)bindings[3]);
        this.relativeLayoutReading.setTag(null);
        this.relativeLayoutWriting = ((RelativeLayout)bindings[9]);
        this.relativeLayoutWriting.setTag(null);
        this.tvFinishCourseTitle = ((TextView)bindings[1]);
        this.tvFinishCourseTitle.setTag(null);
        this.tvGossip = ((TextView)bindings[18]);
        this.tvGossipValue = ((TextView)bindings[7]);
        this.tvGossipValue.setTag(null);
        this.tvHearing = ((TextView)bindings[20]);
        this.tvHearingValue = ((TextView)bindings[13]);
        this.tvHearingValue.setTag(null);
        this.tvReading = ((TextView)bindings[17]);
        this.tvReadingValue = ((TextView)bindings[4]);
        this.tvReadingValue.setTag(null);
        this.tvTranscriptTime = ((TextView)bindings[2]);
        this.tvTranscriptTime.setTag(null);
        this.tvWriting = ((TextView)bindings[19]);
        this.tvWritingValue = ((TextView)bindings[10]);
        this.tvWritingValue.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only bit 0x4, which passes the 0x7 test in executeBindings and forces a complete
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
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

    /**
     * Handles BR.vm only; a non-null object of another type fails at the cast with
     * ClassCastException, and any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the vm before marking 0x2, so that the scheduled rebind reads the new value.
     */
    public void setVm(@Nullable ActualTrainTranscriptVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo>) object, fieldId);
        }
        return false;
    }
    /**
     * A set() on the ObservableField arrives as field id 0, which marks bit 0x1 and returns true
     * to trigger a rebind.
     */
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo> VmModel, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change that arrives while this runs
        // schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets bound when vm, vm.model or its value is null: 0.0 scores, 0
        // progress values and null title and time. Because 0 is not -1, all four rows are then
        // visible with a progress value of 0.
        com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo vmModelGet = null;
        double vmModelGetWriteV = 0.0;
        double vmModelGetGossipV = 0.0;
        java.lang.String tvFinishCourseTitleAndroidStringTranscriptCourseTitleVmModelGetCourseTitle = null;
        int vmModelGetWriteProV = 0;
        double vmModelGetHearingV = 0.0;
        double vmModelGetReadV = 0.0;
        int vmModelGetFossipProV = 0;
        java.lang.String tvTranscriptTimeAndroidStringTranscriptTimeVmModelGetUserTime = null;
        int vmModelGetReadProV = 0;
        int vmModelGetHearingProV = 0;
        com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm Vm = mVm;
        java.lang.String vmModelGetCourseTitle = null;
        java.lang.String vmModelGetUserTime = null;
        java.lang.String vmModelGetWriteVTvWritingValueAndroidStringTranscriptJiaV = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo> VmModel = null;
        java.lang.String vmModelGetHearingVTvHearingValueAndroidStringTranscriptJiaV = null;
        boolean vmModelGetWriteProVInt1Int0IntegerInt2 = false;
        int vmModelGetWriteProVInt1Int0Int0Int8 = 0;
        boolean vmModelGetFossipProVInt1Int0IntegerInt2 = false;
        int vmModelGetFossipProVInt1Int0Int0Int8 = 0;
        java.lang.String vmModelGetGossipVTvGossipValueAndroidStringTranscriptJiaV = null;
        java.lang.String vmModelGetReadVTvReadingValueAndroidStringTranscriptJiaV = null;
        boolean vmModelGetReadProVInt1Int0IntegerInt2 = false;
        boolean vmModelGetHearingProVInt1Int0IntegerInt2 = false;
        int vmModelGetHearingProVInt1Int0Int0Int8 = 0;
        int vmModelGetReadProVInt1Int0Int0Int8 = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                if (Vm != null) {
                    // read vm.model
                    VmModel = Vm.model;
                }
                // Moves the slot 0 listener to the current vm.model; a null model drops the
                // previous registration.
                updateRegistration(0, VmModel);


                if (VmModel != null) {
                    // read vm.model.get()
                    vmModelGet = VmModel.get();
                }


                // All ten fields are read in one pass from the same snapshot, so the texts and
                // progress values always describe one transcript object. Below, the four -1 tests
                // decide row visibility, and the titles and scores are formatted through string
                // resources. transcript_jia_v is used for all four scores and receives a double.
                if (vmModelGet != null) {
                    // read vm.model.get().readProV
                    vmModelGetReadProV = vmModelGet.getReadProV();
                    // read vm.model.get().hearingProV
                    vmModelGetHearingProV = vmModelGet.getHearingProV();
                    // read vm.model.get().courseTitle
                    vmModelGetCourseTitle = vmModelGet.getCourseTitle();
                    // read vm.model.get().gossipV
                    vmModelGetGossipV = vmModelGet.getGossipV();
                    // read vm.model.get().writeProV
                    vmModelGetWriteProV = vmModelGet.getWriteProV();
                    // read vm.model.get().writeV
                    vmModelGetWriteV = vmModelGet.getWriteV();
                    // read vm.model.get().hearingV
                    vmModelGetHearingV = vmModelGet.getHearingV();
                    // read vm.model.get().fossipProV
                    vmModelGetFossipProV = vmModelGet.getFossipProV();
                    // read vm.model.get().userTime
                    vmModelGetUserTime = vmModelGet.getUserTime();
                    // read vm.model.get().readV
                    vmModelGetReadV = vmModelGet.getReadV();
                }


                // read (vm.model.get().readProV) == (-1)
                vmModelGetReadProVInt1Int0IntegerInt2 = (vmModelGetReadProV) == (-1);
                // read (vm.model.get().hearingProV) == (-1)
                vmModelGetHearingProVInt1Int0IntegerInt2 = (vmModelGetHearingProV) == (-1);
                // read @string/transcript_course_title
                tvFinishCourseTitleAndroidStringTranscriptCourseTitleVmModelGetCourseTitle = tvFinishCourseTitle.getResources().getString(R.string.transcript_course_title, vmModelGetCourseTitle);
                // read @string/transcript_jia_v with vm.model.get().gossipV
                vmModelGetGossipVTvGossipValueAndroidStringTranscriptJiaV = tvGossipValue.getResources().getString(R.string.transcript_jia_v, vmModelGetGossipV);
                // read (vm.model.get().writeProV) == (-1)
                vmModelGetWriteProVInt1Int0IntegerInt2 = (vmModelGetWriteProV) == (-1);
                // read @string/transcript_jia_v with vm.model.get().writeV
                vmModelGetWriteVTvWritingValueAndroidStringTranscriptJiaV = tvWritingValue.getResources().getString(R.string.transcript_jia_v, vmModelGetWriteV);
                // read @string/transcript_jia_v with vm.model.get().hearingV
                vmModelGetHearingVTvHearingValueAndroidStringTranscriptJiaV = tvHearingValue.getResources().getString(R.string.transcript_jia_v, vmModelGetHearingV);
                // read (vm.model.get().fossipProV) == (-1)
                vmModelGetFossipProVInt1Int0IntegerInt2 = (vmModelGetFossipProV) == (-1);
                // read @string/transcript_time
                tvTranscriptTimeAndroidStringTranscriptTimeVmModelGetUserTime = tvTranscriptTime.getResources().getString(R.string.transcript_time, vmModelGetUserTime);
                // read @string/transcript_jia_v with vm.model.get().readV
                vmModelGetReadVTvReadingValueAndroidStringTranscriptJiaV = tvReadingValue.getResources().getString(R.string.transcript_jia_v, vmModelGetReadV);

                // Records in the local dirtyFlags which side of the readProV == -1 test was taken:
                // 0x100 when it is -1, 0x80 otherwise.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmModelGetReadProVInt1Int0IntegerInt2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Same recording for hearingProV, using 0x10 when it is -1 and 0x8 otherwise.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmModelGetHearingProVInt1Int0IntegerInt2) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // Same recording for writeProV, using 0x40 when it is -1 and 0x20 otherwise.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmModelGetWriteProVInt1Int0IntegerInt2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Same recording for fossipProV, which drives the gossip row, using 0x400 when it
                // is -1 and 0x200 otherwise.
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmModelGetFossipProVInt1Int0IntegerInt2) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read (vm.model.get().readProV) == (-1) ? View.GONE : View.VISIBLE
                vmModelGetReadProVInt1Int0Int0Int8 = ((vmModelGetReadProVInt1Int0IntegerInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (vm.model.get().hearingProV) == (-1) ? View.GONE : View.VISIBLE
                vmModelGetHearingProVInt1Int0Int0Int8 = ((vmModelGetHearingProVInt1Int0IntegerInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (vm.model.get().writeProV) == (-1) ? View.GONE : View.VISIBLE
                vmModelGetWriteProVInt1Int0Int0Int8 = ((vmModelGetWriteProVInt1Int0IntegerInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (vm.model.get().fossipProV) == (-1) ? View.GONE : View.VISIBLE
                vmModelGetFossipProVInt1Int0Int0Int8 = ((vmModelGetFossipProVInt1Int0IntegerInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Every bound view is written in one block, so a row's visibility, progress and text
        // change together.
        if ((dirtyFlags & 0x7L) != 0) {

            // The gossip bar takes fossipProV. A value of -1 is still passed here, even though the
            // visibility below hides its row; a value of 45, for example, shows the row with 45.
            com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarGossipValue, vmModelGetFossipProV);
            com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarHearingValue, vmModelGetHearingProV);
            com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarReadingValue, vmModelGetReadProV);
            com.pelvilin.android.phoneapp.business.actualtrain.adapter.ProgressViewAdapter.setProgressValue(this.progressBarWritingValue, vmModelGetWriteProV);
            // GONE when the row's progress value is -1, VISIBLE otherwise, so a missing score
            // removes the whole row from the layout.
            this.relativeLayoutGossiping.setVisibility(vmModelGetFossipProVInt1Int0Int0Int8);
            this.relativeLayoutHearing.setVisibility(vmModelGetHearingProVInt1Int0Int0Int8);
            this.relativeLayoutReading.setVisibility(vmModelGetReadProVInt1Int0Int0Int8);
            this.relativeLayoutWriting.setVisibility(vmModelGetWriteProVInt1Int0Int0Int8);
            // The formatted strings go through TextViewBindingAdapter.setText rather than straight
            // to the views.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinishCourseTitle, tvFinishCourseTitleAndroidStringTranscriptCourseTitleVmModelGetCourseTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGossipValue, vmModelGetGossipVTvGossipValueAndroidStringTranscriptJiaV);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHearingValue, vmModelGetHearingVTvHearingValueAndroidStringTranscriptJiaV);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadingValue, vmModelGetReadVTvReadingValueAndroidStringTranscriptJiaV);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTranscriptTime, tvTranscriptTimeAndroidStringTranscriptTimeVmModelGetUserTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWritingValue, vmModelGetWriteVTvWritingValueAndroidStringTranscriptJiaV);
        }
    }

    @NonNull
    public static ItemActualTrainResultHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainResultHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemActualTrainResultHeaderViewBinding)DataBindingUtil.<ItemActualTrainResultHeaderViewBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.item_actual_train_result_header_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemActualTrainResultHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainResultHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.item_actual_train_result_header_view, null, false), bindingComponent);
    }
    @NonNull
    public static ItemActualTrainResultHeaderViewBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainResultHeaderViewBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_actual_train_result_header_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new ItemActualTrainResultHeaderViewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): (vm.model.get().hearingProV) == (-1) is false
        flag 4 (0x10L): (vm.model.get().hearingProV) == (-1) is true
        flag 5 (0x20L): (vm.model.get().writeProV) == (-1) is false
        flag 6 (0x40L): (vm.model.get().writeProV) == (-1) is true
        flag 7 (0x80L): (vm.model.get().readProV) == (-1) is false
        flag 8 (0x100L): (vm.model.get().readProV) == (-1) is true
        flag 9 (0x200L): (vm.model.get().fossipProV) == (-1) is false
        flag 10 (0x400L): (vm.model.get().fossipProV) == (-1) is true
    flag mapping end*/
    @Nullable
    private ActualTrainTranscriptVm mVm;
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

}
