/*
 * Gives the questionnaire-type activity typed access to its back row, four level cells, the
 * description pager and the finish button, all found by id in one walk of the view tree. The
 * constructor fills nineteen public view fields from the slots that mapBindings returns. It then
 * stores this binding on the root and schedules a first pass. That pass only clears mDirtyFlags,
 * because no view value depends on data. The static inflate and bind methods are the entry points,
 * and bind rejects any view whose tag is not this layout's root tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.ControlScrollViewPager;

/**
 * Binds the activity_questionnaire_type layout (the questionnaire's second step): the four level cells with
 * their image, name and lock, the pager of level descriptions and the finish button. Clicks reach the
 * activity's onClick through android:onClick. No variables are bound.
 */
public class ActivityQuestionnaireTypeBinding extends ViewDataBinding {
    /**
     * No included layouts are bound, so null reaches mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnComplishQuestType;
    @NonNull
    public final ImageView ivImgLevelJunior;
    @NonNull
    public final ImageView ivImgLevelMaster;
    @NonNull
    public final ImageView ivImgLevelSenior;
    @NonNull
    public final ImageView ivImgLevelZero;
    @NonNull
    public final ImageView ivLock1;
    @NonNull
    public final ImageView ivLock2;
    @NonNull
    public final ImageView ivLock3;
    @NonNull
    public final ImageView ivLock4;
    @NonNull
    public final LinearLayout llBackQuestType;
    @NonNull
    public final RelativeLayout rlImgLevelJunior;
    @NonNull
    public final RelativeLayout rlImgLevelMaster;
    @NonNull
    public final RelativeLayout rlImgLevelSenior;
    @NonNull
    public final RelativeLayout rlImgLevelZero;
    @NonNull
    public final TextView tvImgLevelJunior;
    @NonNull
    public final TextView tvImgLevelMaster;
    @NonNull
    public final TextView tvImgLevelSenior;
    @NonNull
    public final TextView tvImgLevelZero;
    @NonNull
    public final ControlScrollViewPager vpLearnLevelQuestType;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Zero means no pass is pending. Any other value makes hasPendingBindings return true.
     */
    private long mDirtyFlags;

    /**
     * Expects the root of an inflated activity_questionnaire_type tree. The bind methods check the
     * root's tag before they call this.
     */
    public ActivityQuestionnaireTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Set once super() has returned. invalidateAll replaces it with 1 at the end of this
        // constructor.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_questionnaire_type_0); slots 1 to 19 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each index must match the number given to that id in the static block. For example,
        // R.id.btn_complish_quest_type maps to 19, so bindings[19] is the finish button. If the
        // two disagree, the cast throws or a field holds the wrong view.
        this.btnComplishQuestType = (Button) bindings[19];
        this.ivImgLevelJunior = (ImageView) bindings[7];
        this.ivImgLevelMaster = (ImageView) bindings[15];
        this.ivImgLevelSenior = (ImageView) bindings[11];
        this.ivImgLevelZero = (ImageView) bindings[3];
        this.ivLock1 = (ImageView) bindings[4];
        this.ivLock2 = (ImageView) bindings[8];
        this.ivLock3 = (ImageView) bindings[12];
        this.ivLock4 = (ImageView) bindings[16];
        this.llBackQuestType = (LinearLayout) bindings[1];
        this.rlImgLevelJunior = (RelativeLayout) bindings[6];
        this.rlImgLevelMaster = (RelativeLayout) bindings[14];
        this.rlImgLevelSenior = (RelativeLayout) bindings[10];
        this.rlImgLevelZero = (RelativeLayout) bindings[2];
        this.tvImgLevelJunior = (TextView) bindings[9];
        this.tvImgLevelMaster = (TextView) bindings[17];
        this.tvImgLevelSenior = (TextView) bindings[13];
        this.tvImgLevelZero = (TextView) bindings[5];
        this.vpLearnLevelQuestType = (ControlScrollViewPager) bindings[18];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is not needed once mapping is done, so it is removed.
        this.mboundView0.setTag(null);
        // After this call, DataBindingUtil.getBinding on the root returns this object.
        setRootTag(root);
        // Schedules the first pass. Until that pass runs, hasPendingBindings returns true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is only a non-zero marker, because executeBindings never tests individual bits.
            this.mDirtyFlags = 1;
        }
        // Several calls made before the pass runs share one scheduled pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // The library skips executeBindings while this returns false.
            return this.mDirtyFlags != 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout watches no observable fields, so a field change never marks this binding
        // dirty.
        return false;
    }

    /**
     * The layout declares no variables, so none is taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass. There are no expressions to evaluate, and the
            // views keep whatever the activity sets on them.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityQuestionnaireTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionnaireTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding. With attachToRoot true, the
        // new view is added to root.
        return (ActivityQuestionnaireTypeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_questionnaire_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityQuestionnaireTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionnaireTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, so its root's layout_ attributes are not
        // applied. The view then goes to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_questionnaire_type, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityQuestionnaireTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityQuestionnaireTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag fails this test, because equals with a null argument returns false.
        // The exception message then shows null.
        if ("layout/activity_questionnaire_type_0".equals(view.getTag())) {
            return new ActivityQuestionnaireTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Static blocks run in textual order. Nothing earlier reads these two fields, so assigning
        // them at the end of the class is enough.
        sIncludes = null;
        // Slots run from 1 to 19 with no gaps: the back row, then each level cell as its layout,
        // image, lock and name, then the pager and the finish button. Every slot must stay below
        // the 20 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_back_quest_type, 1);
        sViewsWithIds.put(R.id.rl_img_level_zero, 2);
        sViewsWithIds.put(R.id.iv_img_level_zero, 3);
        sViewsWithIds.put(R.id.iv_lock1, 4);
        sViewsWithIds.put(R.id.tv_img_level_zero, 5);
        sViewsWithIds.put(R.id.rl_img_level_junior, 6);
        sViewsWithIds.put(R.id.iv_img_level_junior, 7);
        sViewsWithIds.put(R.id.iv_lock2, 8);
        sViewsWithIds.put(R.id.tv_img_level_junior, 9);
        sViewsWithIds.put(R.id.rl_img_level_senior, 10);
        sViewsWithIds.put(R.id.iv_img_level_senior, 11);
        sViewsWithIds.put(R.id.iv_lock3, 12);
        sViewsWithIds.put(R.id.tv_img_level_senior, 13);
        sViewsWithIds.put(R.id.rl_img_level_master, 14);
        sViewsWithIds.put(R.id.iv_img_level_master, 15);
        sViewsWithIds.put(R.id.iv_lock4, 16);
        sViewsWithIds.put(R.id.tv_img_level_master, 17);
        sViewsWithIds.put(R.id.vp_learn_level_quest_type, 18);
        sViewsWithIds.put(R.id.btn_complish_quest_type, 19);
    }
}
