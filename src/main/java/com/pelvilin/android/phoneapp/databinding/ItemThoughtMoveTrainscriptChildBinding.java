/*
 * Binds a layout with three text views under a linear root: the model's question, its self answer,
 * and a string template filled with its right answer. setVm, or a set on the view model's model
 * field, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * the bits, re-subscribes to the current field and rewrites all three texts together. Instances
 * come from the inflate or bind factories, which check the layout's root tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeTranscriptDetailVm;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeTranscriptItemReportVo;

public class ItemThoughtMoveTrainscriptChildBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    public final TextView tvSelfAnswer;
    @Nullable
    private TMoveChallengeTranscriptDetailVm mVm;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Both are null because every bound view carries a binding tag, so none is looked up by id
        // alone.
        sViewsWithIds = null;
    }

    public ItemThoughtMoveTrainscriptChildBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, index 0, is reserved for vm.model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Four slots hold the root at 0, the question at 1, the self answer at 2 and the templated
        // text at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags served only for lookup and are cleared on all four views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvSelfAnswer = (TextView) bindings[2];
        this.tvSelfAnswer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 4 forces a full rebind, value 2 marks a new vm and value 1 a model-field
            // change, and executeBindings masks with 7.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and nothing is stored.
        if (BR.vm == variableId) {
            setVm((TMoveChallengeTranscriptDetailVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The texts only change when executeBindings runs, and the new vm's field is subscribed in
     * that same pass.
     */
    public void setVm(@Nullable TMoveChallengeTranscriptDetailVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public TMoveChallengeTranscriptDetailVm getVm() {
        return this.mVm;
    }

    /**
     * Only slot 0 is ever registered, so other slots are ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVmModel((ObservableField) object, fieldId);
    }

    private boolean onChangeVmModel(ObservableField<TMoveChallengeTranscriptItemReportVo> vmModel, int fieldId) {
        // fieldId 0 is the only id that sets bit 1 and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long flags;
        String questionText;
        TMoveChallengeTranscriptItemReportVo vmModelGet;
        String question;
        String transcriptAnswer = null;
        String selfAnswer = null;
        String rightAnswer = null;
        // Snapshotting and zeroing under the lock lets a change made during the pass set new bits
        // and schedule another pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TMoveChallengeTranscriptDetailVm vm = this.mVm;
        // Example: after model.set(...), flags is 1 and 1 & 7 = 1, so all three texts are
        // rewritten even though the vm itself did not change.
        long dirtyFlags = flags & 7;
        if (dirtyFlags != 0) {
            ObservableField<TMoveChallengeTranscriptItemReportVo> vmModel = vm != null ? vm.model : null;
            // With a null vm this registers null in slot 0, dropping any earlier subscription.
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                vmModelGet = vmModel.get();
            } else {
                vmModelGet = null;
            }
            // When the value is null, rightAnswer, selfAnswer and question all stay null.
            if (vmModelGet != null) {
                rightAnswer = vmModelGet.getRightAnswer();
                selfAnswer = vmModelGet.getSelfAnswer();
                question = vmModelGet.getQuestion();
            } else {
                question = null;
            }
            // The template is formatted even when rightAnswer is null, so mboundView3 always gets
            // the template text rather than being cleared.
            transcriptAnswer = this.mboundView3.getResources().getString(R.string.transcript_answer, new Object[]{rightAnswer});
            questionText = question;
        } else {
            questionText = null;
        }
        if (dirtyFlags != 0) {
            // On any dirty pass all three views are written together, and a missing value reaches
            // its view as null.
            TextViewBindingAdapter.setText(this.mboundView1, questionText);
            TextViewBindingAdapter.setText(this.mboundView3, transcriptAnswer);
            TextViewBindingAdapter.setText(this.tvSelfAnswer, selfAnswer);
        }
    }

    @NonNull
    public static ItemThoughtMoveTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtMoveTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemThoughtMoveTrainscriptChildBinding) DataBindingUtil.inflate(inflater, R.layout.item_thought_move_trainscript_child, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemThoughtMoveTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtMoveTrainscriptChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent and passes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_thought_move_trainscript_child, null, false), bindingComponent);
    }

    @NonNull
    public static ItemThoughtMoveTrainscriptChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtMoveTrainscriptChildBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here with a RuntimeException that shows the tag it
        // carried.
        if ("layout/item_thought_move_trainscript_child_0".equals(view.getTag())) {
            return new ItemThoughtMoveTrainscriptChildBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
