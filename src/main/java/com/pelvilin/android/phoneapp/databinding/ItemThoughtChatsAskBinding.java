/*
 * Binds the item_thought_chats_ask view tree to a ThoughtChatsItem and keeps ivUserAskHead showing
 * the avatar of the item's current model. setVm stores the item and sets bit 2. A replaced model
 * value reported through onFieldChange sets bit 1. Either bit leads executeBindings to re-register
 * on vm.model and reload the image. The other four views, including the tvAskRight CheckBox, are
 * only located by id and exposed; nothing here sets their text or checked state.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.thoughtmove.adapter.ThoughtChatsItem;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtContentSent;

/**
 * Binding for layout item_thought_chats_ask. It exposes the layout's views and shows the avatar from vm.model in
 * ivUserAskHead.
 */
public class ItemThoughtChatsAskBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivUserAskHead;
    public final LinearLayout llUserAsk;
    @NonNull
    private final RelativeLayout mboundView0;
    public final RecyclerView recycleViewAsk;
    public final TextView tvAskChinese;
    public final CheckBox tvAskRight;
    @Nullable
    private ThoughtChatsItem mVm;
    /**
     * After construction, every access to these flags happens inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the avatar, both found by their tags; the views below have
        // ids and no expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_ask, 2);
        sViewsWithIds.put(R.id.tv_ask_chinese, 3);
        sViewsWithIds.put(R.id.recycle_view_ask, 4);
        sViewsWithIds.put(R.id.tv_ask_right, 5);
    }

    /**
     * Reached from bind once the root's tag matches. It maps six views, clears the tags of the
     * root and the avatar, and schedules a first full pass.
     */
    public ItemThoughtChatsAskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot: local field id 0 is vm.model.
        super(bindingComponent, root, 1);
        // All bits stay set only until invalidateAll, called after the mapping, narrows them to
        // the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Fills six slots: the root and avatar at 0 and 1 from their tags, and the id-mapped views
        // at 2 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivUserAskHead = (ImageView) bindings[1];
        // Only views found by tag carry a binding tag, so only the avatar and the root are
        // cleared.
        this.ivUserAskHead.setTag(null);
        this.llUserAsk = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleViewAsk = (RecyclerView) bindings[4];
        this.tvAskChinese = (TextView) bindings[3];
        this.tvAskRight = (CheckBox) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 forces a full rebind; executeBindings masks with 7 (model changed 1, vm
            // replaced 2, invalidate 4).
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
        // Any other id is rejected with false.
        if (BR.vm == variableId) {
            setVm((ThoughtChatsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ThoughtChatsItem Vm) {
        // Bit 2 marks the item as replaced, so the next pass moves the listener from the previous
        // item's model to this one's. A null item is allowed and ends with the default avatar and
        // no registration.
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Notifies callbacks registered on this binding of the vm change, then schedules the pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ThoughtChatsItem getVm() {
        return this.mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, vm.model, is registered, so other local ids are not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVmModel((ObservableField) object, fieldId);
    }

    private boolean onChangeVmModel(ObservableField<ThoughtContentSent> vmModel, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change. Returning true
        // lets the base class request a rebind, and other ids leave the flags as they are.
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
        ThoughtContentSent vmModelGet = null;
        String vmModelGetAvatar = null;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThoughtChatsItem vm = this.mVm;
        // Example: invalidateAll (4) followed by a model change (1) gives 5, and 5 & 7 is nonzero,
        // so the avatar is loaded once for both.
        long dirtyFlags = flags & 7;
        if (dirtyFlags != 0) {
            // With no item, the model is null, and passing null still removes any listener held on
            // an earlier model.
            ObservableField<ThoughtContentSent> vmModel = vm != null ? vm.model : null;
            // Moves the change listener to the current model, or drops it when there is none.
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                // A model with no value leaves vmModelGet null, and the avatar URL stays null.
                vmModelGet = vmModel.get();
            }
            if (vmModelGet != null) {
                vmModelGetAvatar = vmModelGet.getAvatar();
            }
            // A null avatar shows the default drawable.
            ImageViewBindingAdapter.loadRoundImage(this.ivUserAskHead, getDrawableFromResource(this.ivUserAskHead, R.drawable.bg_heard_default), vmModelGetAvatar);
        }
    }

    @NonNull
    public static ItemThoughtChatsAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatsAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which adds the view to root when attachToRoot is true.
        return (ItemThoughtChatsAskBinding) DataBindingUtil.inflate(inflater, R.layout.item_thought_chats_ask, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemThoughtChatsAskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatsAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_thought_chats_ask, null, false), bindingComponent);
    }

    @NonNull
    public static ItemThoughtChatsAskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatsAskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's marker tag is accepted. Anything else, null included, throws instead
        // of binding the wrong tree.
        if ("layout/item_thought_chats_ask_0".equals(view.getTag())) {
            return new ItemThoughtChatsAskBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
