/*
 * Binds the word-to-link fragment layout, which has no variables and no bound expressions. The
 * constructor only finds the root RelativeLayout and the ConnectWordsLayout, so that callers can
 * reach connectWordLayout. The dirty-flag and rebind methods keep the same protocol as the other
 * bindings, but executeBindings only clears the flags and writes to no view.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.ConnectWordsLayout;

public class FragmentWordToLinkBinding extends ViewDataBinding {

    /**
     * Gives connect_word_layout slot 1 in the mapBindings array; slot 0 is the tagged root.
     */
    private final static SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connect_word_layout, 1);
    }
    @NonNull
    public final ConnectWordsLayout connectWordLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x1 is the only flag, set by invalidateAll.
     */
    private long mDirtyFlags;

    public FragmentWordToLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 0 means this binding registers no observables, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills 2 slots: the root at 0 and the ConnectWordsLayout at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.connectWordLayout = ((ConnectWordsLayout)bindings[1]);
        this.mboundView0 = ((RelativeLayout)bindings[0]);
        // Clears the root's lookup tag once the root has been found.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single invalidate bit, which hasPendingBindings reports until
            // executeBindings clears it.
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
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

    /**
     * Returns true for any id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so hasPendingBindings turns false once this has
     * run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWordToLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordToLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWordToLinkBinding)DataBindingUtil.<FragmentWordToLinkBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.fragment_word_to_link, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWordToLinkBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordToLinkBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.fragment_word_to_link, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWordToLinkBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWordToLinkBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_word_to_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }
        return new FragmentWordToLinkBinding(bindingComponent, view);
    }
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

}
