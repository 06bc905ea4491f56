/*
 * Binds the time-up dialog layout to its views and routes the button's clicks to the dialog object
 * supplied as a layout variable. The constructor maps the layout's views by index into fields,
 * then calls invalidateAll to schedule the first binding pass. setDialog and setVariable store the
 * dialog, raise dirty bit 0x1 and request a rebind. executeBindings then takes the dirty bits
 * under the object lock and, when any relevant bit is set, installs a reused click listener that
 * forwards to the dialog, or removes the listener when the dialog is null. The static inflate and
 * bind methods create instances after checking the root view's tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.WholeImitateSentenceTimeUpDialog;

public class DialogWholeImitateSentenceTimeUpBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view IDs to slots in the bindings array. The root and the button take slots 0 and 1
        // without being listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
    }

    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final FrameLayout llRoot;
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private WholeImitateSentenceTimeUpDialog mDialog;
    @NonNull
    private final Button button;
    /**
     * Bit 0x1 marks a changed dialog, and bit 0x2 marks a full rebind. The starting value of -1
     * sets every bit, so the first pass does all of its work.
     */
    private long mDirtyFlags = -1L;

    public DialogWholeImitateSentenceTimeUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // There are 4 slots: the root at 0, the button at 1, ll_root at 2 and iv_bg at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBg = (ImageView) bindings[3];
        this.llRoot = (FrameLayout) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Tags on the root and the button are reset to null after mapping, and setRootTag then
        // links the root view to this binding.
        this.rootLayout.setTag((Object) null);
        this.button = (Button) bindings[1];
        this.button.setTag((Object) null);
        setRootTag(root);
        // Schedules the first executeBindings so that the button's listener state is set from the
        // start.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing them. That is enough, because any bit inside
            // 0x3 triggers the same full work in executeBindings.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from any change until the next executeBindings clears the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for any ID other than BR.dialog. A non-dialog object passed under BR.dialog
     * fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dialog == variableId) {
            setDialog((WholeImitateSentenceTimeUpDialog) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setDialog(@Nullable WholeImitateSentenceTimeUpDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            // The bit is set under the lock so that a concurrent executeBindings either sees it or
            // leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Nullable
    public WholeImitateSentenceTimeUpDialog getDialog() {
        return this.mDialog;
    }

    /**
     * Holds the current dialog. setValue returns null for a null dialog, so the button then gets
     * no listener at all.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private WholeImitateSentenceTimeUpDialog value;

        public OnClickListenerImpl setValue(WholeImitateSentenceTimeUpDialog value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here, because the listener is only installed when setValue
            // returned this.
            this.value.click(arg0);
        }
    }

    /**
     * Created on the first pass that has a non-null dialog, then reused with a new value on later
     * passes.
     */
    private OnClickListenerImpl mDialogClickAndroidViewViewOnClickListener;

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so changes made during binding set
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        WholeImitateSentenceTimeUpDialog dialog = this.mDialog;
        OnClickListenerImpl dialogClickAndroidViewViewOnClickListener = null;
        // 0x3 covers both the dialog bit 0x1 and the full-rebind bit 0x2. For example, after
        // setDialog the flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dialog != null) {
                        // read dialog::click
                    if (this.mDialogClickAndroidViewViewOnClickListener == null) {
                        this.mDialogClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    dialogClickAndroidViewViewOnClickListener = this.mDialogClickAndroidViewViewOnClickListener.setValue(dialog);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the dialog is null the local stays null, so this removes any earlier listener
            // from the button.
            this.button.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static DialogWholeImitateSentenceTimeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogWholeImitateSentenceTimeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which creates the binding for this layout.
        return (DialogWholeImitateSentenceTimeUpBinding)DataBindingUtil.<DialogWholeImitateSentenceTimeUpBinding>inflate(inflater, R.layout.dialog_whole_imitate_sentence_time_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogWholeImitateSentenceTimeUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogWholeImitateSentenceTimeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_whole_imitate_sentence_time_up, null, false), bindingComponent);
    }
    @NonNull
    public static DialogWholeImitateSentenceTimeUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogWholeImitateSentenceTimeUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag. Any other view throws a RuntimeException that
        // shows the tag it found.
        if (!"layout/dialog_whole_imitate_sentence_time_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogWholeImitateSentenceTimeUpBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
        flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change events never mark anything dirty.
        return false;
    }
}
