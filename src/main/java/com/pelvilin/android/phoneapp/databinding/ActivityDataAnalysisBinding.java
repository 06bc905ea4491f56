/*
 * Wraps the data analysis layout and exposes its root LinearLayout and twenty-one identified views
 * as typed fields. These include a toolbar, a no-network panel with a refresh button, a scroll
 * view with a radar chart, three progress rows and a RecyclerView. inflate() and bind() both end
 * in the constructor, which casts each slot of the mapBindings array using the id table in the
 * static block. The layout has no variables or observed fields, so the dirty flag only tracks
 * whether a rebind pass is pending.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import com.pelvilin.android.phoneapp.base.ui.widget.RadarView;

public class ActivityDataAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final Button btnRefresh;
    @NonNull
    public final LinearLayout childAnalysis;
    @NonNull
    public final ImageView ivBackToolbarDataAnalysis;
    @NonNull
    public final LinearLayout llContentDataAnalysis;
    @NonNull
    public final LinearLayout llNoNet;
    @NonNull
    public final LinearLayout llPbSyntaxDataAnalysis;
    @NonNull
    public final LinearLayout llPbVocDataAnalysis;
    @NonNull
    public final LinearLayout llPbVoiceDataAnalysis;
    /**
     * Pending-work bits guarded by the instance lock; invalidateAll only writes bit 1, and zero
     * means no pass is due.
     */
    private long mDirtyFlags;
    /**
     * Private because the root is not in sViewsWithIds; it always comes from slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Each HorProgressView sits in a group of three consecutive slots with a LinearLayout and a
     * TextView: slots 12 to 14 for voc, 15 to 17 for voice and 18 to 20 for syntax.
     */
    @NonNull
    public final HorProgressView progressBarSyntaxDataAnalysis;
    @NonNull
    public final HorProgressView progressBarVocDataAnalysis;
    @NonNull
    public final HorProgressView progressBarVoiceDataAnalysis;
    @NonNull
    public final RadarView radarViewDataAnalysis;
    @NonNull
    public final RelativeLayout rlRightToolbarDataAnalysis;
    @NonNull
    public final RelativeLayout rlToolbarDataAnalysis;
    @NonNull
    public final RecyclerView rvDataAnalysis;
    @NonNull
    public final NestedScrollView svDataAnalysis;
    @NonNull
    public final ImageView titlebarRightIv;
    @NonNull
    public final TextView tvSyntaxDataAnalysis;
    @NonNull
    public final TextView tvTitleToolbarDataAnalysis;
    @NonNull
    public final TextView tvVocDataAnalysis;
    @NonNull
    public final TextView tvVoiceDataAnalysis;

    /**
     * Runs after bind() has matched the root's tag. Slot 0 is the root and slots 1 to 21 come from
     * sViewsWithIds. For example, R.id.radar_view_data_analysis maps to 11, so bindings[11] is
     * cast to RadarView. A layout change that gives a view a different class makes its cast throw
     * ClassCastException.
     */
    public ActivityDataAnalysisBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits start set; invalidateAll at the end of the constructor replaces this with 1.
        this.mDirtyFlags = -1L;
        // The count 22 must be one more than the highest slot (21, rvDataAnalysis), or that view
        // would not fit in the array.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnRefresh = (Button) bindings[7];
        this.childAnalysis = (LinearLayout) bindings[10];
        this.ivBackToolbarDataAnalysis = (ImageView) bindings[2];
        this.llContentDataAnalysis = (LinearLayout) bindings[8];
        this.llNoNet = (LinearLayout) bindings[6];
        this.llPbSyntaxDataAnalysis = (LinearLayout) bindings[18];
        this.llPbVocDataAnalysis = (LinearLayout) bindings[12];
        this.llPbVoiceDataAnalysis = (LinearLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag after mapping has read it; a second bind() on this view then fails
        // the tag comparison and throws.
        this.rootLayout.setTag(null);
        this.progressBarSyntaxDataAnalysis = (HorProgressView) bindings[19];
        this.progressBarVocDataAnalysis = (HorProgressView) bindings[13];
        this.progressBarVoiceDataAnalysis = (HorProgressView) bindings[16];
        this.radarViewDataAnalysis = (RadarView) bindings[11];
        this.rlRightToolbarDataAnalysis = (RelativeLayout) bindings[4];
        this.rlToolbarDataAnalysis = (RelativeLayout) bindings[1];
        this.rvDataAnalysis = (RecyclerView) bindings[21];
        this.svDataAnalysis = (NestedScrollView) bindings[9];
        this.titlebarRightIv = (ImageView) bindings[5];
        this.tvSyntaxDataAnalysis = (TextView) bindings[20];
        this.tvTitleToolbarDataAnalysis = (TextView) bindings[3];
        this.tvVocDataAnalysis = (TextView) bindings[14];
        this.tvVoiceDataAnalysis = (TextView) bindings[17];
        // Attaches this binding to the root so it can be retrieved from the view, then marks the
        // binding dirty for its first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 under the lock, then requestRebind schedules executeBindings, which clears the
     * bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true between an invalidateAll and the following executeBindings.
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
     * No observable fields are registered here, so this never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables; every id is accepted and nothing is kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Takes and clears the flags in one locked step so a concurrent invalidate is not lost; with
     * no expressions, the pass only clears the pending state.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityDataAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDataAnalysisBinding) DataBindingUtil.inflate(inflater, R.layout.activity_data_analysis, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDataAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_data_analysis, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDataAnalysisBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDataAnalysisBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_data_analysis_0".equals(view.getTag())) {
            return new ActivityDataAnalysisBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    /**
     * Declared after the methods but assigned in the static block during class initialization, so
     * the table is filled before any constructor reads it.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The twenty-one ids take slots 1 to 21 in order, and every
        // number must match the index cast in the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar_data_analysis, 1);
        sViewsWithIds.put(R.id.iv_back_toolbar_data_analysis, 2);
        sViewsWithIds.put(R.id.tv_title_toolbar_data_analysis, 3);
        sViewsWithIds.put(R.id.rl_right_toolbar_data_analysis, 4);
        sViewsWithIds.put(R.id.titlebar_right_iv, 5);
        sViewsWithIds.put(R.id.ll_no_net, 6);
        sViewsWithIds.put(R.id.btn_refresh, 7);
        sViewsWithIds.put(R.id.ll_content_data_analysis, 8);
        sViewsWithIds.put(R.id.sv_data_analysis, 9);
        sViewsWithIds.put(R.id.child_analysis, 10);
        sViewsWithIds.put(R.id.radar_view_data_analysis, 11);
        sViewsWithIds.put(R.id.ll_pb_voc_data_analysis, 12);
        sViewsWithIds.put(R.id.progress_bar_voc_data_analysis, 13);
        sViewsWithIds.put(R.id.tv_voc_data_analysis, 14);
        sViewsWithIds.put(R.id.ll_pb_voice_data_analysis, 15);
        sViewsWithIds.put(R.id.progress_bar_voice_data_analysis, 16);
        sViewsWithIds.put(R.id.tv_voice_dataAnalysis, 17);
        sViewsWithIds.put(R.id.ll_pb_syntax_data_analysis, 18);
        sViewsWithIds.put(R.id.progress_bar_syntax_data_analysis, 19);
        sViewsWithIds.put(R.id.tv_syntax_data_analysis, 20);
        sViewsWithIds.put(R.id.rv_data_analysis, 21);
    }
}
