/*
 * Binds a word row to a WholeImitateStudyVm and shows three parts of the model's word item: the
 * English text in tvWord, the phonetic symbol in tvSoundmark and the Chinese meaning in tvMeaning.
 * After inflate or bind, the caller sets the vm through setVm or setVariable. That call, and any
 * later set on vm.model, adds a bit to mDirtyFlags and requests a rebind. executeBindings takes
 * and clears the bits under the lock, re-registers the model listener on local field 0 and writes
 * all three texts. The row shows nothing until a vm whose model holds a word item has been bound
 * and a rebind has run.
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

public class ItemWholeImitateWordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the divider is mapped by id, to slot 4; slots 1 to 3 for the texts are filled from
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvMeaning;
    public final TextView tvSoundmark;
    public final TextView tvWord;
    public final View viewContentDivider;
    private final LinearLayout mboundView0;
    private WholeImitateStudyVm mVm;
    /**
     * Bit 1 means vm.model changed, bit 2 means a new vm was set, and bit 4 means a full
     * invalidation; -1 keeps every bit set until invalidateAll stores 4.
     */
    private long mDirtyFlags = -1L;

    public ItemWholeImitateWordBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local field id for the observed vm.model.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears each mapped view's binding tag so the tag is free once the view is held in a
        // field; the divider is found by id and keeps its tag.
        this.mboundView0.setTag(null);
        this.tvMeaning = (TextView) bindings[3];
        this.tvMeaning.setTag(null);
        this.tvSoundmark = (TextView) bindings[2];
        this.tvSoundmark.setTag(null);
        this.tvWord = (TextView) bindings[1];
        this.tvWord.setTag(null);
        this.viewContentDivider = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemWholeImitateWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateWordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWholeImitateWordBinding) DataBindingUtil.inflate(inflater, R.layout.item_whole_imitate_word, root, attachToRoot, bindingComponent);
    }

    public static ItemWholeImitateWordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateWordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then bind rejects the view unless its root tag matches this
        // layout.
        return bind(inflater.inflate(R.layout.item_whole_imitate_word, null, false), bindingComponent);
    }

    public static ItemWholeImitateWordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateWordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with the wrong tag, or no tag, throws a RuntimeException that shows the tag it
        // found.
        if (!"layout/item_whole_imitate_word_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWholeImitateWordBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, yet 4 still falls inside the 7 mask, so the next pass
            // rewrites every text.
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
        // Any id other than vm returns false and leaves mVm untouched.
        if (BR.vm == variableId) {
            variableSet = true;
            setVm((WholeImitateStudyVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null vm is allowed and leads to all three texts being cleared. Example: flags 1 become 1 |
     * 2 = 3, and the pass still refreshes everything.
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
        // Only id 0 belongs to vm.model; returning true when it changes makes the library request
        // a rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVmModel((ObservableField) object, fieldId);
    }

    private boolean onChangeVmModel(ObservableField<WholeImitateStudyDetailVo> vmModel, int fieldId) {
        // Id 0 is the ObservableField's whole-value notification, raised when vm.model is set.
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
            // Taking and clearing the flags together means a notification during the view updates
            // leaves a new bit and a new pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        WholeImitateStudyVm vm = this.mVm;
        // Any of bits 1, 2 or 4 gives a non-zero result, and then all three texts are recomputed
        // together.
        long dirtyFlagsIsZero = (7 & dirtyFlags);
        String vmModelWordChineseMeaning = null;
        String vmModelWordPhoneticSymbol = null;
        String vmModelWordEnglish = null;
        if (dirtyFlagsIsZero != 0) {
            ObservableField<WholeImitateStudyDetailVo> vmModel;
            if (vm != null) {
                vmModel = vm.model;
            } else {
                vmModel = null;
            }
            // Moves the slot-0 listener to the current vm.model, or removes it when the vm or
            // model is null, so a model the row no longer uses stops causing rebinds.
            updateRegistration(0, vmModel);
            WholeImitateStudyDetailVo vmModel1;
            if (vmModel != null) {
                vmModel1 = vmModel.get();
            } else {
                vmModel1 = null;
            }
            WholeImitateStudyDetailItemVo vmModelWord;
            if (vmModel1 != null) {
                vmModelWord = vmModel1.getWord();
            } else {
                vmModelWord = null;
            }
            // If the vm, the model or the word item is missing, the three strings stay null and
            // each text view is set to null text.
            if (vmModelWord != null) {
                vmModelWordEnglish = vmModelWord.getEnglish();
                vmModelWordChineseMeaning = vmModelWord.getChineseMeaning();
                vmModelWordPhoneticSymbol = vmModelWord.getPhoneticSymbol();
            }
        }
        if (dirtyFlagsIsZero != 0) {
            TextViewBindingAdapter.setText(this.tvMeaning, vmModelWordChineseMeaning);
            TextViewBindingAdapter.setText(this.tvSoundmark, vmModelWordPhoneticSymbol);
            TextViewBindingAdapter.setText(this.tvWord, vmModelWordEnglish);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_content_divider, 4);
    }
}
