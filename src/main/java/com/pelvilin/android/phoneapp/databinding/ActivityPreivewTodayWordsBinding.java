/*
 * Holds typed references to the views of the activity_preivew_today_words layout and binds no
 * data. It declares no variables and observes no fields, so executeBindings only clears the dirty
 * flags. The constructor fills the fields from mapBindings, and callers use them directly after
 * getting an instance from inflate or bind.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

public class ActivityPreivewTodayWordsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 7; the root is slot 0 and is read by the constructor without an id
     * entry, then its tag is cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar_preview_today_words, 1);
        sViewsWithIds.put(R.id.iv_back_toolbar_preview_today_words, 2);
        sViewsWithIds.put(R.id.tv_title_toolbar_preview_today_words, 3);
        sViewsWithIds.put(R.id.rl_right_toolbar_preview_today_words, 4);
        sViewsWithIds.put(R.id.iv_titlebar_right_preview_today_words, 5);
        sViewsWithIds.put(R.id.rv_preview_today_words, 6);
        sViewsWithIds.put(R.id.tv_has_grasped_word, 7);
    }
    // views
    @NonNull
    public final ImageView ivBackToolbarPreviewTodayWords;
    @NonNull
    public final ImageView ivTitlebarRightPreviewTodayWords;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlRightToolbarPreviewTodayWords;
    @NonNull
    public final RelativeLayout rlToolbarPreviewTodayWords;
    @NonNull
    public final RecyclerView rvPreviewTodayWords;
    @NonNull
    public final TextView tvHasGraspedWord;
    @NonNull
    public final TextView tvTitleToolbarPreviewTodayWords;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with bit 0, the only
     * bit used, meaning a full rebind is pending.
     */
    private long mDirtyFlags = -1L;
    /**
     * A local field count of 0 tells the superclass nothing is observed; the 8 slots hold the root
     * plus seven id-mapped views.
     */
    public ActivityPreivewTodayWordsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivBackToolbarPreviewTodayWords = (ImageView) bindings[2];
        this.ivTitlebarRightPreviewTodayWords = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRightToolbarPreviewTodayWords = (RelativeLayout) bindings[4];
        this.rlToolbarPreviewTodayWords = (RelativeLayout) bindings[1];
        this.rvPreviewTodayWords = (RecyclerView) bindings[6];
        this.tvHasGraspedWord = (TextView) bindings[7];
        this.tvTitleToolbarPreviewTodayWords = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks a full rebind; hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for every id and ignores the value, so a caller setting any variable is told it
     * succeeded while nothing is stored or bound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * With no registered observables no local field id can arrive, so this always returns false
     * and never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clearing the flags under the lock is the whole pass; afterwards hasPendingBindings returns
     * false until invalidateAll runs again.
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
    public static ActivityPreivewTodayWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This variant lets DataBindingUtil apply root and attachToRoot; the variants without a parent
     * inflate with a null parent and go through bind.
     */
    @NonNull
    public static ActivityPreivewTodayWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPreivewTodayWordsBinding)DataBindingUtil.<ActivityPreivewTodayWordsBinding>inflate(inflater, R.layout.activity_preivew_today_words, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPreivewTodayWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPreivewTodayWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_preivew_today_words, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPreivewTodayWordsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPreivewTodayWordsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is missing or belongs to another layout throws, and the message
        // includes the tag found.
        if (!"layout/activity_preivew_today_words_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPreivewTodayWordsBinding(bindingComponent, view);
    }
}
