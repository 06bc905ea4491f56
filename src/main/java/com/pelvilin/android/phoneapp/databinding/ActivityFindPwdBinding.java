/*
 * Wraps an inflated find-password view tree so callers reach its nine named views through typed
 * final fields instead of repeated findViewById calls. At class load the static block fills an
 * id-to-slot table. The constructor hands that table to mapBindings, which walks the tree once
 * into a ten-element array, and each slot is then cast to its field. Instances come from the
 * inflate overloads or from bind on a root that still carries the layout tag. The dirty-flag
 * methods keep the ViewDataBinding contract, but no value is bound, so a rebind pass only clears
 * the flag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.NullMenuEditText;
import com.pelvilin.android.phoneapp.base.ui.widget.captcha.SwipeCaptchaView;

/**
 * Binds the activity_find_pwd layout (finding the password): title, phone and SMS-code fields, the two buttons
 * and the swipe-captcha popup with its drag bar. Clicks reach the activity's onClick through android:onClick.
 * No variables are bound.
 */
public class ActivityFindPwdBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no include
     * slots to fill.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array from mapBindings; the static block fills it at
     * class load, before any constructor can run.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnGetCheckNumFindPwd;
    @NonNull
    public final Button btnNextFindPwd;
    @NonNull
    public final EditText etCheckNum;
    @NonNull
    public final NullMenuEditText etPhoneNum;
    @NonNull
    public final ImageView ivBackFindpwd;
    @NonNull
    public final RelativeLayout rlCaptchaPopwindow;
    @NonNull
    public final SeekBar seekbarDragBar;
    @NonNull
    public final SwipeCaptchaView swipeCaptchaView;
    @NonNull
    public final TextView tvTitleToolbarFindPwd;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Non-zero while a rebind is pending; it is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;

    public ActivityFindPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set, so hasPendingBindings answers true from the start, before
        // invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_find_pwd_0); slots 1 to 9 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each index must equal the number put for that view's id in the static block; a mismatch
        // casts the wrong view and fails with ClassCastException, or, when the types happen to
        // agree, wires the field to the wrong widget.
        this.btnGetCheckNumFindPwd = (Button) bindings[5];
        this.btnNextFindPwd = (Button) bindings[6];
        this.etCheckNum = (EditText) bindings[4];
        this.etPhoneNum = (NullMenuEditText) bindings[3];
        this.ivBackFindpwd = (ImageView) bindings[1];
        this.rlCaptchaPopwindow = (RelativeLayout) bindings[7];
        this.seekbarDragBar = (SeekBar) bindings[9];
        this.swipeCaptchaView = (SwipeCaptchaView) bindings[8];
        this.tvTitleToolbarFindPwd = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag only served to find it and to pass the check in bind; once it is null,
        // calling bind again on this root throws, since null no longer matches.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns false because this binding registers no observable objects to watch.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so none is taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Only clears the flag; no expression writes to any view, so the views keep what the layout
     * XML and the activity set on them.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks the layout id up in the app's data binding mapper; the cast holds
        // while activity_find_pwd maps to this class.
        return (ActivityFindPwdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_find_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_find_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_find_pwd carries this tag; a view from another layout, or a
        // root whose tag was cleared by an earlier bind, fails here.
        if ("layout/activity_find_pwd_0".equals(view.getTag())) {
            return new ActivityFindPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        // Slot 0 belongs to the tagged root, so ids are numbered from 1, and each number here is
        // the index the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_findpwd, 1);
        sViewsWithIds.put(R.id.tv_title_toolbar_find_pwd, 2);
        sViewsWithIds.put(R.id.et_phoneNum, 3);
        sViewsWithIds.put(R.id.et_checkNum, 4);
        sViewsWithIds.put(R.id.btn_get_check_num_find_pwd, 5);
        sViewsWithIds.put(R.id.btn_next_find_pwd, 6);
        sViewsWithIds.put(R.id.rl_captcha_popwindow, 7);
        sViewsWithIds.put(R.id.swipe_captcha_view, 8);
        sViewsWithIds.put(R.id.seekbar_drag_bar, 9);
    }
}
