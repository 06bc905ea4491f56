/*
 * Gives the change-password screen typed fields for its eleven named views, collected in one tree
 * walk when the binding is created. The static block assigns each view id a slot. The constructor
 * passes the table to mapBindings, which returns a twelve-slot array with the root at 0, and casts
 * each slot into its field. Callers get an instance from inflate or from bind on a root still
 * tagged for this layout. No variable exists, so the dirty-flag methods only record whether a pass
 * is due, and executeBindings clears it.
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

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.NullMenuEditText;

/**
 * Binds the activity_modify_pwd layout (changing the password from the settings): the old password and the new
 * one twice, each with its show/hide toggle, and the confirm button. Clicks reach the activity's onClick through
 * android:onClick. No variables are bound.
 */
public class ActivityModifyPwdBinding extends ViewDataBinding {
    /**
     * Null: no included layouts, so mapBindings needs no include slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Filled at class load; slots 1 to 11 follow slot 0, which is held by the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnConfirmModifypwd;
    @NonNull
    public final NullMenuEditText etNewPwdModifypwd;
    @NonNull
    public final NullMenuEditText etNewPwdSecondModifypwd;
    @NonNull
    public final NullMenuEditText etOlderPwdModifypwd;
    @NonNull
    public final ImageView ivBackModifypwd;
    @NonNull
    public final ImageView ivShowNewPwdModifypwd;
    @NonNull
    public final ImageView ivShowNewPwdSecondModifypwd;
    @NonNull
    public final ImageView ivShowOlderPwdModifypwd;
    @NonNull
    public final LinearLayout llShowNewPwdModifypwd;
    @NonNull
    public final LinearLayout llShowNewPwdSecondModifypwd;
    @NonNull
    public final LinearLayout llShowOlderPwdModifypwd;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Non-zero marks a pending pass; it is guarded by the lock on this.
     */
    private long mDirtyFlags;

    public ActivityModifyPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // With every bit set, the binding reports pending work even before invalidateAll runs.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_modify_pwd_0); slots 1 to 11 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // The confirm button is the last view, slot 11; every index here has to match its number
        // in the static block, or the cast picks the wrong view.
        this.btnConfirmModifypwd = (Button) bindings[11];
        this.etNewPwdModifypwd = (NullMenuEditText) bindings[5];
        this.etNewPwdSecondModifypwd = (NullMenuEditText) bindings[8];
        this.etOlderPwdModifypwd = (NullMenuEditText) bindings[2];
        this.ivBackModifypwd = (ImageView) bindings[1];
        this.ivShowNewPwdModifypwd = (ImageView) bindings[7];
        this.ivShowNewPwdSecondModifypwd = (ImageView) bindings[10];
        this.ivShowOlderPwdModifypwd = (ImageView) bindings[4];
        this.llShowNewPwdModifypwd = (LinearLayout) bindings[6];
        this.llShowNewPwdSecondModifypwd = (LinearLayout) bindings[9];
        this.llShowOlderPwdModifypwd = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag is cleared after lookup, so calling bind again on this root throws,
        // because its tag is now null.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is enough: executeBindings reads no bit, so non-zero only means a pass
            // is due.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings has reset the flag.
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Nothing is observed, so false is always returned.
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
     * Only resets the flag; no view receives a value from here.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds while the app's data binding mapper maps activity_modify_pwd to this
        // class.
        return (ActivityModifyPwdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_modify_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the root's XML layout params are ignored; bind then checks the tag.
        return bind(inflater.inflate(R.layout.activity_modify_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityModifyPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityModifyPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_modify_pwd carries this tag, so a root from another screen
        // throws with its own tag in the message.
        if ("layout/activity_modify_pwd_0".equals(view.getTag())) {
            return new ActivityModifyPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_modifypwd, 1);
        // Each password row uses three consecutive slots (field, toggle container, toggle icon):
        // old password 2 to 4, new password 5 to 7, repeat 8 to 10.
        sViewsWithIds.put(R.id.et_older_pwd_modifypwd, 2);
        sViewsWithIds.put(R.id.ll_show_older_pwd_modifypwd, 3);
        sViewsWithIds.put(R.id.iv_show_older_pwd_modifypwd, 4);
        sViewsWithIds.put(R.id.et_new_pwd_modifypwd, 5);
        sViewsWithIds.put(R.id.ll_show_new_pwd_modifypwd, 6);
        sViewsWithIds.put(R.id.iv_show_new_pwd_modifypwd, 7);
        sViewsWithIds.put(R.id.et_new_pwd_second_modifypwd, 8);
        sViewsWithIds.put(R.id.ll_show_new_pwd_second_modifypwd, 9);
        sViewsWithIds.put(R.id.iv_show_new_pwd_second_modifypwd, 10);
        // The button comes after the three rows, in slot 11, which is why mapBindings is asked for
        // twelve slots.
        sViewsWithIds.put(R.id.btn_confirm_modifypwd, 11);
    }
}
