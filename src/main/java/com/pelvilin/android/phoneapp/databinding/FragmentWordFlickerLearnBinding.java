/*
 * Holds typed references to the word flicker learn layout's six views plus its root, and a
 * WordFlickerGetLearnContentBeanVm reference. The vm can be given through setVmFlickerLearn or
 * through setVariable with id 13. executeBindings only clears the dirty flags and never reads the
 * vm, so the stored reference is returned by getVmFlickerLearn and nothing on screen changes. The
 * constructor finds the views through sViewsWithIds, and the static inflate and bind methods
 * create instances after checking the root tag.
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

public class FragmentWordFlickerLearnBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are views reached by their id. Slot 0 is the root, located through its
        // binding tag.
        sViewsWithIds.put(R.id.iv_img_word_flicker, 1);
        sViewsWithIds.put(R.id.tv_word_flicker, 2);
        sViewsWithIds.put(R.id.iv_play_record_flicker, 3);
        sViewsWithIds.put(R.id.tv_pronunciation_english_word_flicker, 4);
        sViewsWithIds.put(R.id.tv_pronunciation_american_word_flicker, 5);
        sViewsWithIds.put(R.id.tv_word_meaning_flicker, 6);
    }
    // views
    @NonNull
    public final ImageView ivImgWordFlicker;
    @NonNull
    public final ImageView ivPlayRecordFlicker;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvPronunciationAmericanWordFlicker;
    @NonNull
    public final TextView tvPronunciationEnglishWordFlicker;
    @NonNull
    public final TextView tvWordFlicker;
    @NonNull
    public final TextView tvWordMeaningFlicker;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerGetLearnContentBeanVm mVmFlickerLearn;

    // getters
    // setters
    public void setVmFlickerLearn(@Nullable com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerGetLearnContentBeanVm VmFlickerLearn) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so
        // hasPendingBindings is unaffected.
        this.mVmFlickerLearn = VmFlickerLearn;
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerGetLearnContentBeanVm getVmFlickerLearn() {
        return mVmFlickerLearn;
    }
    // variable setters
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 13 is accepted and stored. Every other id returns false, so the caller knows the
        // value was not taken.
        switch(variableId) {
            case 13 :
                setVmFlickerLearn((com.pelvilin.android.phoneapp.business.wordflicker.vm.WordFlickerGetLearnContentBeanVm) variable);
                return true;
        }
        return false;
    }
    // binding methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock; no view is written during this
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, and only here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observed, so any field change reports false.
        return false;
    }

    public FragmentWordFlickerLearnBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, numbered 0 through 6, matching the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivImgWordFlicker = (ImageView) bindings[1];
        this.ivPlayRecordFlicker = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag the root carried for mapBindings.
        this.mboundView0.setTag(null);
        this.tvPronunciationAmericanWordFlicker = (TextView) bindings[5];
        this.tvPronunciationEnglishWordFlicker = (TextView) bindings[4];
        this.tvWordFlicker = (TextView) bindings[2];
        this.tvWordMeaningFlicker = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentWordFlickerLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWordFlickerLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this class for fragment_word_flicker_learn.
        return (FragmentWordFlickerLearnBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_word_flicker_learn, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWordFlickerLearnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWordFlickerLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so that the root
        // tag is checked.
        return bind(inflater.inflate(R.layout.fragment_word_flicker_learn, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWordFlickerLearnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWordFlickerLearnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's tag, including a null tag, throws a
        // RuntimeException before construction.
        if (!"layout/fragment_word_flicker_learn_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWordFlickerLearnBinding(bindingComponent, view);
    }
}
