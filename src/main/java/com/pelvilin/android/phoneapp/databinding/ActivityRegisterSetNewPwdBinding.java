/*
 * Gives the new-account password screen typed references to eight views found by id, looked up
 * once when the binding is built. A binding is made either by an inflate overload, which inflates
 * activity_register_set_new_pwd, or by bind on a root that is already inflated; bind refuses any
 * root without this layout's tag. The constructor walks the view tree once through mapBindings,
 * keeps the views, hangs the binding on the root and marks itself dirty. No view takes its value
 * from data, so each rebind pass only clears the dirty flag that hasPendingBindings reports.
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
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.NullMenuEditText;

/**
 * Binds the activity_register_set_new_pwd layout (the password of a new account): two password fields with
 * their show/hide toggles, the register button and the link to login. Clicks reach the activity's onClick
 * through android:onClick. No variables are bound.
 */
public class ActivityRegisterSetNewPwdBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. It is filled once in
     * the static block, so these slot numbers and the indexes the constructor reads must stay in
     * step.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final NullMenuEditText etPassword;
    @NonNull
    public final NullMenuEditText etPasswordSecondInput;
    @NonNull
    public final ImageView ivPassword;
    @NonNull
    public final ImageView ivPasswordSecondInput;
    @NonNull
    public final LinearLayout llPassword;
    @NonNull
    public final LinearLayout llPasswordSecondInput;
    @NonNull
    public final TextView tvGo2loginRegister2;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero means a rebind pass is still due. Every method that touches it does so inside
     * synchronized (this).
     */
    private long mDirtyFlags;

    public ActivityRegisterSetNewPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding counts as pending from the outset;
        // invalidateAll below narrows it to the single bit 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_register_set_new_pwd_0); slots 1 to 8 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each index comes from sViewsWithIds. For example, btn_register was put at 7, so
        // bindings[7] is the button; a view of another type in that slot would throw
        // ClassCastException here.
        this.btnRegister = (Button) bindings[7];
        this.etPassword = (NullMenuEditText) bindings[1];
        this.etPasswordSecondInput = (NullMenuEditText) bindings[4];
        this.ivPassword = (ImageView) bindings[3];
        this.ivPasswordSecondInput = (ImageView) bindings[6];
        this.llPassword = (LinearLayout) bindings[2];
        this.llPasswordSecondInput = (LinearLayout) bindings[5];
        this.tvGo2loginRegister2 = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root held the layout tag. Clearing it lets setRootTag store this binding on the root
        // in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a pass, so hasPendingBindings stays true until
        // executeBindings runs.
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change notification never triggers a rebind.
        return false;
    }

    /**
     * The layout declares no variables, so none is taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller the id was not handled, whatever the id or value.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // A pass has nothing to apply; zeroing the flag is what turns hasPendingBindings
            // false.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityRegisterSetNewPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterSetNewPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterSetNewPwdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register_set_new_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterSetNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterSetNewPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes from the
        // XML are not applied; the result then passes the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_register_set_new_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterSetNewPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterSetNewPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The build gives this layout's root exactly this tag. A view from another layout, or a
        // root already bound here (the constructor set its tag to null), fails the test and gets
        // the exception below.
        if ("layout/activity_register_set_new_pwd_0".equals(view.getTag())) {
            return new ActivityRegisterSetNewPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_password, 1);
        sViewsWithIds.put(R.id.ll_password, 2);
        sViewsWithIds.put(R.id.iv_password, 3);
        sViewsWithIds.put(R.id.et_password_secondInput, 4);
        sViewsWithIds.put(R.id.ll_password_secondInput, 5);
        sViewsWithIds.put(R.id.iv_password_secondInput, 6);
        sViewsWithIds.put(R.id.btn_register, 7);
        sViewsWithIds.put(R.id.tv_go2login_register2, 8);
    }
}
