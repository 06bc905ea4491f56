/*
 * Binds a list row to a WholeImitateStudyVm and shows the model's syntax item: its English text
 * goes in tvWord and its Chinese meaning goes in tvSoundmark. A caller gets the binding from
 * inflate or bind and then calls setVm. setVm, and any change inside vm.model, set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits under the
 * object's lock and writes the texts to the views. vm.model is watched through local field id 0,
 * and updateRegistration moves that listener to whichever model the current vm holds.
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
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;

public class ItemWholeImitateSyntaxBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider's view id to slot 3 of the bindings array; the other slots are filled from
     * the views' binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvSoundmark;
    public final TextView tvWord;
    public final View viewContentDivider;
    private final LinearLayout mboundView0;
    private WholeImitateStudyVm mVm;
    /**
     * Bit 1 marks a change inside vm.model, bit 2 a new vm, and bit 4 a full invalidation. The
     * starting value of -1 sets every bit until the constructor's invalidateAll replaces it with
     * 4.
     */
    private long mDirtyFlags = -1L;

    public ItemWholeImitateSyntaxBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which executeBindings uses for vm.model.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find this view, once the view has been mapped;
        // viewContentDivider is found by id, so its tag is left alone.
        this.mboundView0.setTag(null);
        this.tvSoundmark = (TextView) bindings[2];
        this.tvSoundmark.setTag(null);
        this.tvWord = (TextView) bindings[1];
        this.tvWord.setTag(null);
        this.viewContentDivider = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemWholeImitateSyntaxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateSyntaxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWholeImitateSyntaxBinding) DataBindingUtil.inflate(inflater, R.layout.item_whole_imitate_syntax, root, attachToRoot, bindingComponent);
    }

    public static ItemWholeImitateSyntaxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateSyntaxBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_whole_imitate_syntax, null, false), bindingComponent);
    }

    public static ItemWholeImitateSyntaxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateSyntaxBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views not inflated from item_whole_imitate_syntax; a view with a null tag also
        // fails this test and throws.
        if (!"layout/item_whole_imitate_syntax_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWholeImitateSyntaxBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so any earlier bits are dropped, but 4 on its own still
            // passes the 7 mask in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only the vm variable is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.vm == variableId) {
            variableSet = true;
            setVm((WholeImitateStudyVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The vm may be null, in which case the next pass clears both texts. Example: flags 0 become
     * 2, and 7 & 2 = 2 makes the next executeBindings rebind.
     */
    public void setVm(WholeImitateStudyVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public WholeImitateStudyVm getVm() {
        return this.mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handles only id 0, which executeBindings registers for vm.model. Returning true for a
        // real change lets the library schedule a rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVmModel((ObservableField) object, fieldId);
    }

    private boolean onChangeVmModel(ObservableField<WholeImitateStudyDetailVo> vmModel, int fieldId) {
        // Id 0 is the ObservableField's whole-value signal, so every set on vm.model arrives here.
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
            // Copies and clears the flags under one lock, so a change raised while the views are
            // being updated sets a fresh bit and causes another pass.
            this.mDirtyFlags = 0L;
        }
        WholeImitateStudyVm vm = this.mVm;
        // Any of bits 1, 2 or 4 refreshes both texts; there is no separate update for each bit.
        long dirtyFlagsIsZero = (7 & dirtyFlags);
        String vmModelSyntaxChineseMeaning = null;
        String vmModelSyntaxEnglish = null;
        if (dirtyFlagsIsZero != 0) {
            ObservableField<WholeImitateStudyDetailVo> vmModel;
            if (vm != null) {
                vmModel = vm.model;
            } else {
                vmModel = null;
            }
            // Points slot 0 at the current vm.model, or drops the listener when it is null, so a
            // model the row no longer uses stops causing rebinds.
            updateRegistration(0, vmModel);
            WholeImitateStudyDetailVo vmModel1 = vmModel != null ? vmModel.get() : null;
            WholeImitateStudyDetailItemVo vmModelSyntax = vmModel1 != null ? vmModel1.getSyntax() : null;
            // If the vm, the model or the syntax item is null, both strings stay null and the two
            // text views are given null text.
            if (vmModelSyntax != null) {
                vmModelSyntaxChineseMeaning = vmModelSyntax.getChineseMeaning();
                vmModelSyntaxEnglish = vmModelSyntax.getEnglish();
            }
        }
        if (dirtyFlagsIsZero != 0) {
            TextViewBindingAdapter.setText(this.tvSoundmark, vmModelSyntaxChineseMeaning);
            TextViewBindingAdapter.setText(this.tvWord, vmModelSyntaxEnglish);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_content_divider, 3);
    }
}
