/*
 * Binds the audio speed dialog layout: the root linear layout, a recycler view of speeds, and a
 * text view whose clicks go to the dialog's click method. setDialog stores the dialog, raises flag
 * 0x1 and requests a rebind. executeBindings then points one reusable OnClickListenerImpl at the
 * dialog and attaches it to the text view, or attaches null when no dialog is set. No observable
 * fields are registered, so onFieldChange never requests a rebind.
 */
package com.pelvilin.android.phoneapp.databinding;

import com.pelvilin.android.phoneapp.BR;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class DialogAudioSpeedChooseBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is looked up by id. The root and the clickable text view, in
        // slots 0 and 1, are found by their binding tags.
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.rv_speeds, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSpeeds;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.base.ui.widget.AudioSpeedChooseDialog mDialog;
    // listeners
    private OnClickListenerImpl mDialogClickAndroidViewViewOnClickListener;

    public DialogAudioSpeedChooseBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rvSpeeds = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, inside mask 0x3, so the click listener is attached
                // again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // setVariable reports true only when the id is one this layout declares.
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.dialog == variableId) {
            setDialog((com.pelvilin.android.phoneapp.base.ui.widget.AudioSpeedChooseDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.pelvilin.android.phoneapp.base.ui.widget.AudioSpeedChooseDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // 0x1 is inside mask 0x3, so the next bind retargets the click handler at the new
            // dialog.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.base.ui.widget.AudioSpeedChooseDialog getDialog() {
        return mDialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every call falls through and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvilin.android.phoneapp.base.ui.widget.AudioSpeedChooseDialog dialog = mDialog;
        OnClickListenerImpl dialogClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers a changed dialog (0x1) and a full rebind (0x2). For example, after
        // setDialog(null), 0x1 & 0x3 is nonzero and dialog is null, so the local stays null and
        // the text view's listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {


                if (dialog != null) {
                    // read dialog::click
                    if (mDialogClickAndroidViewViewOnClickListener == null) {
                        mDialogClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // dialog is non-null here, so setValue returns the shared instance itself, now
                    // pointing at this dialog.
                    dialogClickAndroidViewViewOnClickListener = mDialogClickAndroidViewViewOnClickListener.setValue(dialog);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null clears any listener left over from an earlier dialog.
            this.mboundView1.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static DialogAudioSpeedChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAudioSpeedChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DialogAudioSpeedChooseBinding)android.databinding.DataBindingUtil.<DialogAudioSpeedChooseBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.dialog_audio_speed_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAudioSpeedChooseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAudioSpeedChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.dialog_audio_speed_choose, null, false), bindingComponent);
    }
    @NonNull
    public static DialogAudioSpeedChooseBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAudioSpeedChooseBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/dialog_audio_speed_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAudioSpeedChooseBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelvilin.android.phoneapp.base.ui.widget.AudioSpeedChooseDialog value;
        public OnClickListenerImpl setValue(com.pelvilin.android.phoneapp.base.ui.widget.AudioSpeedChooseDialog value) {
            this.value = value;
            // Returning null for a null target lets the caller attach no listener at all, instead
            // of one whose target is missing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Depends on setValue having stored a non-null dialog. executeBindings attaches this
            // instance only after such a call.
            value.click(view); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
