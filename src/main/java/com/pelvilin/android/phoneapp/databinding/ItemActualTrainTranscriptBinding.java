/*
 * Binds one transcript row: the row's ActualTrainTranscriptVm exposes an ObservableField model
 * whose ActualTrainTranscriptVo supplies a date, a course title, a user time and three score and
 * progress pairs for hearing, gossip and practice. setVm, or a change notification on vm.model,
 * sets a dirty bit and asks for a rebind. executeBindings then takes the bits, re-registers the
 * observer on the current model field, formats texts through string resources and pushes them,
 * with the progress values, into nine views. All dirty state lives in mDirtyFlags, guarded by
 * synchronizing on this.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo;

public class ItemActualTrainTranscriptBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-mapped views take slots 10 to 20; slots 1 to 9 hold the views found through their binding
     * tags, which are the ones that receive values in executeBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_item, 10);
        sViewsWithIds.put(R.id.tv_transcript, 11);
        sViewsWithIds.put(R.id.check_box_show, 12);
        sViewsWithIds.put(R.id.layout_result_content, 13);
        sViewsWithIds.put(R.id.iv_result_level, 14);
        sViewsWithIds.put(R.id.relative_layout_hearing, 15);
        sViewsWithIds.put(R.id.tv_hearing, 16);
        sViewsWithIds.put(R.id.relative_layout_gossip, 17);
        sViewsWithIds.put(R.id.tv_gossip, 18);
        sViewsWithIds.put(R.id.relative_layout_practice, 19);
        sViewsWithIds.put(R.id.tv_practice, 20);
    }

    @NonNull
    public final CheckBox checkBoxShow;
    @NonNull
    public final ImageView ivResultLevel;
    @NonNull
    public final RelativeLayout layoutItem;
    @NonNull
    public final RelativeLayout layoutResultContent;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progressBarGossipValue;
    @NonNull
    public final ProgressBar progressBarHearingValue;
    @NonNull
    public final ProgressBar progressBarPracticeValue;
    @NonNull
    public final RelativeLayout relativeLayoutGossip;
    @NonNull
    public final RelativeLayout relativeLayoutHearing;
    @NonNull
    public final RelativeLayout relativeLayoutPractice;
    @NonNull
    public final TextView tvDate;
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
    public final TextView tvPractice;
    @NonNull
    public final TextView tvPracticeValue;
    @NonNull
    public final TextView tvTranscript;
    @NonNull
    public final TextView tvTranscriptTime;
    @Nullable
    private ActualTrainTranscriptVm mVm;
    /**
     * Bit 0x1 marks a change inside vm.model, 0x2 a new vm and 0x4 a full invalidation;
     * executeBindings treats any of them, under mask 0x7, the same way.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemActualTrainTranscriptBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, used as local id 0 for vm.model.
        super(bindingComponent, root, 1);
        // 21 slots: the root at 0, the nine bound views at 1 to 9 and the eleven id-mapped views
        // at 10 to 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.checkBoxShow = (CheckBox) bindings[12];
        this.ivResultLevel = (ImageView) bindings[14];
        this.layoutItem = (RelativeLayout) bindings[10];
        this.layoutResultContent = (RelativeLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view has its lookup tag cleared once located; setRootTag below then ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.progressBarGossipValue = (ProgressBar) bindings[7];
        this.progressBarGossipValue.setTag(null);
        this.progressBarHearingValue = (ProgressBar) bindings[5];
        this.progressBarHearingValue.setTag(null);
        this.progressBarPracticeValue = (ProgressBar) bindings[9];
        this.progressBarPracticeValue.setTag(null);
        this.relativeLayoutGossip = (RelativeLayout) bindings[17];
        this.relativeLayoutHearing = (RelativeLayout) bindings[15];
        this.relativeLayoutPractice = (RelativeLayout) bindings[19];
        this.tvDate = (TextView) bindings[1];
        this.tvDate.setTag(null);
        this.tvFinishCourseTitle = (TextView) bindings[2];
        this.tvFinishCourseTitle.setTag(null);
        this.tvGossip = (TextView) bindings[18];
        this.tvGossipValue = (TextView) bindings[6];
        this.tvGossipValue.setTag(null);
        this.tvHearing = (TextView) bindings[16];
        this.tvHearingValue = (TextView) bindings[4];
        this.tvHearingValue.setTag(null);
        this.tvPractice = (TextView) bindings[20];
        this.tvPracticeValue = (TextView) bindings[8];
        this.tvPracticeValue.setTag(null);
        this.tvTranscript = (TextView) bindings[11];
        this.tvTranscriptTime = (TextView) bindings[3];
        this.tvTranscriptTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4 and drops any other bits, since a full pass already covers them.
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
        if (BR.vm == variableId) {
            setVm((ActualTrainTranscriptVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ActualTrainTranscriptVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Marks the vm bit, then notifies listeners about the vm property and schedules
            // executeBindings; a null vm is accepted and the next pass fills the views with
            // defaults.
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
        // Local id 0 is the vm.model field registered in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeVmModel((ObservableField<ActualTrainTranscriptVo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (fieldId 0, as ObservableField sends when a new value is set) sets
     * 0x1 and returns true, which lets the base class schedule a rebind; other field ids return
     * false.
     */
    private boolean onChangeVmModel(ObservableField<ActualTrainTranscriptVo> vmModel, int fieldId) {
        // 0 means every property changed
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
        // Copies and clears the flags under the lock, so a change arriving during this pass sets a
        // new bit and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmModelCourseTitleTranscriptFinishCourseTitleTvFinishCourseTitleAndroidStringTranscriptCourseTitleVmModelCourseTitle = null;
        double vmPracticeV = 0.0;
        double vmModelPracticeV = 0.0;
        String tvGossipValueResourcesGetStringRTranscriptJiaVVmModelGossipV = null;
        int vmGossipProV = 0;
        int vmModelFossipProV = 0;
        String vmModelCourseTitle = null;
        ActualTrainTranscriptVm vm = mVm;
        double vmGossipV = 0.0;
        double vmModelGossipV = 0.0;
        int vmHearingProV = 0;
        double vmHearingV = 0.0;
        double vmModelHearingV = 0.0;
        String tvHearingValueResourcesGetStringRTranscriptJiaVVmModelHearingV = null;
        String vmPracticeDate = null;
        int vmModelHearingProV = 0;
        String vmModelPracticeDate = null;
        String tvTranscriptTimeResourcesGetStringRTranscriptTimeVmModelUserTime = null;
        int vmModelPracticeProV = 0;
        String tvPracticeValueResourcesGetStringRTranscriptJiaVVmModelPracticeV = null;
        int vmPracticeProV = 0;
        ObservableField<ActualTrainTranscriptVo> vmModel = null;
        ActualTrainTranscriptVo vmModelGet = null;
        String vmModelUserTime = null;
        String vmUserTime = null;

        // Every flag leads to the same full read; for example, a change of only vm.model (0x1)
        // still reformats all six texts and resets the three bars.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no vm, vmModel stays null and the updateRegistration call below drops the
                // listener on any previously observed field.
                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // observe vm.model so that a new value triggers a rebind
                updateRegistration(0, vmModel);

                if (vmModel != null) {
                    // read vm.model.get()
                    vmModelGet = vmModel.get();
                }

                // If the model field holds no value, the getters are skipped and the defaults
                // declared above stay: 0 for progress, 0.0 for scores and null for strings.
                if (vmModelGet != null) {
                    // read vm.model.hearingProV
                    vmModelHearingProV = vmModelGet.getHearingProV();
                    // read vm.model.courseTitle
                    vmModelCourseTitle = vmModelGet.getCourseTitle();
                    // read vm.model.practiceV
                    vmModelPracticeV = vmModelGet.getPracticeV();
                    // read vm.model.gossipV
                    vmModelGossipV = vmModelGet.getGossipV();
                    // read vm.model.hearingV
                    vmModelHearingV = vmModelGet.getHearingV();
                    // read vm.model.practiceDate
                    vmModelPracticeDate = vmModelGet.getPracticeDate();
                    // read vm.model.fossipProV
                    vmModelFossipProV = vmModelGet.getFossipProV();
                    // read vm.model.userTime
                    vmModelUserTime = vmModelGet.getUserTime();
                    // read vm.model.practiceProV
                    vmModelPracticeProV = vmModelGet.getPracticeProV();
                }

                // read @string/transcript_course_title
                vmModelCourseTitleTranscriptFinishCourseTitleTvFinishCourseTitleAndroidStringTranscriptCourseTitleVmModelCourseTitle = tvFinishCourseTitle.getResources().getString(R.string.transcript_course_title, vmModelCourseTitle);
                // The score doubles go to the transcript_jia_v format as boxed arguments, so its
                // placeholder must accept a floating value; with an empty model each is 0.0.
                vmPracticeV = vmModelPracticeV;
                // read @string/transcript_jia_v
                tvPracticeValueResourcesGetStringRTranscriptJiaVVmModelPracticeV = tvPracticeValue.getResources().getString(R.string.transcript_jia_v, vmPracticeV);
                vmPracticeProV = vmModelPracticeProV;
                vmGossipV = vmModelGossipV;
                // read @string/transcript_jia_v
                tvGossipValueResourcesGetStringRTranscriptJiaVVmModelGossipV = tvGossipValue.getResources().getString(R.string.transcript_jia_v, vmGossipV);
                // The gossip bar's value comes from getFossipProV, while the other bars read
                // getters matching their own names.
                vmGossipProV = vmModelFossipProV;
                vmHearingV = vmModelHearingV;
                // read @string/transcript_jia_v
                tvHearingValueResourcesGetStringRTranscriptJiaVVmModelHearingV = tvHearingValue.getResources().getString(R.string.transcript_jia_v, vmHearingV);
                vmHearingProV = vmModelHearingProV;
                // The practice date goes to tvDate unformatted, while the user time is passed
                // through the transcript_time string.
                vmPracticeDate = vmModelPracticeDate;
                vmUserTime = vmModelUserTime;
                // read @string/transcript_time
                tvTranscriptTimeResourcesGetStringRTranscriptTimeVmModelUserTime = tvTranscriptTime.getResources().getString(R.string.transcript_time, vmUserTime);
        }
        // Uses the same mask as the read block, so every recomputed value is written and a pass
        // with no flags touches no view.
        if ((dirtyFlags & 0x7L) != 0) {

            // The bars take the int progress values; the score texts below show the separate
            // double values.
            this.progressBarGossipValue.setProgress(vmGossipProV);
            this.progressBarHearingValue.setProgress(vmHearingProV);
            this.progressBarPracticeValue.setProgress(vmPracticeProV);
            TextViewBindingAdapter.setText(this.tvDate, vmPracticeDate);
            TextViewBindingAdapter.setText(this.tvFinishCourseTitle, vmModelCourseTitleTranscriptFinishCourseTitleTvFinishCourseTitleAndroidStringTranscriptCourseTitleVmModelCourseTitle);
            TextViewBindingAdapter.setText(this.tvGossipValue, tvGossipValueResourcesGetStringRTranscriptJiaVVmModelGossipV);
            TextViewBindingAdapter.setText(this.tvHearingValue, tvHearingValueResourcesGetStringRTranscriptJiaVVmModelHearingV);
            TextViewBindingAdapter.setText(this.tvPracticeValue, tvPracticeValueResourcesGetStringRTranscriptJiaVVmModelPracticeV);
            TextViewBindingAdapter.setText(this.tvTranscriptTime, tvTranscriptTimeResourcesGetStringRTranscriptTimeVmModelUserTime);
        }
    }
    @NonNull
    public static ItemActualTrainTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemActualTrainTranscriptBinding>inflate(inflater, R.layout.item_actual_train_transcript, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemActualTrainTranscriptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTranscriptBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then bind checks the
        // root tag before building the binding.
        return bind(inflater.inflate(R.layout.item_actual_train_transcript, null, false), bindingComponent);
    }
    @NonNull
    public static ItemActualTrainTranscriptBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemActualTrainTranscriptBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is not this layout's marker, for example one from another
        // layout, with a RuntimeException that includes the found tag.
        if (!"layout/item_actual_train_transcript_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemActualTrainTranscriptBinding(bindingComponent, view);
    }
}
