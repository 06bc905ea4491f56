/*
 * Holds direct references to the views of a challenge transcript row: a root RelativeLayout, the
 * voice and level images, and the record and date texts. No variable or observable is bound, so a
 * rebind only clears the dirty flag and callers fill the public view fields directly. The static
 * inflate and bind methods all reach the constructor, which maps the five views into slots and
 * calls invalidateAll.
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

public class ItemWholeImitateTranscriptChallengeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the voice image, record text, date text and level image map to slots 1 to 4; slot 0
     * is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivLevel;
    public final ImageView ivVoice;
    public final RelativeLayout layoutItem;
    public final TextView tvDate;
    public final TextView tvMyRecord;
    /**
     * Starts at -1 so the binding counts as pending before construction finishes; after that
     * invalidateAll stores 1 and executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    public ItemWholeImitateTranscriptChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 because the row watches no observable fields.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivLevel = (ImageView) bindings[4];
        this.ivVoice = (ImageView) bindings[1];
        this.layoutItem = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once the root has been mapped; the four id-mapped views are
        // not touched.
        this.layoutItem.setTag(null);
        this.tvDate = (TextView) bindings[3];
        this.tvMyRecord = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemWholeImitateTranscriptChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateTranscriptChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWholeImitateTranscriptChallengeBinding) DataBindingUtil.inflate(inflater, R.layout.item_whole_imitate_transcript_challenge, root, attachToRoot, bindingComponent);
    }

    public static ItemWholeImitateTranscriptChallengeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateTranscriptChallengeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without attaching to a parent, then lets bind verify that the root carries the
        // challenge layout's tag.
        return bind(inflater.inflate(R.layout.item_whole_imitate_transcript_challenge, null, false), bindingComponent);
    }

    public static ItemWholeImitateTranscriptChallengeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWholeImitateTranscriptChallengeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, makes bind throw instead of building a binding over the
        // wrong views.
        if (!"layout/item_whole_imitate_transcript_challenge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWholeImitateTranscriptChallengeBinding(bindingComponent, view);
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
        // Returns true for every id and ignores the value, so setting a variable has no effect on
        // the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every notification, since nothing was registered to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag only; no view is written during the pass.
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
