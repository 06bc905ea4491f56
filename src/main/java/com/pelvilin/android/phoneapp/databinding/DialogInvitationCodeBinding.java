/*
 * Connects a layout holding a root LinearLayout and one Button to an InvitationCodeDialog, so that
 * a tap on the button calls the dialog's click method. The static inflate and bind methods build
 * an instance from a view that carries this layout's tag. The constructor takes the two views from
 * the mapped array and schedules a first bind. setDialog and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits under the object's lock
 * and refreshes the listener when the dialog bit or the initial bit is set.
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
import android.widget.LinearLayout;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.InvitationCodeDialog;

public class DialogInvitationCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final Button btnClose;
    @NonNull
    public final LinearLayout llRoot;
    // variables
    @Nullable
    private InvitationCodeDialog mDialog;
    private OnClickListenerImpl dialogClickListener;

    public DialogInvitationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Expects two bound views and no included layouts or id-only views; index 0 is the root
        // LinearLayout and index 1 the close button, matching the casts below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.btnClose = (Button) bindings[1];
        this.btnClose.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        // Setting the initial bit makes the first executeBindings pass install the button's
        // listener, which stays null until a dialog is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 is the initial-bind bit, and because it lies inside the
            // 0x3 mask, executeBindings re-evaluates the listener whatever bits were pending.
            mDirtyFlags = 0x2L;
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
        // Returns false for any id other than dialog, so a caller can detect a variable this
        // layout does not declare; a value of the wrong type for the dialog id fails at the cast.
        boolean variableSet = true;
        // variable id 3: dialog
        if (BR.dialog == variableId) {
            setDialog((InvitationCodeDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialog(@Nullable InvitationCodeDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // Bit 0x1 marks the dialog as changed; the field is written first, so the next
            // executeBindings reads the new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Nullable
    public InvitationCodeDialog getDialog() {
        return mDialog;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setDialog that arrives while views
            // are being updated sets fresh bits for another pass and is not wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvitationCodeDialog dialog = mDialog;
        // Stays null when no dialog is set, so the button then receives a null listener and any
        // earlier handler is replaced.
        OnClickListenerImpl dialogClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (dialog != null) {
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
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either the dialog bit or the initial bit: after invalidateAll the flags are
            // 0x2, and 0x2 & 0x3 = 2, which is non-zero.
            this.btnClose.setOnClickListener(dialogClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private InvitationCodeDialog value;
        public OnClickListenerImpl setValue(InvitationCodeDialog value) {
            this.value = value;
            // A null dialog yields a null listener rather than one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static DialogInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogInvitationCodeBinding)DataBindingUtil.<DialogInvitationCodeBinding>inflate(inflater, R.layout.dialog_invitation_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_invitation_code, null, false), bindingComponent);
    }
    @NonNull
    public static DialogInvitationCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInvitationCodeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from any other layout, or one with
        // no tag, is rejected, and the message shows the tag it actually had.
        if (!"layout/dialog_invitation_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInvitationCodeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there are no field changes to handle
        // and false is returned.
        return false;
    }

}
