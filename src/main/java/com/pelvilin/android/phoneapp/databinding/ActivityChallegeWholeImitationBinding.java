/*
 * Wraps the inflated challenge screen layout and exposes its root plus sixteen identified views as
 * typed fields, so the views are looked up only once. Each static factory either inflates the
 * layout or takes an existing view, checks the layout tag, and then runs the constructor. The
 * constructor fills every field from one array that mapBindings builds using the id-to-slot table
 * in the static block, so the slot numbers there and the casts in the constructor must agree. The
 * layout has no binding variables or observed fields, so the dirty flag only records whether a
 * rebind pass is still pending.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.NoSlideViewpager;
import com.pelvilin.android.phoneapp.base.ui.widget.TimeDownView;

public class ActivityChallegeWholeImitationBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts; mapBindings takes it as is.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array that mapBindings returns; filled once in the
     * static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnGoFlickerHoloChallege;
    @NonNull
    public final Button btnSubmitHoloChallege;
    @NonNull
    public final FrameLayout frameLayoutCountDownHoloChallege;
    @NonNull
    public final ImageView ivBackToolbarHoloChallege;
    @NonNull
    public final ImageView ivImgHoloChallege;
    @NonNull
    public final ImageView ivTitlebarRightHoloChallege;
    @NonNull
    public final LinearLayout linearLayoutGoHoloChallege;
    @NonNull
    public final LinearLayout llCountDown15sHoloChallege;
    /**
     * Pending-work bits, read and written only while holding the instance lock; invalidateAll only
     * ever writes bit 1, and zero means no pass is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ProgressBar progressBarHoloChallege;
    @NonNull
    public final RelativeLayout rlRightToolbarHoloChallege;
    @NonNull
    public final RelativeLayout rlToolbarHoloChallege;
    @NonNull
    public final TimeDownView timeDownViewHoloChallege;
    @NonNull
    public final TextView tvCountDown15sHoloChallege;
    @NonNull
    public final TextView tvTimeHoloChallege;
    @NonNull
    public final TextView tvTitleToolbarHoloChallege;
    @NonNull
    public final NoSlideViewpager vpHoloChallege;

    /**
     * Runs after bind() has matched the root's tag. Seventeen slots are mapped: slot 0 is the root
     * and slots 1 to 16 come from sViewsWithIds. For example, R.id.btn_go_flicker_holo_challege
     * maps to 8, so bindings[8] is cast to Button. If the layout changes a view's class without
     * this cast changing too, construction throws ClassCastException.
     */
    public ActivityChallegeWholeImitationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end narrows this to 1 before the first
        // pass runs.
        this.mDirtyFlags = -1L;
        // The count 17 must be the highest slot in sViewsWithIds (16) plus one, or a mapped view
        // would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnGoFlickerHoloChallege = (Button) bindings[8];
        this.btnSubmitHoloChallege = (Button) bindings[14];
        this.frameLayoutCountDownHoloChallege = (FrameLayout) bindings[15];
        this.ivBackToolbarHoloChallege = (ImageView) bindings[2];
        this.ivImgHoloChallege = (ImageView) bindings[11];
        this.ivTitlebarRightHoloChallege = (ImageView) bindings[5];
        this.linearLayoutGoHoloChallege = (LinearLayout) bindings[6];
        this.llCountDown15sHoloChallege = (LinearLayout) bindings[10];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag now that mapBindings has read it; after that, bind() on this view
        // no longer finds the expected string and throws instead of wrapping the view twice.
        this.rootLayout.setTag(null);
        this.progressBarHoloChallege = (ProgressBar) bindings[9];
        this.rlRightToolbarHoloChallege = (RelativeLayout) bindings[4];
        this.rlToolbarHoloChallege = (RelativeLayout) bindings[1];
        this.timeDownViewHoloChallege = (TimeDownView) bindings[16];
        this.tvCountDown15sHoloChallege = (TextView) bindings[7];
        this.tvTimeHoloChallege = (TextView) bindings[12];
        this.tvTitleToolbarHoloChallege = (TextView) bindings[3];
        this.vpHoloChallege = (NoSlideViewpager) bindings[13];
        // Attaches this binding to the root view so it can later be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 under the lock, then requestRebind schedules executeBindings; the flag stays
     * nonzero until that pass clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from the time invalidateAll runs until executeBindings resets the flags to
     * zero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable fields are registered, so a field change never marks the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so any id is accepted, nothing is stored and the value is
     * ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Reads and clears the flags in one locked step so an invalidateAll that runs concurrently is
     * not lost; there are no expressions to apply, so clearing the flags is the only effect.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityChallegeWholeImitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChallegeWholeImitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityChallegeWholeImitationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_challege_whole_imitation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChallegeWholeImitationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChallegeWholeImitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_challege_whole_imitation, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChallegeWholeImitationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChallegeWholeImitationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_challege_whole_imitation_0".equals(view.getTag())) {
            return new ActivityChallegeWholeImitationBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    static {
        // Slots start at 1 because slot 0 is the root; each number must match the index the
        // constructor casts for that field.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar_holo_challege, 1);
        sViewsWithIds.put(R.id.iv_back_toolbar_holo_challege, 2);
        sViewsWithIds.put(R.id.tv_title_toolbar_holo_challege, 3);
        sViewsWithIds.put(R.id.rl_right_toolbar_holo_challege, 4);
        sViewsWithIds.put(R.id.iv_titlebar_right_holo_challege, 5);
        sViewsWithIds.put(R.id.linear_layout_go_holo_challege, 6);
        sViewsWithIds.put(R.id.tv_count_down_15s_holo_challege, 7);
        sViewsWithIds.put(R.id.btn_go_flicker_holo_challege, 8);
        sViewsWithIds.put(R.id.progress_bar_holo_challege, 9);
        sViewsWithIds.put(R.id.ll_count_down_15s_holoChallege, 10);
        sViewsWithIds.put(R.id.iv_img_holoChallege, 11);
        sViewsWithIds.put(R.id.tv_time_holoChallege, 12);
        sViewsWithIds.put(R.id.vp_holo_challege, 13);
        sViewsWithIds.put(R.id.btn_submit_holo_challege, 14);
        sViewsWithIds.put(R.id.frame_layout_count_down_holo_challege, 15);
        sViewsWithIds.put(R.id.time_down_view_holo_challege, 16);
    }
}
