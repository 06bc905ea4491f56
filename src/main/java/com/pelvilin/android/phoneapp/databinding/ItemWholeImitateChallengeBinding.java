/*
 * Writes the English text and Chinese meaning of the sentence held in a WholeImitateChallengeVm's
 * model into two text views. Three events mark mDirtyFlags and request a rebind: a new value in
 * the model, another vm, or invalidateAll. executeBindings then clears the bits, moves the watch
 * on slot 0 to the current model and rewrites both texts. The static inflate and bind overloads
 * all end in the constructor, whose invalidateAll schedules the first pass.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateChallengeVm;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateGetChallengeDetailBean;

/**
 * Binds one page of the item_whole_imitate_challenge layout to a WholeImitateChallengeVm: the
 * sentence to read and its meaning. mDirtyFlags bits: 1 when vm.model changes, 2 when a new vm is
 * set, 4 for a full invalidate.
 */
public class ItemWholeImitateChallengeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView tvMeaningChallenge;
    public final TextView tvSentenceChallenge;
    private final LinearLayout mboundView0;
    private WholeImitateChallengeVm mVm;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 4 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemWholeImitateChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot: slot 0 is vm.model.
        super(bindingComponent, root, 1);
        // Three slots: root at 0, the sentence at 1 and its meaning at 2, all found by their tags.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, which frees the tag.
        this.mboundView0.setTag(null);
        this.tvSentenceChallenge = (TextView) bindings[1];
        this.tvSentenceChallenge.setTag(null);
        this.tvMeaningChallenge = (TextView) bindings[2];
        this.tvMeaningChallenge.setTag(null);
        setRootTag(root);
        // If no vm is set before the first pass, that pass writes null into both texts.
        invalidateAll();
    }

    public static ItemWholeImitateChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWholeImitateChallengeBinding) DataBindingUtil.inflate(inflater, R.layout.item_whole_imitate_challenge, root, attachToRoot, bindingComponent);
    }

    public static ItemWholeImitateChallengeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateChallengeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_whole_imitate_challenge, null, false), bindingComponent);
    }

    public static ItemWholeImitateChallengeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateChallengeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag, and only when inflated through data binding;
        // other views throw.
        if (!"layout/item_whole_imitate_challenge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWholeImitateChallengeBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 4 alone triggers a full pass, since executeBindings tests against mask 7.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller knows this layout lacks that variable.
        if (BR.vm == variableId) {
            setVm((WholeImitateChallengeVm) variable);
            return true;
        }
        return false;
    }

    public void setVm(WholeImitateChallengeVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies this binding's property callbacks of the new vm, then schedules the pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public WholeImitateChallengeVm getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVmModel((ObservableField) object, fieldId);
    }

    private boolean onChangeVmModel(ObservableField<WholeImitateGetChallengeDetailBean.SentenceListBean> vmModel, int fieldId) {
        // ObservableField reports a change of its own value with field id 0. Returning true asks
        // the library to rebind; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are taken and zeroed under the lock, so bits set mid-pass start another
            // pass.
            this.mDirtyFlags = 0L;
        }
        WholeImitateChallengeVm vm = this.mVm;
        String vmModelEnglish = null;
        String vmModelChineseMeaning = null;
        // Example: setVm alone leaves the flags at 2, and 2 & 7 = 2, so both texts are recomputed
        // from the new vm.
        if ((dirtyFlags & 7L) != 0) {
            ObservableField<WholeImitateGetChallengeDetailBean.SentenceListBean> vmModel = vm != null ? vm.model : null;
            // The listener follows the current vm's model; a null vm drops it.
            updateRegistration(0, vmModel);
            WholeImitateGetChallengeDetailBean.SentenceListBean sentence = vmModel != null ? vmModel.get() : null;
            // Without a sentence both strings stay null, so the views are emptied instead of
            // showing the previous sentence.
            if (sentence != null) {
                vmModelEnglish = sentence.getEnglish();
                vmModelChineseMeaning = sentence.getChineseMeaning();
            }
        }
        // Uses the same mask as above, so the texts are written exactly when they were recomputed.
        if ((dirtyFlags & 7L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            TextViewBindingAdapter.setText(this.tvSentenceChallenge, vmModelEnglish);
            TextViewBindingAdapter.setText(this.tvMeaningChallenge, vmModelChineseMeaning);
        }
    }
}
