/*
 * Wraps the inflated fragment_listen_voice_to_gap tree and hands out its views as fields, with no
 * value bound into the layout. The static factories either inflate the layout or check an existing
 * view's tag. The constructor then resolves every view through the id table in one walk of the
 * tree. After construction the dirty state only goes from set to cleared, so a rebind changes
 * nothing on screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.FilterEditText;

/**
 * Binds fragment_listen_voice_to_gap: the speaker button, the sentence with its blanks and the
 * input box laid over the blank being edited. No expression is bound; the views are exposed for
 * the fragment.
 */
public class FragmentListenVoiceToGapBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 stays the
        // root, so the four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pronounce, 1);
        sViewsWithIds.put(R.id.relative_layout, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.et_input, 4);
    }

    // views
    @NonNull
    public final FilterEditText etInput;
    @NonNull
    public final ImageView ivPronounce;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView tvContent;

    public FragmentListenVoiceToGapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once and returns five slots, the root plus the four ids above; the casts
        // below assume the layout keeps these view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etInput = (FilterEditText) bindings[4];
        this.ivPronounce = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, so a later bind on this same view fails the
        // tag check and throws.
        this.mboundView0.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[2];
        this.tvContent = (TextView) bindings[3];
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the full-invalidation flag and replaces the all-ones start value of
            // mDirtyFlags; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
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
        // Every id is rejected because the layout declares no variable.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares 0 observed fields, so nothing registered can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout binds no expression; a pass only clears the pending state.
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static FragmentListenVoiceToGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; the parent is passed along so the root gets layout
        // params from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListenVoiceToGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentListenVoiceToGapBinding>inflate(inflater, R.layout.fragment_listen_voice_to_gap, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentListenVoiceToGapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListenVoiceToGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_listen_voice_to_gap, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentListenVoiceToGapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListenVoiceToGapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Example: a view inflated from another layout, or one already bound here, has a different
        // or null tag and ends in a RuntimeException.
        if (!"layout/fragment_listen_voice_to_gap_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentListenVoiceToGapBinding(bindingComponent, view);
    }
}
