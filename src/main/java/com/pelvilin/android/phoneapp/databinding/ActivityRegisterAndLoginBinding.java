/*
 * Gives the launcher activity typed access to its register and login texts, found by id in one
 * walk of the inflated tree. The constructor fills both fields, stores this binding on the root
 * and schedules a pass. That pass only clears mDirtyFlags, because nothing is bound from data.
 * inflate and bind are the entry points, and bind throws unless the view carries this layout's
 * root tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

/**
 * Binds the activity_register_and_login layout (the launcher): the register and login entries are found by id;
 * their clicks reach the activity's onClick through android:onClick. No variables are bound.
 */
public class ActivityRegisterAndLoginBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegist;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Non-zero means a pass is pending. It starts at all bits set and invalidateAll brings it to
     * 1.
     */
    private long mDirtyFlags;

    /**
     * Expects the root of an inflated activity_register_and_login tree. The bind methods check its
     * tag first.
     */
    public ActivityRegisterAndLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_register_and_login_0); slots 1 to 2 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Indexes match sViewsWithIds. For example, tv_login is 2, so bindings[2] is the login
        // text. Swapping the numbers would swap the two fields.
        this.tvLogin = (TextView) bindings[2];
        this.tvRegist = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After this call, DataBindingUtil.getBinding on the root returns this object.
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
            // The library skips executeBindings while this returns false.
            return this.mDirtyFlags != 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Clearing the flag is the whole pass. The two texts keep whatever the activity sets
            // on them.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityRegisterAndLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterAndLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. The binding that
        // DataBindingUtil creates is cast to this class.
        return (ActivityRegisterAndLoginBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register_and_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterAndLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterAndLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not applied. bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_register_and_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterAndLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterAndLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view fails here, because equals with a null argument is false. The message
        // then shows null.
        if ("layout/activity_register_and_login_0".equals(view.getTag())) {
            return new ActivityRegisterAndLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // No included layouts are bound, so null reaches mapBindings.
        sIncludes = null;
        // Two ids take slots 1 and 2, both below the 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_regist, 1);
        sViewsWithIds.put(R.id.tv_login, 2);
    }
}
