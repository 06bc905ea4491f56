/*
 * Drives the activity_questionnaire layout from two booleans, businessFlag and lifeFlag. Each
 * setter stores its value, sets its dirty bit and requests a rebind. executeBindings then shows a
 * flag's LinearLayout and hides its mask TextView when the flag is true, or the reverse, and
 * enables the next button when at least one flag is true. Both flags start false, so the first
 * pass hides both option layouts, shows both masks and disables the button. Nothing is observed,
 * so the setters, setVariable and invalidateAll are the only ways to trigger a pass.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;

public class ActivityQuestionnaireBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 6 to 15; slots 0 to 5 (root, masks, option layouts and the next button)
     * have no id entry, and the constructor clears their tags after mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_skip, 6);
        sViewsWithIds.put(R.id.ll_question, 7);
        sViewsWithIds.put(R.id.rl_living_english, 8);
        sViewsWithIds.put(R.id.iv_living_english, 9);
        sViewsWithIds.put(R.id.tv_title_living_english, 10);
        sViewsWithIds.put(R.id.tv_content_living_english, 11);
        sViewsWithIds.put(R.id.rl_business_english, 12);
        sViewsWithIds.put(R.id.iv_business_english, 13);
        sViewsWithIds.put(R.id.tv_title_business_english, 14);
        sViewsWithIds.put(R.id.tv_content_business_english, 15);
    }
    // views
    @NonNull
    public final Button btnNextQuestionnaire;
    @NonNull
    public final LinearLayout businessLinear;
    @NonNull
    public final ImageView ivBusinessEnglish;
    @NonNull
    public final ImageView ivLivingEnglish;
    @NonNull
    public final LinearLayout lifeLinear;
    @NonNull
    public final LinearLayout llQuestion;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlBusinessEnglish;
    @NonNull
    public final RelativeLayout rlLivingEnglish;
    @NonNull
    public final TextView tvBusinessMask;
    @NonNull
    public final TextView tvContentBusinessEnglish;
    @NonNull
    public final TextView tvContentLivingEnglish;
    @NonNull
    public final TextView tvLifeMask;
    @NonNull
    public final TextView tvSkip;
    @NonNull
    public final TextView tvTitleBusinessEnglish;
    @NonNull
    public final TextView tvTitleLivingEnglish;
    // variables
    @Nullable
    private boolean mBusinessFlag;
    @Nullable
    private boolean mLifeFlag;

    // bit 0: businessFlag, bit 1: lifeFlag, bit 2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Maps 16 slots and casts each into its field; the views written by executeBindings are slots
     * 1 to 5.
     */
    public ActivityQuestionnaireBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnNextQuestionnaire = (Button) bindings[5];
        this.btnNextQuestionnaire.setTag(null);
        this.businessLinear = (LinearLayout) bindings[4];
        this.businessLinear.setTag(null);
        this.ivBusinessEnglish = (ImageView) bindings[13];
        this.ivLivingEnglish = (ImageView) bindings[9];
        this.lifeLinear = (LinearLayout) bindings[2];
        this.lifeLinear.setTag(null);
        this.llQuestion = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlBusinessEnglish = (RelativeLayout) bindings[12];
        this.rlLivingEnglish = (RelativeLayout) bindings[8];
        this.tvBusinessMask = (TextView) bindings[3];
        this.tvBusinessMask.setTag(null);
        this.tvContentBusinessEnglish = (TextView) bindings[15];
        this.tvContentLivingEnglish = (TextView) bindings[11];
        this.tvLifeMask = (TextView) bindings[1];
        this.tvLifeMask.setTag(null);
        this.tvSkip = (TextView) bindings[6];
        this.tvTitleBusinessEnglish = (TextView) bindings[14];
        this.tvTitleLivingEnglish = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, which every check in executeBindings includes, so the next pass
                // recomputes all visibilities and the button state.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is cast to Boolean and unboxed into the setter's boolean parameter, so null
        // throws NullPointerException and a non-Boolean throws ClassCastException; other ids
        // return false.
        if (BR.businessFlag == variableId) {
            setBusinessFlag((Boolean) variable);
        }
        else if (BR.lifeFlag == variableId) {
            setLifeFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same value again still marks bit 0 and schedules a pass; several setter calls
     * before it runs merge into one pass.
     */
    public void setBusinessFlag(boolean BusinessFlag) {
        this.mBusinessFlag = BusinessFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.businessFlag);
        super.requestRebind();
    }
    public boolean getBusinessFlag() {
        return mBusinessFlag;
    }

    /**
     * Bit 1 drives the life option's views and, together with bit 0, the next button.
     */
    public void setLifeFlag(boolean LifeFlag) {
        this.mLifeFlag = LifeFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifeFlag);
        super.requestRebind();
    }
    public boolean getLifeFlag() {
        return mLifeFlag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setter called during the
            // pass marks a new bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies hold the values this pass uses even if a setter stores a new one meanwhile.
        boolean businessFlag = mBusinessFlag;
        boolean lifeFlag = mLifeFlag;
        int businessLinearVisibility = 0;
        int businessMaskVisibility = 0;
        int lifeLinearVisibility = 0;
        int lifeMaskVisibility = 0;
        boolean nextEnabled = false;

        // Bit 0 or 2 recomputes the business views. Example: businessFlag true gives
        // businessLinear VISIBLE and tvBusinessMask GONE; false gives the reverse.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(businessFlag) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }


                // read BusinessFlag ? View.VISIBLE : View.GONE
                businessLinearVisibility = ((businessFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read BusinessFlag ? View.GONE : View.VISIBLE
                businessMaskVisibility = ((businessFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(lifeFlag) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(lifeFlag) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // Bit 1 or 2 gives the life views the same mapping from lifeFlag; a change of
            // businessFlag alone leaves them untouched.
            if ((dirtyFlags & 0x6L) != 0) {
                // read LifeFlag ? View.VISIBLE : View.GONE
                lifeLinearVisibility = ((lifeFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read LifeFlag ? View.GONE : View.VISIBLE
                lifeMaskVisibility = ((lifeFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x80L) != 0 && (dirtyFlags & 0x5L) != 0) {
            if(businessFlag) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
            }
        }
        // The button depends on both flags, so any of bits 0–2 recomputes it as lifeFlag ||
        // businessFlag. Example: setLifeFlag(false) while businessFlag is true keeps it enabled;
        // with both false it is disabled.
        if ((dirtyFlags & 0x7L) != 0) {
                // read LifeFlag ? true : BusinessFlag
                nextEnabled = ((lifeFlag) ? (true) : (businessFlag));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnNextQuestionnaire.setEnabled(nextEnabled);
        }
        // Visibilities are applied only for the flag whose bit is set; the other pair keeps what
        // an earlier pass set.
        if ((dirtyFlags & 0x5L) != 0) {

            this.businessLinear.setVisibility(businessLinearVisibility);
            this.tvBusinessMask.setVisibility(businessMaskVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.lifeLinear.setVisibility(lifeLinearVisibility);
            this.tvLifeMask.setVisibility(lifeMaskVisibility);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default binding component and the given parent.
     */
    @NonNull
    public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQuestionnaireBinding)DataBindingUtil.<ActivityQuestionnaireBinding>inflate(inflater, R.layout.activity_questionnaire, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then checks the tag and builds the binding through bind.
     */
    @NonNull
    public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_questionnaire, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQuestionnaireBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQuestionnaireBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag string, or that has no tag, makes bind
        // throw with the tag it found.
        if (!"layout/activity_questionnaire_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuestionnaireBinding(bindingComponent, view);
    }
}
