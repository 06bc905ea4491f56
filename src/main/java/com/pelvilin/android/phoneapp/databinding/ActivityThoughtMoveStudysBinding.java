/*
 * Binds the activity_thought_move_studys layout. It exposes typed references to twelve views under
 * a root LinearLayout and pushes a single ThoughtMoveStudyVm into the video player view. Every
 * inflate and bind path ends in the constructor, which fills a 13-slot array from sViewsWithIds,
 * clears the tags of the root and the player view, and calls invalidateAll. setVm sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings takes both under the lock and calls
 * VideoPlayerTmAdapter.setVideoPlayer whenever either bit is set, passing the vm even when it is
 * null.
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

public class ActivityThoughtMoveStudysBinding extends ViewDataBinding {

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
    /**
     * Holds the view model from setVm and may be null. A local variable in executeBindings has the
     * same name, so that method must read this field as this.vm.
     */
    @Nullable
    private com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm vm;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleViewContent;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleViewHint;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutShuck;
    @NonNull
    public final android.widget.RelativeLayout toolbarThoughtMoveStudy;
    @NonNull
    public final android.view.View viewBlurImg;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Fills slots 2 to 12. Slot 0 is the root, and slot 1 is read as the player view even
        // though it has no entry here.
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
    /**
     * Declared after the static block, but as a final field it is still assigned once in the
     * constructor, from slot 1.
     */
    @NonNull
    public final com.pelvilin.android.phoneapp.business.thoughtmove.view.VideoPlayerTmView videoPlayerView;

    public ActivityThoughtMoveStudysBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses 13 slots so that index 12, the highest used above, fits.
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
        // Clears the player view's tag alongside the root's, after both have been mapped.
        this.videoPlayerView.setTag(null);
        this.viewBlurImg = (android.view.View) bindings[4];
        setRootTag(root);
        // Starts with the full-invalidate bit set, so the first pass configures the player even if
        // setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so a pending 0x1 is dropped. The mask in executeBindings
                // still fires on 0x2 alone.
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
        switch (variableId) {
            // Only id 11 reaches setVm. A non-matching value type throws ClassCastException, and
            // any other id returns false.
            case 11 :
                setVm((com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm Vm) {
        this.vm = Vm;
        synchronized(this) {
            // ORs in the vm bit under the lock so a pending full invalidate is kept. For example,
            // 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for vm before scheduling the rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm getVm() {
        return vm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and zeroes them. A setVm made later sets the bit again and
        // causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughtMoveStudyVm vm = this.vm;
        // Tests bits 0x1 and 0x2 together. A new binding or a new vm each lead to one
        // setVideoPlayer call with the current vm, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.pelvilin.android.phoneapp.business.thoughtmove.adapter.VideoPlayerTmAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }

    @NonNull
    public static ActivityThoughtMoveStudysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityThoughtMoveStudysBinding) DataBindingUtil.inflate(inflater, R.layout.activity_thought_move_studys, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveStudysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudysBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_thought_move_studys, null, false), bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was told of 0 observed fields, so only setVm, not changes inside the vm,
        // triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static ActivityThoughtMoveStudysBinding bind(@NonNull View view) {
        // Uses the default component, the same one the inflate overloads without a component
        // argument use.
        return bind(view,  android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudysBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged with exactly this marker. Any other tag, including null,
        // throws a RuntimeException.
        if (!"layout/activity_thought_move_studys_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThoughtMoveStudysBinding(bindingComponent, view);
    }
}
