/*
 * Maps an item_thought_chat_content row's root, hint text and divider into fields and stores a
 * ThoughtHintSent as vm. No expression reads vm: executeBindings only takes and clears
 * mDirtyFlags, and setVm neither sets a flag nor asks for a rebind. Callers change the text
 * through tvThoughtHint directly.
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
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtHintSent;

/**
 * Binding for layout item_thought_chat_content. The variable vm (ThoughtHintSent) is kept;
 * ThoughtContentAdapter draws the sentence with its blanks itself.
 */
public class ItemThoughtChatContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both child views are found by id into slots 1 and 2; only the root at 0 holds a finder
        // tag.
        sViewsWithIds.put(R.id.tv_thought_hint, 1);
        sViewsWithIds.put(R.id.view_content_divider, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvThoughtHint;
    @NonNull
    public final View viewContentDivider;
    @Nullable
    private ThoughtHintSent mVm;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemThoughtChatContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Three views are tracked: the LinearLayout root, the hint text and the divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvThoughtHint = (TextView) bindings[1];
        this.viewContentDivider = (View) bindings[2];
        setRootTag(root);
        // Requests one pass, whose only effect is to clear the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 is the full-invalidation bit; nothing else in the class sets a flag.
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
        boolean variableSet = true;
        // 11: vm. Any other id is rejected with false.
        if (BR.vm == variableId) {
            // A wrong type throws on the cast; the method returns true only for BR.vm.
            setVm((ThoughtHintSent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ThoughtHintSent Vm) {
        // Only the reference is stored: no flag, no notification, no rebind, so setting vm leaves
        // the views unchanged.
        this.mVm = Vm;
    }

    @Nullable
    public ThoughtHintSent getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression reads vm: the adapter writes the text itself.
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, but the copy is never used, so
        // hasPendingBindings turns false after the first pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemThoughtChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates in root's context; attachToRoot decides whether the view is added to root.
        return (ItemThoughtChatContentBinding) DataBindingUtil.inflate(inflater, R.layout.item_thought_chat_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemThoughtChatContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag.
        return bind(inflater.inflate(R.layout.item_thought_chat_content, null, false), bindingComponent);
    }

    @NonNull
    public static ItemThoughtChatContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_thought_chat_content carries this tag; any other view
        // makes bind throw.
        if (!"layout/item_thought_chat_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemThoughtChatContentBinding(bindingComponent, view);
    }
}
