/*
 * Connects the main screen's views to a HomeIndexVm and a Presenter, and hands both to an included
 * week-value layout binding held in mboundView1. It observes the ObservableField vm.model as local
 * field 0. Replacing that field's value sets a dirty bit and causes a rebind that reads the
 * model's learnRecordVO: the account avatar goes into ivHeadImg, learnDay into mboundView3 and
 * rank, formatted through R.string.my_rank, into mboundView4. mDirtyFlags holds four bits, guarded
 * by synchronizing on this: 0x1 model value, 0x2 vm, 0x4 listener and 0x8 full bind. Taps on seven
 * views reach the presenter through _internalCallbackOnClick.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ActivityMainBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts are sized for all 22 bindings. Index 1 holds an include tagged
        // "layout_value_week", and its binding, made from R.layout.layout_value_week, is stored at
        // index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"layout_value_week"},
            new int[] {11},
            new int[] { R.layout.layout_value_week});
        // Indices 12 to 21 are views found by id alone; none of them is touched by
        // executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_content_layout, 12);
        sViewsWithIds.put(R.id.btn_refresh, 13);
        sViewsWithIds.put(R.id.home_scroll_view, 14);
        sViewsWithIds.put(R.id.linear_layout_head_bg, 15);
        sViewsWithIds.put(R.id.linear_head_content, 16);
        sViewsWithIds.put(R.id.tv_home_average_time, 17);
        sViewsWithIds.put(R.id.tv_course_name, 18);
        sViewsWithIds.put(R.id.tv_start_now, 19);
        sViewsWithIds.put(R.id.recycle_view, 20);
        sViewsWithIds.put(R.id.navigation_list_view, 21);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout btnCustomCourse;
    @NonNull
    public final android.widget.Button btnRefresh;
    @NonNull
    public final android.widget.FrameLayout btnStartNow;
    @NonNull
    public final android.widget.FrameLayout btnWeekProgress;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.LinearLayout homeContentLayout;
    @NonNull
    public final android.support.v4.widget.NestedScrollView homeScrollView;
    @NonNull
    public final android.widget.ImageView ivHeadImg;
    @NonNull
    public final android.widget.LinearLayout linearHeadContent;
    @NonNull
    public final android.widget.LinearLayout linearLayoutHeadBg;
    @NonNull
    public final android.widget.ListView navigationListView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleView;
    @NonNull
    public final android.widget.TextView tvAnewCustomization;
    @NonNull
    public final android.widget.TextView tvCourseName;
    @NonNull
    public final android.widget.TextView tvCustomCourse;
    @NonNull
    public final android.widget.TextView tvHomeAverageTime;
    @NonNull
    public final android.widget.TextView tvStartNow;
    @NonNull
    public final android.widget.TextView tvWeekProgress;
    /**
     * The included binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all pass their work on to it, so its state follows this binding's.
     */
    private final LayoutValueWeekBinding mboundView1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.main.vm.HomeIndexVm mVm;
    @Nullable
    private com.pelvilin.android.phoneapp.business.common.Presenter mListener;
    // runtime
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback22;
    // state
    private long mDirtyFlags = -1L;
    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field: vm.model, registered at id 0 by updateRegistration.
        super(bindingComponent, root, 1);
        // 22 views in total, indices 0 to 21.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnCustomCourse = (android.widget.FrameLayout) bindings[7];
        // Clearing the tag removes the marker mapping used to find this view. Views found by id,
        // such as btnRefresh, keep theirs.
        this.btnCustomCourse.setTag(null);
        this.btnRefresh = (android.widget.Button) bindings[13];
        this.btnStartNow = (android.widget.FrameLayout) bindings[6];
        this.btnStartNow.setTag(null);
        this.btnWeekProgress = (android.widget.FrameLayout) bindings[9];
        this.btnWeekProgress.setTag(null);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.homeContentLayout = (android.widget.LinearLayout) bindings[12];
        this.homeScrollView = (android.support.v4.widget.NestedScrollView) bindings[14];
        this.ivHeadImg = (android.widget.ImageView) bindings[2];
        this.ivHeadImg.setTag(null);
        this.linearHeadContent = (android.widget.LinearLayout) bindings[16];
        this.linearLayoutHeadBg = (android.widget.LinearLayout) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutValueWeekBinding) bindings[11];
        // Registers mboundView1 as contained in this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.navigationListView = (android.widget.ListView) bindings[21];
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[20];
        this.tvAnewCustomization = (android.widget.TextView) bindings[5];
        this.tvAnewCustomization.setTag(null);
        this.tvCourseName = (android.widget.TextView) bindings[18];
        this.tvCustomCourse = (android.widget.TextView) bindings[8];
        this.tvCustomCourse.setTag(null);
        this.tvHomeAverageTime = (android.widget.TextView) bindings[17];
        this.tvStartNow = (android.widget.TextView) bindings[19];
        this.tvWeekProgress = (android.widget.TextView) bindings[10];
        this.tvWeekProgress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 6);
        mCallback28 = new OnClickListener(this, 7);
        mCallback25 = new OnClickListener(this, 4);
        mCallback26 = new OnClickListener(this, 5);
        mCallback23 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 3);
        // The ids pair with views in executeBindings: ivHeadImg 1, tvAnewCustomization 2,
        // btnStartNow 3, btnCustomCourse 4, tvCustomCourse 5, btnWeekProgress 6, tvWeekProgress 7.
        mCallback22 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough for a full pass, because every mask in executeBindings (0xb,
                // 0xc, 0xa) includes it. Assigning rather than ORing clears the other bits, which
                // the full pass covers anyway.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included binding too, so both redraw fully on the next pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one has dirty bits.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.pelvilin.android.phoneapp.business.main.vm.HomeIndexVm) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.pelvilin.android.phoneapp.business.common.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2. That bit falls inside 0xb, so the model chain is read again and the observation
     * moves to the new vm.model, and inside 0xa, so the new vm is passed to mboundView1.
     */
    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.main.vm.HomeIndexVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.main.vm.HomeIndexVm getVm() {
        return mVm;
    }
    /**
     * Sets 0x4, which only 0xc tests, so the only visible effect is giving mboundView1 the new
     * presenter. This binding's own clicks read mListener at tap time.
     */
    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.common.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.common.Presenter getListener() {
        return mListener;
    }

    /**
     * Forwards the owner so the included binding follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, vm.model, is registered. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true after setting 0x1 asks for a rebind that reads vm.model.get() again. Changes
     * reported for other field ids are ignored.
     */
    private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo> VmModel, int fieldId) {
        // field id 0 stands for a change of the whole observable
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
        // Copying and clearing under the lock keeps bits set during this pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The chain vm.model.get().learnRecordVO.account is walked one link at a time. Where a
        // link is null, the later locals keep their defaults. For example, with vm null, learnDay
        // stays 0 so mboundView3 shows "0", rank stays null when passed to my_rank, and the avatar
        // stays null when passed to loadRoundImage.
        java.lang.String vmLearnRecordVOLearnRecordVmGetRankGetLearnRecordVOGetRank = null;
        java.lang.Object vmLearnRecordVoRank = null;
        com.pelvilin.android.phoneapp.business.main.vm.HomeIndexVm vm = mVm;
        int vmLearnRecordVOLearnRecordVmGetLearnDayGetLearnRecordVOGetLearnDay = 0;
        java.lang.String vmLearnRecordVoLearnRecordVmGetLearnDayConcatenationVmLearnRecordVoLearnRecordVmGetRank = null;
        java.lang.String vmLearnRecordVoLearnRecordVmGetAccountConcatenationVmLearnRecordVoLearnRecordVmGetLearnDay = null;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo> vmModel = null;
        com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo vmModelValue = null;
        com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo.LearnRecordVo vmLearnRecordVo = null;
        com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo.AccountVo vmLearnRecordVoLearnRecordVmGetAccount = null;
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;

        // 0xb is 0x1 | 0x2 | 0x8: the model value, the vm or a full bind.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
            // Runs before the null-checked reads, so the observation always follows the vm now
            // set. A null vmModel drops the observation at id 0.
            updateRegistration(0, vmModel);


            if (vmModel != null) {
                // read vm.model.get()
                vmModelValue = vmModel.get();
            }


            if (vmModelValue != null) {
                // read vm.model.get().learnRecordVO
                vmLearnRecordVo = vmModelValue.getLearnRecordVO();
            }


            if (vmLearnRecordVo != null) {
                // read vm.model.get().learnRecordVO.learnDay
                vmLearnRecordVOLearnRecordVmGetLearnDayGetLearnRecordVOGetLearnDay = vmLearnRecordVo.getLearnDay();
                // read vm.model.get().learnRecordVO.rank
                vmLearnRecordVoRank = vmLearnRecordVo.getRank();
                // read vm.model.get().learnRecordVO.account
                vmLearnRecordVoLearnRecordVmGetAccount = vmLearnRecordVo.getAccount();
            }


            // The avatar is stored in the local with the long concatenation name, which holds only
            // this value.
            if (vmLearnRecordVoLearnRecordVmGetAccount != null) {
                // read vm.model.get().learnRecordVO.account.avatar
                vmLearnRecordVoLearnRecordVmGetAccountConcatenationVmLearnRecordVoLearnRecordVmGetLearnDay = vmLearnRecordVoLearnRecordVmGetAccount.getAvatar();
            }


            // read String.valueOf(vm.model.get().learnRecordVO.learnDay)
            vmLearnRecordVoLearnRecordVmGetLearnDayConcatenationVmLearnRecordVoLearnRecordVmGetRank = java.lang.String.valueOf(vmLearnRecordVOLearnRecordVmGetLearnDayGetLearnRecordVOGetLearnDay);
            // read @string/my_rank (vm.model.get().learnRecordVO.rank)
            vmLearnRecordVOLearnRecordVmGetRankGetLearnRecordVOGetRank = mboundView4.getResources().getString(R.string.my_rank, vmLearnRecordVoRank);
        }
        // Listeners are attached only on a full bind. Clicks read mListener at tap time, so they
        // do not have to be attached again when the presenter changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnCustomCourse.setOnClickListener(mCallback25);
            this.btnStartNow.setOnClickListener(mCallback24);
            this.btnWeekProgress.setOnClickListener(mCallback27);
            this.ivHeadImg.setOnClickListener(mCallback22);
            this.tvAnewCustomization.setOnClickListener(mCallback23);
            this.tvCustomCourse.setOnClickListener(mCallback26);
            this.tvWeekProgress.setOnClickListener(mCallback28);
        }

        // Same mask as the computation above, so views are written only when their values were
        // just recomputed.
        if ((dirtyFlags & 0xbL) != 0) {

                // bg_heard_default is passed to loadRoundImage together with the avatar value.
                com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter.loadRoundImage(this.ivHeadImg, getDrawableFromResource(ivHeadImg, R.drawable.bg_heard_default), vmLearnRecordVoLearnRecordVmGetAccountConcatenationVmLearnRecordVoLearnRecordVmGetLearnDay);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmLearnRecordVoLearnRecordVmGetLearnDayConcatenationVmLearnRecordVoLearnRecordVmGetRank);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmLearnRecordVOLearnRecordVmGetRankGetLearnRecordVOGetRank);
        }
        // 0xc covers a listener change or a full bind.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView1.setListener(listener);
        }
        // 0xa covers a vm change or a full bind. A model-only change (0x1) does not pass the vm on
        // again, since the included binding already holds the same vm.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setVm(vm);
        }
        // Runs every pass, so the included binding applies whatever it has pending, including bits
        // it set itself.
        executeBindingsOn(mboundView1);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // All seven cases skip when no presenter is set, otherwise they pass the tapped view on.
        // For example, a tap on tvWeekProgress goes through mCallback28 (id 7) to case 7.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 7: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // Methods
    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_main under root, attaching it only if
        // attachToRoot is true.
        return (ActivityMainBinding)android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root not tagged "layout/activity_main_0", including one with a null tag, makes this
        // throw a RuntimeException.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
