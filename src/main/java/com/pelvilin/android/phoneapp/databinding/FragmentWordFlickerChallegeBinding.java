/*
 * Holds typed references to the six views of the word flicker challenge layout plus its root. The
 * class has no variable fields and observes nothing, so its binding pass only clears the dirty
 * flags. The constructor finds each view through sViewsWithIds, and the static inflate and bind
 * methods create instances after the root tag check.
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
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

public class FragmentWordFlickerChallegeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are views reached by their id. Slot 0, the root, is found through its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name_word_flicker_challege, 1);
        sViewsWithIds.put(R.id.iv_play_record_flicker_challege, 2);
        sViewsWithIds.put(R.id.tv_pronunciation_english_word_flicker_challege, 3);
        sViewsWithIds.put(R.id.tv_pronunciation_american_word_flicker_challege, 4);
        sViewsWithIds.put(R.id.tv_meaning_flicker_challege, 5);
        sViewsWithIds.put(R.id.tv_meaning2_flicker_challege, 6);
    }
    // views
    @NonNull
    public final ImageView ivPlayRecordFlickerChallege;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMeaning2FlickerChallege;
    @NonNull
    public final TextView tvMeaningFlickerChallege;
    @NonNull
    public final TextView tvNameWordFlickerChallege;
    @NonNull
    public final TextView tvPronunciationAmericanWordFlickerChallege;
    @NonNull
    public final TextView tvPronunciationEnglishWordFlickerChallege;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }
    // binding methods
    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so hasPendingBindings returns false
        // after a pass. No view is written here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 marks the binding as pending until the next executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so every field change reports false.
        return false;
    }

    public FragmentWordFlickerChallegeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable slots are watched.
        super(bindingComponent, root, 0);
        // Seven slots, numbered 0 through 6, matching the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivPlayRecordFlickerChallege = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        this.tvMeaning2FlickerChallege = (TextView) bindings[6];
        this.tvMeaningFlickerChallege = (TextView) bindings[5];
        this.tvNameWordFlickerChallege = (TextView) bindings[1];
        this.tvPronunciationAmericanWordFlickerChallege = (TextView) bindings[4];
        this.tvPronunciationEnglishWordFlickerChallege = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentWordFlickerChallegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWordFlickerChallegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this class for
        // fragment_word_flicker_challege.
        return (FragmentWordFlickerChallegeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_word_flicker_challege, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWordFlickerChallegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWordFlickerChallegeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes through bind so that the tag
        // check runs.
        return bind(inflater.inflate(R.layout.fragment_word_flicker_challege, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWordFlickerChallegeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWordFlickerChallegeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the exact layout tag, including a null tag, throws a RuntimeException
        // instead of building a binding.
        if (!"layout/fragment_word_flicker_challege_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWordFlickerChallegeBinding(bindingComponent, view);
    }
}
