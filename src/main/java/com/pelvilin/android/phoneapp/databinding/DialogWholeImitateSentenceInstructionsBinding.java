/*
 * Binds an instructions layout to two objects of the same dialog type. The dialog variable backs
 * the close button's click. The message variable supplies two observable string fields,
 * dialog_title and dialog_context, which fill the title and content texts. Setters mark the bits
 * 0x4 and 0x8 and request a rebind. During executeBindings each observable field is registered
 * under its own local id, so a later set on that field comes back through onFieldChange as bit 0x1
 * or 0x2 and triggers a pass that refreshes only the matching text. The checkbox is looked up by
 * id only and never updated here.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.WholeImitateSentenceInstructionsDialog;

public class DialogWholeImitateSentenceInstructionsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The checkbox has an id but no binding, so mapBindings places it at index 4 through this
        // table, and it has no flag bit.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cb_unremind, 4);
    }
    // views
    @NonNull
    public final Button btnClose;
    @NonNull
    public final CheckBox cbUnremind;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView contentText;
    // variables
    @Nullable
    private WholeImitateSentenceInstructionsDialog mDialog;
    private OnClickListenerImpl dialogClickListener;
    @Nullable
    private WholeImitateSentenceInstructionsDialog mMessage;

    public DialogWholeImitateSentenceInstructionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable fields this binding can listen to: local id 0 for the
        // title and 1 for the content.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.btnClose = (Button) bindings[3];
        this.btnClose.setTag(null);
        // Found by id only, so unlike the bound views its tag is left unchanged.
        this.cbUnremind = (CheckBox) bindings[4];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the initial-bind bit and lies inside every mask executeBindings tests (0x14,
            // 0x19 and 0x1a), so a full pass follows.
            mDirtyFlags = 0x10L;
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
        // Dispatches by variable id; unknown ids return false, and a value of the wrong type for a
        // known id fails at the cast.
        boolean variableSet = true;
        // variable ids: 3 dialog, 7 message
        if (BR.dialog == variableId) {
            setDialog((WholeImitateSentenceInstructionsDialog) variable);
        }
        else if (BR.message == variableId) {
            setMessage((WholeImitateSentenceInstructionsDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDialog(@Nullable WholeImitateSentenceInstructionsDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // 0x4 marks the dialog, which drives only the close button's listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Nullable
    public WholeImitateSentenceInstructionsDialog getDialog() {
        return mDialog;
    }

    public void setMessage(@Nullable WholeImitateSentenceInstructionsDialog Message) {
        this.mMessage = Message;
        synchronized (this) {
            // 0x8 lies in both the 0x19 and 0x1a masks, so a new message rereads both texts and
            // registers its two fields again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Nullable
    public WholeImitateSentenceInstructionsDialog getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings, 0 for the title field
        // and 1 for the content field; a true result tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageDialogTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMessageDialogContext((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageDialogTitle(android.databinding.ObservableField<java.lang.String> MessageDialogTitle, int fieldId) {
        // field id 0: any property changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageDialogContext(android.databinding.ObservableField<java.lang.String> MessageDialogContext, int fieldId) {
        // Same rule for the content field, setting bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so field changes or setters that arrive
            // during this pass set bits for a later one.
            mDirtyFlags = 0;
        }
        WholeImitateSentenceInstructionsDialog dialog = mDialog;
        WholeImitateSentenceInstructionsDialog message = mMessage;
        java.lang.String messageDialogTitleJavaLangObjectNull = null;
        OnClickListenerImpl dialogClickListener = null;
        java.lang.String messageDialogContextJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.String> messageDialogContext = null;
        android.databinding.ObservableField<java.lang.String> messageDialogTitle = null;

        // 0x14 is the dialog bit plus the initial bit; without a dialog the close button gets a
        // null listener.
        if ((dirtyFlags & 0x14L) != 0) {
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
        // 0x1b gathers the title, content, message and initial bits; the inner tests split it per
        // text.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19: the title field changed, the message was replaced, or this is the initial
            // pass.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read message.dialogTitle
                    messageDialogTitle = message != null ? message.dialog_title : null;
                    // Registers before reading, under local id 0, so later set calls on this field
                    // reach onFieldChange; a null message leaves both the field and the title text
                    // null.
                    updateRegistration(0, messageDialogTitle);
                    // read message.dialogTitle.get()
                    messageDialogTitleJavaLangObjectNull = (messageDialogTitle) != (null) ? messageDialogTitle.get() : null;
            }
            // 0x1a: the content field changed, the message was replaced, or this is the initial
            // pass.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read message.dialogContext
                    messageDialogContext = message != null ? message.dialog_context : null;
                    // Same registration under local id 1 for the content field.
                    updateRegistration(1, messageDialogContext);
                    // read message.dialogContext.get()
                    messageDialogContextJavaLangObjectNull = (messageDialogContext) != (null) ? messageDialogContext.get() : null;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // Example: a set on message.dialog_title sets 0x1, and 0x1 & 0x19 is non-zero, so
                // the title is rewritten here, while 0x1 & 0x1a is zero, so the content text is
                // skipped.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageDialogTitleJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                this.btnClose.setOnClickListener(dialogClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageDialogContextJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WholeImitateSentenceInstructionsDialog value;
        public OnClickListenerImpl setValue(WholeImitateSentenceInstructionsDialog value) {
            this.value = value;
            // A null dialog yields a null listener rather than one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only after setValue with a non-null dialog, so the call passes the tapped
            // view to that dialog's click method.
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): message.dialogTitle
        flag 1 (0x2L): message.dialogContext
        flag 2 (0x4L): dialog
        flag 3 (0x8L): message
        flag 4 (0x10L): null
    flag mapping end*/

    @NonNull
    public static DialogWholeImitateSentenceInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogWholeImitateSentenceInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogWholeImitateSentenceInstructionsBinding)DataBindingUtil.<DialogWholeImitateSentenceInstructionsBinding>inflate(inflater, R.layout.dialog_whole_imitate_sentence_instructions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogWholeImitateSentenceInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogWholeImitateSentenceInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_whole_imitate_sentence_instructions, null, false), bindingComponent);
    }
    @NonNull
    public static DialogWholeImitateSentenceInstructionsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogWholeImitateSentenceInstructionsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view is rejected, and the
        // message shows the tag it actually had.
        if (!"layout/dialog_whole_imitate_sentence_instructions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWholeImitateSentenceInstructionsBinding(bindingComponent, view);
    }

}
