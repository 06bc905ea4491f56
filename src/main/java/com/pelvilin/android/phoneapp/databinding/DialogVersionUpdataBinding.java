/*
 * Binds a version-update layout to three variables: an AppversionBean whose content fills the
 * message text, a Boolean isForce that shows or hides the cancel button and its divider, and a
 * VersionUpdateDialog whose click and dismiss methods back the confirm and cancel taps. Each
 * setter stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings
 * snapshots and clears the flags, then recomputes only the parts whose mask meets the snapshot.
 * The initial-bind bit 0x8 falls inside every mask, so the first pass after construction or
 * invalidateAll refreshes all views.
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

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.versionUpdate.VersionUpdateDialog;
import com.pelvilin.android.phoneapp.models.vos.version.AppversionBean;

public class DialogVersionUpdataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final TextView confirmText;
    @NonNull
    private final android.view.View divider;
    @NonNull
    private final TextView cancelText;
    // variables
    @Nullable
    private AppversionBean mUpdatabean;
    @Nullable
    private Boolean mIsForce;
    @Nullable
    private VersionUpdateDialog mDialog;
    private OnClickListenerImpl1 dialogDismissListener;
    private OnClickListenerImpl dialogClickListener;

    public DialogVersionUpdataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five bound views and no includes: index 0 is the root, 1 the content text, 2 the confirm
        // text, 3 the divider and 4 the cancel text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        this.confirmText = (TextView) bindings[2];
        this.confirmText.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        this.cancelText = (TextView) bindings[4];
        this.cancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside all three masks used in executeBindings (0x9, 0xa and 0xc), so the
            // next pass refreshes the text, both listeners and the visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id to the matching setter; unknown ids return false, and a value
        // of the wrong type for a known id fails at its cast.
        boolean variableSet = true;
        // variable ids: 10 updatabean, 4 isForce, 3 dialog
        if (BR.updatabean == variableId) {
            setUpdatabean((AppversionBean) variable);
        }
        else if (BR.isForce == variableId) {
            setIsForce((Boolean) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((VersionUpdateDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUpdatabean(@Nullable AppversionBean Updatabean) {
        this.mUpdatabean = Updatabean;
        synchronized (this) {
            // 0x1 marks the version bean as changed, which reaches only the content text through
            // the 0x9 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.updatabean);
        super.requestRebind();
    }

    @Nullable
    public AppversionBean getUpdatabean() {
        return mUpdatabean;
    }

    public void setIsForce(@Nullable Boolean IsForce) {
        this.mIsForce = IsForce;
        synchronized (this) {
            // 0x2 marks isForce as changed, which reaches only the visibility through the 0xa
            // mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isForce);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsForce() {
        return mIsForce;
    }

    public void setDialog(@Nullable VersionUpdateDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // 0x4 marks the dialog, which drives both button listeners through the 0xc mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Nullable
    public VersionUpdateDialog getDialog() {
        return mDialog;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so setters called during this pass mark
            // bits for a later one.
            mDirtyFlags = 0;
        }
        AppversionBean updatabean = mUpdatabean;
        Boolean isForce = mIsForce;
        VersionUpdateDialog dialog = mDialog;
        String updatabeanContent = null;
        OnClickListenerImpl1 dialogDismissListener = null;
        int isForceViewVisibleGone = 0;
        boolean isForceAndroidDatabindingViewDataBindingSafeUnboxIsForce = false;
        OnClickListenerImpl dialogClickListener = null;

        // 0x9 combines the bean bit and the initial bit; with no bean the content stays null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (updatabean != null) {
                // read updatabean.content
                updatabeanContent = updatabean.getContent();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read !(ViewDataBinding.safeUnbox(isForce))
            isForceAndroidDatabindingViewDataBindingSafeUnboxIsForce = !android.databinding.ViewDataBinding.safeUnbox(isForce);
            if((dirtyFlags & 0xaL) != 0) {
                if(isForceAndroidDatabindingViewDataBindingSafeUnboxIsForce) {
                        // These branch bits go only into the local copy; mDirtyFlags is left as
                        // cleared above.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read (!(ViewDataBinding.safeUnbox(isForce))) ? View.VISIBLE : View.GONE
            isForceViewVisibleGone = ((isForceAndroidDatabindingViewDataBindingSafeUnboxIsForce) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xc combines the dialog bit and the initial bit; both listeners stay null while no
        // dialog is set.
        if ((dirtyFlags & 0xcL) != 0) {
            if (dialog != null) {
                // read dialog::dismiss
                if (this.dialogDismissListener == null) {
                    dialogDismissListener = new OnClickListenerImpl1();
                    this.dialogDismissListener = dialogDismissListener;
                } else {
                    dialogDismissListener = this.dialogDismissListener;
                }
                dialogDismissListener = dialogDismissListener.setValue(dialog);
                // read dialog::click
                if (this.dialogClickListener == null) {
                    dialogClickListener = new OnClickListenerImpl();
                    this.dialogClickListener = dialogClickListener;
                } else {
                    dialogClickListener = this.dialogClickListener;
                }
                dialogClickListener = dialogClickListener.setValue(dialog);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, updatabeanContent);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Confirm taps go to the dialog's click method and cancel taps to its dismiss method;
            // when the dialog is unset, null listeners replace the old ones.
            this.confirmText.setOnClickListener(dialogClickListener);
            this.cancelText.setOnClickListener(dialogDismissListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The divider and the cancel text share one visibility value, so a forced update hides
            // the cancel choice together with its separator while confirm stays shown.
            this.divider.setVisibility(isForceViewVisibleGone);
            this.cancelText.setVisibility(isForceViewVisibleGone);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private VersionUpdateDialog value;
        public OnClickListenerImpl1 setValue(VersionUpdateDialog value) {
            this.value = value;
            // A null dialog yields a null listener rather than one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the dialog's dismiss method; it is reached only after
            // setValue with a non-null dialog.
            this.value.dismiss(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private VersionUpdateDialog value;
        public OnClickListenerImpl setValue(VersionUpdateDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the dialog's click method; it is reached only after
            // setValue with a non-null dialog.
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): updatabean
        flag 1 (0x2L): isForce
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
        flag 4 (0x10L): !isForce false
        flag 5 (0x20L): !isForce true
    flag mapping end*/

    @NonNull
    public static DialogVersionUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVersionUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogVersionUpdataBinding)DataBindingUtil.<DialogVersionUpdataBinding>inflate(inflater, R.layout.dialog_version_updata, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogVersionUpdataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVersionUpdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_version_updata, null, false), bindingComponent);
    }
    @NonNull
    public static DialogVersionUpdataBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVersionUpdataBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view is rejected, and the
        // message shows the tag it actually had.
        if (!"layout/dialog_version_updata_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVersionUpdataBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so field changes are ignored.
        return false;
    }

}
