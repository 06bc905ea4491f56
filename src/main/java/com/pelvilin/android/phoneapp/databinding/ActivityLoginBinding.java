/*
 * Connects the login screen's views to a Presenter so that taps on six of them reach the
 * presenter's onClick. The constructor gets the views out of the array that mapBindings returns
 * and keeps them as public fields. mDirtyFlags is the only mutable state besides mListener, and it
 * is read and written while synchronized on this. invalidateAll and setListener set bits in it and
 * request a rebind; executeBindings later copies the bits, clears them and attaches the click
 * listeners. Each listener carries a source id, and _internalCallbackOnClick reads mListener at
 * the moment of the tap, so a presenter set after binding still gets clicks.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.NullMenuEditText;

public class ActivityLoginBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because the login layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go into the bindings array at indices 7
        // to 9, after the tagged views at 0 to 6; mapBindings finds them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phoneNum, 7);
        sViewsWithIds.put(R.id.et_password_login, 8);
        sViewsWithIds.put(R.id.iv_password_login, 9);
    }
    // views
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final NullMenuEditText etPasswordLogin;
    @NonNull
    public final NullMenuEditText etPhoneNum;
    @NonNull
    public final ImageView ivPasswordLogin;
    @NonNull
    public final LinearLayout llPasswordLogin;
    @NonNull
    public final LinearLayout llQqLogin;
    @NonNull
    public final LinearLayout llWechatLogin;
    @NonNull
    public final TextView tvForgetPassWord;
    @NonNull
    public final TextView tvGo2register;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.common.Presenter mListener;
    // runtime
    private final android.widget.LinearLayout rootLayout;
    /**
     * Each OnClickListener wraps this binding with a source id from 1 to 6, and
     * _internalCallbackOnClick switches on that id. A field's number does not match its id
     * (mCallback9 carries id 6).
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    // state
    private long mDirtyFlags = -1L;
    /**
     * The third super argument is the number of observed local fields; this layout observes none,
     * so onFieldChange never gets a real call.
     */
    public ActivityLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 is the total number of views, so the bindings array has indices 0 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnLogin = (android.widget.Button) bindings[4];
        // Clearing the tag on a tagged view removes the marker mapBindings used to find it. Views
        // 7 to 9 were found by id and keep their tags.
        this.btnLogin.setTag(null);
        this.etPasswordLogin = (com.pelvilin.android.phoneapp.base.ui.widget.NullMenuEditText) bindings[8];
        this.etPhoneNum = (com.pelvilin.android.phoneapp.base.ui.widget.NullMenuEditText) bindings[7];
        this.ivPasswordLogin = (android.widget.ImageView) bindings[9];
        this.llPasswordLogin = (android.widget.LinearLayout) bindings[1];
        this.llPasswordLogin.setTag(null);
        this.llQqLogin = (android.widget.LinearLayout) bindings[6];
        this.llQqLogin.setTag(null);
        this.llWechatLogin = (android.widget.LinearLayout) bindings[5];
        this.llWechatLogin.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvForgetPassWord = (android.widget.TextView) bindings[3];
        this.tvForgetPassWord.setTag(null);
        this.tvGo2register = (android.widget.TextView) bindings[2];
        this.tvGo2register.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 6);
        mCallback8 = new OnClickListener(this, 5);
        mCallback7 = new OnClickListener(this, 4);
        mCallback6 = new OnClickListener(this, 3);
        mCallback5 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);
        // Sets the initial dirty bit so the first executeBindings pass attaches every click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also clears a pending 0x1 listener bit. That bit
                // affects no view, because clicks read mListener directly.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set only by setListener, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (BR.listener == variableId) {
            setListener((com.pelvilin.android.phoneapp.business.common.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies observers of BR.listener. executeBindings only tests 0x2, so the
     * rebind this requests attaches nothing new. The new presenter takes effect on the next tap.
     */
    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.common.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.common.Presenter getListener() {
        return mListener;
    }

    /**
     * No observable fields are registered, so no change is ever handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock the setters use means a bit set while a pass
        // runs stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;

            // True only after invalidateAll. For example, after only setListener the flags are
            // 0x1, 0x1 & 0x2 is 0, and no listener is attached again.
            if ((dirtyFlags & 0x2L) != 0) {
                this.btnLogin.setOnClickListener(mCallback7);
                this.llPasswordLogin.setOnClickListener(mCallback4);
                this.llQqLogin.setOnClickListener(mCallback9);
                this.llWechatLogin.setOnClickListener(mCallback8);
                this.tvForgetPassWord.setOnClickListener(mCallback6);
                this.tvGo2register.setOnClickListener(mCallback5);
            }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // All six cases do the same thing: skip when no presenter is set, otherwise pass the
        // tapped view on. For example, a tap on btnLogin goes through mCallback7 (id 4) to case 4,
        // which calls listener.onClick(btnLogin).
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // Methods
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_login under root, attaching it only if
        // attachToRoot is true, and returns its binding.
        return (ActivityLoginBinding)android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_login_0". Any other view, including an
        // untagged one whose tag is null, makes this throw a RuntimeException.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
}
