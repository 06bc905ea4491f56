/*
 * Connects the activity_phonetic_detail layout to a WholeImitateStudyVm. The constructor maps the
 * inflated views into fields, setVm or setVariable stores the view model and marks it dirty, and
 * executeBindings later pushes its values onto the video player view. Changes are kept as bits in
 * mDirtyFlags, which setters and field callbacks set under the object's lock and executeBindings
 * reads and clears. The vm.model observable is registered as local field 0, so a new value in it
 * calls back through onFieldChange and onChangeVmModel to mark bit 0 and schedule another pass.
 * Instances come from the static inflate and bind methods, which require the layout's tag on the
 * root view.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.VideoPlayerAdapter;
import com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;

public class ActivityPhoneticDetailBinding extends ViewDataBinding  {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 (the root and the video
     * player) are not listed, and the constructor reads them from those slots and clears their
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 2);
        sViewsWithIds.put(R.id.iv_back_toolbar, 3);
        sViewsWithIds.put(R.id.tv_title_toolbar, 4);
        sViewsWithIds.put(R.id.ll_soundmark_phonetic_detail, 5);
        sViewsWithIds.put(R.id.tv_soundmark_phonetic_detail, 6);
        sViewsWithIds.put(R.id.ll_pronounce_phonetic_detail, 7);
        sViewsWithIds.put(R.id.iv_pronounce_phonetic_detail, 8);
        sViewsWithIds.put(R.id.tv_meaning_phonetic_detail, 9);
    }
    // views
    @NonNull
    public final ImageView ivBackToolbar;
    @NonNull
    public final ImageView ivPronouncePhoneticDetail;
    @NonNull
    public final LinearLayout llPronouncePhoneticDetail;
    @NonNull
    public final LinearLayout llSoundmarkPhoneticDetail;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlToolbar;
    @NonNull
    public final TextView tvMeaningPhoneticDetail;
    @NonNull
    public final TextView tvSoundmarkPhoneticDetail;
    @NonNull
    public final TextView tvTitleToolbar;
    /**
     * The only view written by executeBindings: its visibility follows the model's video string,
     * and the adapter receives the view model.
     */
    @NonNull
    public final VideoPlayerWiView videoPlayerViewPhoneticDetail;
    // variables
    @Nullable
    private WholeImitateStudyVm mVm;

    // bit 0: vm.model, bit 1: vm, bit 2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Passes 1 to the superclass as the number of observed local fields (only vm.model) and asks
     * mapBindings for 10 slots covering the root, the video player and ids 2 to 9. The closing
     * invalidateAll sets the full-rebind bit so the first pass binds everything.
     */
    public ActivityPhoneticDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivBackToolbar = (ImageView) bindings[3];
        this.ivPronouncePhoneticDetail = (ImageView) bindings[8];
        this.llPronouncePhoneticDetail = (LinearLayout) bindings[7];
        this.llSoundmarkPhoneticDetail = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that located this view once it is mapped; the video player gets the same
        // treatment below.
        this.mboundView0.setTag(null);
        this.rlToolbar = (RelativeLayout) bindings[2];
        this.tvMeaningPhoneticDetail = (TextView) bindings[9];
        this.tvSoundmarkPhoneticDetail = (TextView) bindings[6];
        this.tvTitleToolbar = (TextView) bindings[4];
        this.videoPlayerViewPhoneticDetail = (VideoPlayerWiView) bindings[1];
        this.videoPlayerViewPhoneticDetail.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing them: bit 2 passes every check in
                // executeBindings, so partial bits are no longer needed.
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
        // Any other id is left unset and reported with false.
        if (BR.vm == variableId) {
            // A matching id with an object of another type throws ClassCastException; null passes
            // and clears the view model.
            setVm((WholeImitateStudyVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 1 and requests a rebind. The pass is scheduled rather than run at once, so several
     * setter calls before it runs merge into one executeBindings that sees all their bits.
     */
    public void setVm(@Nullable WholeImitateStudyVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Nullable
    public WholeImitateStudyVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((ObservableField<WholeImitateStudyDetailVo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0; any other field id returns false and leaves the flags alone.
     */
    private boolean onChangeVmModel(ObservableField<WholeImitateStudyDetailVo> VmModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change made while views are updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WholeImitateStudyVm vm = mVm;
        int vmModelVideoLengthVideoViewGONEVideoViewVISIBLE = 0;
        java.lang.String vmModelVideoString = null;
        boolean vmModelVideoEmptyBoolean = false;
        android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo> vmModelField = null;
        com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo vmModelGet = null;

        // Any of bits 0–2 means the model or view model may differ, so the chain
        // vm.model.get().getVideo() is read again; each null step leaves the later values null.
        if ((dirtyFlags & 0x7L) != 0) {


            if (vm != null) {
                // read vm.model
                vmModelField = vm.model;
            }
            // Runs even when vm is null: it moves the listener for local field 0 to the current
            // vm.model (or removes it), so the old observable no longer triggers rebinds and the
            // new one does.
            updateRegistration(0, vmModelField);


            if (vmModelField != null) {
                // read vm.model.get()
                vmModelGet = vmModelField.get();
            }


            if (vmModelGet != null) {
                // read vm.model.get().video
                vmModelVideoString = vmModelGet.getVideo();
            }


            // read TextUtils.isEmpty(vm.model.get().video)
            vmModelVideoEmptyBoolean = TextUtils.isEmpty(vmModelVideoString);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmModelVideoEmptyBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(vm.model.get().video) ? View.GONE : View.VISIBLE
                vmModelVideoLengthVideoViewGONEVideoViewVISIBLE = ((vmModelVideoEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a model whose video is null or "" makes isEmpty true and the player GONE; any
        // non-empty video string makes it VISIBLE. A null vm or null model also ends in GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.videoPlayerViewPhoneticDetail.setVisibility(vmModelVideoLengthVideoViewGONEVideoViewVISIBLE);
        }
        // The adapter is called only when bit 1 or 2 is set, so a new value in vm.model alone
        // updates visibility but does not call setVideoPlayer again; a null vm is passed through
        // as is.
        if ((dirtyFlags & 0x6L) != 0) {

            VideoPlayerAdapter.setVideoPlayer(this.videoPlayerViewPhoneticDetail, vm);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default binding component; root and attachToRoot
     * follow LayoutInflater rules.
     */
    @NonNull
    public static ActivityPhoneticDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneticDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPhoneticDetailBinding)DataBindingUtil.<ActivityPhoneticDetailBinding>inflate(inflater, R.layout.activity_phonetic_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhoneticDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then goes through bind, so the tag check below applies.
     */
    @NonNull
    public static ActivityPhoneticDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_phonetic_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPhoneticDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPhoneticDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag string, so a binding is never built
        // over another layout; a view with no tag fails too, since its tag is null.
        if (!"layout/activity_phonetic_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhoneticDetailBinding(bindingComponent, view);
    }
}
