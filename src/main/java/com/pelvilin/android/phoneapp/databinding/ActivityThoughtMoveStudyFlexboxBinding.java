/*
 * Binds the activity_thought_move_study_flexbox layout. It keeps typed references to the root
 * LinearLayout and twelve other views, and carries one variable, a ThoughtMoveStudyVm, which feeds
 * the video player view. Callers enter through the inflate or bind factories, which all end in the
 * constructor; the constructor maps the views into slots and sets the full-invalidate flag. setVm,
 * reached directly or through setVariable, stores the view model and sets bit 0x1. The next
 * executeBindings takes the flags and, if either bit is set, hands the player view and the current
 * vm to VideoPlayerTmAdapter.setVideoPlayer.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm;

public class ActivityThoughtMoveStudyFlexboxBinding extends ViewDataBinding {
    @NonNull
    public final com.flurgle.blurkit.BlurLayout blurLayout;
    @NonNull
    public final android.widget.CheckBox btnCheckBox;
    @NonNull
    public final android.widget.Button btnNextPage;
    @NonNull
    public final android.widget.ImageView ivNavigation;
    @NonNull
    public final android.widget.RelativeLayout layoutVideo;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleViewContent;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleViewHint;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutShuck;
    @NonNull
    public final android.widget.RelativeLayout toolbarThoughtMoveStudy;
    @NonNull
    public final com.pelvilin.android.phoneapp.business.thoughtmove.view.VideoPlayerTmView videoPlayerView;
    @NonNull
    public final android.view.View viewBlurImg;
    // variables
    @Nullable
    private ThoughtMoveStudyVm mVm;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Eleven ids fill slots 2 to 12. Slot 0 holds the root. Slot 1, read in the constructor as
        // the video player view, has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_video, 2);
        sViewsWithIds.put(R.id.blur_layout, 3);
        sViewsWithIds.put(R.id.view_blur_img, 4);
        sViewsWithIds.put(R.id.toolbar_thought_move_study, 5);
        sViewsWithIds.put(R.id.iv_navigation, 6);
        sViewsWithIds.put(R.id.relative_layout_shuck, 7);
        sViewsWithIds.put(R.id.linear_layout, 8);
        sViewsWithIds.put(R.id.recycle_view_hint, 9);
        sViewsWithIds.put(R.id.btn_next_page, 10);
        sViewsWithIds.put(R.id.recycle_view_content, 11);
        sViewsWithIds.put(R.id.btn_check_box, 12);
    }

    public ActivityThoughtMoveStudyFlexboxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 13 slots cover indices 0 to 12, the highest used below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.blurLayout = (com.flurgle.blurkit.BlurLayout) bindings[3];
        this.btnCheckBox = (android.widget.CheckBox) bindings[12];
        this.btnNextPage = (android.widget.Button) bindings[10];
        this.ivNavigation = (android.widget.ImageView) bindings[6];
        this.layoutVideo = (android.widget.RelativeLayout) bindings[2];
        this.linearLayout = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleViewContent = (android.support.v7.widget.RecyclerView) bindings[11];
        this.recycleViewHint = (android.support.v7.widget.RecyclerView) bindings[9];
        this.relativeLayoutShuck = (android.widget.RelativeLayout) bindings[7];
        this.toolbarThoughtMoveStudy = (android.widget.RelativeLayout) bindings[5];
        this.videoPlayerView = (com.pelvilin.android.phoneapp.business.thoughtmove.view.VideoPlayerTmView) bindings[1];
        // Clears the player view's tag as well as the root's. This is the one view that receives a
        // bound value.
        this.videoPlayerView.setTag(null);
        this.viewBlurImg = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x2 and drops a pending 0x1. That loses nothing, because
                // executeBindings tests both bits and always reads the current vm.
                mDirtyFlags = 0x2L;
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
        // Only id 11 is routed to setVm. A value of the wrong type there throws
        // ClassCastException. Any other id returns false, so the caller can tell the variable was
        // not taken.
        switch (variableId) {
            case 11 :
                setVm((ThoughtMoveStudyVm) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ThoughtMoveStudyVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs in the vm bit so a pending full invalidate survives. After construction (0x2)
            // and one setVm, the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for vm, then schedules a binding pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public ThoughtMoveStudyVm getVm() {
        return mVm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setVm that runs after this sets its bit
        // again, which leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThoughtMoveStudyVm vm = mVm;
        // The mask 0x3 covers both bits. A fresh binding (0x2), a new vm (0x1) or both (0x3) each
        // cause exactly one setVideoPlayer call with the current, possibly null, vm.
        if ((dirtyFlags & 0x3L) != 0) {
            com.pelvilin.android.phoneapp.business.thoughtmove.adapter.VideoPlayerTmAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }

    @NonNull
    public static ActivityThoughtMoveStudyFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudyFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityThoughtMoveStudyFlexboxBinding) DataBindingUtil.inflate(inflater, R.layout.activity_thought_move_study_flexbox, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveStudyFlexboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudyFlexboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_thought_move_study_flexbox, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveStudyFlexboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudyFlexboxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not exactly this marker, null included, with a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_thought_move_study_flexbox_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThoughtMoveStudyFlexboxBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields to observe, so changes inside the vm never
        // arrive here. Only a new setVm call triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
