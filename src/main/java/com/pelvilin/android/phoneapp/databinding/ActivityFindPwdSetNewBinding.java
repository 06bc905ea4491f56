/*
 * Gives the set-new-password screen typed access to its eight named views, which are looked up
 * once when the binding is built. The static block numbers each view id. The constructor passes
 * that table to mapBindings, which fills a nine-slot array by walking the root, and casts every
 * slot into a final field. Callers obtain the binding through inflate or through bind on a root
 * still tagged with the layout name. With no variables, the flag methods only track whether a pass
 * is pending, and executeBindings simply resets it.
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
 * Binds the activity_find_pwd_set_new layout (the new password after an SMS code): two password fields with
 * their show/hide toggles and the confirm button. Clicks reach the activity's onClick through android:onClick.
 * No variables are bound.
 */
public class ActivityFindPwdSetNewBinding extends ViewDataBinding {
    /**
     * No layouts are included, so mapBindings reserves no include slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; its numbers run 1 to 8 because slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final NullMenuEditText etPasswordFindpwd;
    @NonNull
    public final NullMenuEditText etPasswordSecondInputFindpwd;
    @NonNull
    public final ImageView ivBackFindPwdSetNew;
    @NonNull
    public final ImageView ivPasswordFindpwd;
    @NonNull
    public final ImageView ivPasswordSecondInputFindpwd;
    @NonNull
    public final LinearLayout llPasswordFindpwd;
    @NonNull
    public final LinearLayout llPasswordSecondInputFindpwd;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Zero means no pass is pending; every access holds the lock on this binding.
     */
    private long mDirtyFlags;

    public ActivityFindPwdSetNewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so a pass reads as pending as soon as super returns.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_find_pwd_set_new_0); slots 1 to 8 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // btnConfirm takes slot 8, the last number in the static block; the indexes follow that
        // table, not the order of the fields.
        this.btnConfirm = (Button) bindings[8];
        this.etPasswordFindpwd = (NullMenuEditText) bindings[2];
        this.etPasswordSecondInputFindpwd = (NullMenuEditText) bindings[5];
        this.ivBackFindPwdSetNew = (ImageView) bindings[1];
        this.ivPasswordFindpwd = (ImageView) bindings[4];
        this.ivPasswordSecondInputFindpwd = (ImageView) bindings[7];
        this.llPasswordFindpwd = (LinearLayout) bindings[3];
        this.llPasswordSecondInputFindpwd = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag after lookup; a later bind on this root meets a null tag and
        // throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do, because executeBindings inspects no bit.
            this.mDirtyFlags = 1;
        }
        // executeBindings runs later, when the scheduled pass fires, not inside this call.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * No observable is registered, so the answer is always false.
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
     * Resets the flag and writes nothing to the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityFindPwdSetNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdSetNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the app's data binding mapper returning this class for
        // activity_find_pwd_set_new.
        return (ActivityFindPwdSetNewBinding) DataBindingUtil.inflate(inflater, R.layout.activity_find_pwd_set_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFindPwdSetNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdSetNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_find_pwd_set_new, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFindPwdSetNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFindPwdSetNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a root inflated from activity_find_pwd has the tag
        // layout/activity_find_pwd_0, fails this equals check and throws with that tag in the
        // message.
        if ("layout/activity_find_pwd_set_new_0".equals(view.getTag())) {
            return new ActivityFindPwdSetNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        // The password rows take consecutive slots: field 2, toggle container 3 and icon 4 for the
        // first entry; 5, 6 and 7 for the repeat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_find_pwd_set_new, 1);
        sViewsWithIds.put(R.id.et_password_findpwd, 2);
        sViewsWithIds.put(R.id.ll_password_findpwd, 3);
        sViewsWithIds.put(R.id.iv_password_findpwd, 4);
        sViewsWithIds.put(R.id.et_password_secondInput_findpwd, 5);
        sViewsWithIds.put(R.id.ll_password_secondInput_findpwd, 6);
        sViewsWithIds.put(R.id.iv_password_secondInput_findpwd, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }
}
