/*
 * Wraps an inflated activity_word_flicker_challege view tree. mapBindings walks the tree once, and
 * the constructor casts the ten id views into public fields while the root RelativeLayout stays
 * private. Among those views are a ControlScrollViewPager, a TimeDownView, a ProgressBar, a Button
 * and several TextViews. The layout has no variables and no observable fields, so the dirty flag
 * only records whether the first pass has run: it starts at all ones, becomes 0x1 in the
 * constructor and returns to 0 after executeBindings. Callers obtain instances through the static
 * inflate and bind methods.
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
import com.pelvilin.android.phoneapp.base.ui.widget.ControlScrollViewPager;
import com.pelvilin.android.phoneapp.base.ui.widget.TimeDownView;

/**
 * Exposes the views with ids in activity_word_flicker_challege. The layout declares no variables,
 * so there is nothing to bind.
 */
public class ActivityWordFlickerChallegeBinding extends ViewDataBinding {

    /**
     * The layout has no include tags, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array from mapBindings; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar_word_flicker_challege, 1);
        sViewsWithIds.put(R.id.iv_back_toolbar_word_flicker_challege, 2);
        sViewsWithIds.put(R.id.tv_time_word_flicker_challege, 3);
        // The learn screen's binding maps the same progress_bar_voc id. This does not clash,
        // because mapBindings searches only the tree under this root.
        sViewsWithIds.put(R.id.progress_bar_voc, 4);
        sViewsWithIds.put(R.id.vp_word_flicker_challege, 5);
        sViewsWithIds.put(R.id.linear_layout_go_flicker_challege, 6);
        sViewsWithIds.put(R.id.tv_count_down_15s_flicker_challege, 7);
        sViewsWithIds.put(R.id.btn_go_flicker_challege, 8);
        sViewsWithIds.put(R.id.frame_layout_count_down_flicker_challege, 9);
        sViewsWithIds.put(R.id.time_down_view_flicker_challege, 10);
    }
    // views
    @NonNull
    public final Button btnGoFlickerChallege;
    @NonNull
    public final FrameLayout frameLayoutCountDownFlickerChallege;
    @NonNull
    public final ImageView ivBackToolbarWordFlickerChallege;
    @NonNull
    public final LinearLayout linearLayoutGoFlickerChallege;
    /**
     * Slot 0, the root. It is private and reached through getRoot().
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ProgressBar progressBarVoc;
    @NonNull
    public final RelativeLayout rlToolbarWordFlickerChallege;
    @NonNull
    public final TimeDownView timeDownViewFlickerChallege;
    @NonNull
    public final TextView tvCountDown15sFlickerChallege;
    @NonNull
    public final TextView tvTimeWordFlickerChallege;
    @NonNull
    public final ControlScrollViewPager vpWordFlickerChallege;

    public ActivityWordFlickerChallegeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // 11 slots: the root RelativeLayout at 0 and the id views at 1 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Each cast has to match the view type at that slot in the layout; a mismatch throws
        // ClassCastException during construction.
        this.btnGoFlickerChallege = (Button) bindings[8];
        this.frameLayoutCountDownFlickerChallege = (FrameLayout) bindings[9];
        this.ivBackToolbarWordFlickerChallege = (ImageView) bindings[2];
        this.linearLayoutGoFlickerChallege = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, so passing this same root to bind() again fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        this.progressBarVoc = (ProgressBar) bindings[4];
        this.rlToolbarWordFlickerChallege = (RelativeLayout) bindings[1];
        this.timeDownViewFlickerChallege = (TimeDownView) bindings[10];
        this.tvCountDown15sFlickerChallege = (TextView) bindings[7];
        this.tvTimeWordFlickerChallege = (TextView) bindings[3];
        this.vpWordFlickerChallege = (ControlScrollViewPager) bindings[5];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // This runs after the field initializer, replacing the all-ones flags with 0x1 and
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 0x1 is the only flag. Setting it forces one rebind pass, which clears it again.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until the scheduled pass or an executePendingBindings call clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id is reported as set, although the value is dropped.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This is reached only for registered observable fields, and this binding registers none.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock, so an invalidateAll from another thread is either
            // covered by this pass or kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWordFlickerChallegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWordFlickerChallegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, so root supplies the layout params and attachToRoot
        // decides whether the view is added to it.
        return (ActivityWordFlickerChallegeBinding) DataBindingUtil.<ActivityWordFlickerChallegeBinding>inflate(inflater, R.layout.activity_word_flicker_challege, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWordFlickerChallegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWordFlickerChallegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root element's layout_ attributes are not applied before the
        // view is checked in bind.
        return bind(inflater.inflate(R.layout.activity_word_flicker_challege, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWordFlickerChallegeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWordFlickerChallegeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view with this layout's root tag is accepted. A root already bound here has had
        // that tag cleared, so it is rejected as well.
        if (!"layout/activity_word_flicker_challege_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Constructs a new binding directly; it does not look for a binding already stored on the
        // view.
        return new ActivityWordFlickerChallegeBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
