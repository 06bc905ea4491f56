/*
 * Holds direct references to the views of a transcript row: a root RelativeLayout, the voice and
 * level images, and the record and date texts. The layout declares no binding variables and
 * watches no fields, so executeBindings writes nothing to the views and callers set the public
 * view fields themselves. Every inflate and bind overload ends in the constructor, which puts the
 * views into slots and then marks the binding dirty.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

public class ItemWholeImitateTranscriptBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places each of the four views into slots 1 to 4 by its id; slot 0 is the root, which is
     * found through its layout tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivLevel;
    public final ImageView ivVoice;
    public final RelativeLayout layoutItem;
    public final TextView tvDate;
    public final TextView tvMyRecord;
    /**
     * Only bit 1 is ever set, by invalidateAll; the starting value of -1 just keeps the binding
     * dirty until the constructor runs.
     */
    private long mDirtyFlags = -1L;

    public ItemWholeImitateTranscriptBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, because no value in this layout is bound to data.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivLevel = (ImageView) bindings[4];
        this.ivVoice = (ImageView) bindings[1];
        this.layoutItem = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared here; the other views keep whatever tag they already
        // have.
        this.layoutItem.setTag(null);
        this.tvDate = (TextView) bindings[3];
        this.tvMyRecord = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemWholeImitateTranscriptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateTranscriptBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWholeImitateTranscriptBinding) DataBindingUtil.inflate(inflater, R.layout.item_whole_imitate_transcript, root, attachToRoot, bindingComponent);
    }

    public static ItemWholeImitateTranscriptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateTranscriptBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.item_whole_imitate_transcript, null, false), bindingComponent);
    }

    public static ItemWholeImitateTranscriptBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateTranscriptBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from item_whole_imitate_transcript, including a view
        // that has no tag.
        if (!"layout/item_whole_imitate_transcript_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWholeImitateTranscriptBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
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
        // Reports every id as set, whatever the value, but stores and shows nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was ever registered, so no change notification leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, which lets hasPendingBindings return false
        // afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_voice, 1);
        sViewsWithIds.put(R.id.tv_my_record, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.iv_level, 4);
    }
}
