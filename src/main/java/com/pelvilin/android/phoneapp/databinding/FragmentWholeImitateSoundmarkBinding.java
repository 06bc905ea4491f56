/*
 * Binds the soundmark fragment layout's fourteen views to a WholeImitateStudyVm, showing the
 * phonetic symbol, its Chinese meaning and the video player. The constructor captures the views
 * and requests a first bind. setVm, invalidateAll and changes to the vm's model ObservableField
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the object's lock and writes to just the views the set bits affect. The static bind
 * and inflate methods create an instance only for a root view carrying this layout's tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.RecordDialog;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.VideoPlayerAdapter;
import com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;

public class FragmentWholeImitateSoundmarkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox cbPlayBack;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivPronounce;
    @NonNull
    public final CheckBox ivRecord;
    @NonNull
    public final LinearLayout linearLayoutPlayBack;
    @NonNull
    public final LinearLayout llSoundmark;
    @NonNull
    public final RecordDialog recordHintDialog;
    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    public final TextView tvMeaning;
    @NonNull
    public final TextView tvPlayRecordPop;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final TextView tvSoundmark;
    @NonNull
    public final VideoPlayerWiView videoPlayerView;
    /**
     * Current view model; it may be null, in which case both texts receive null and the video view
     * is set to GONE.
     */
    @Nullable
    private WholeImitateStudyVm mVm;
    /**
     * Bit 1 means the model's value changed, bit 2 means a new vm was set, and bit 4 means a full
     * invalidation; the constructor's invalidateAll replaces this starting value with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 4 to 13 are found by resource id; slots 0 to 3 (root, soundmark text, meaning
        // text, video player) are the views marked for binding in the layout itself.
        sViewsWithIds.put(R.id.ll_soundmark, 4);
        sViewsWithIds.put(R.id.iv_pronounce, 5);
        sViewsWithIds.put(R.id.record_layout, 6);
        sViewsWithIds.put(R.id.iv_level, 7);
        sViewsWithIds.put(R.id.iv_record, 8);
        sViewsWithIds.put(R.id.tv_record, 9);
        sViewsWithIds.put(R.id.linear_layout_play_back, 10);
        sViewsWithIds.put(R.id.tv_play_record_pop, 11);
        sViewsWithIds.put(R.id.cb_play_back, 12);
        sViewsWithIds.put(R.id.record_hint_dialog, 13);
    }

    public FragmentWholeImitateSoundmarkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: the vm's model, registered under local id 0 in executeBindings.
        super(bindingComponent, root, 1);
        // Fourteen slots, one per view field; each cast below must match the view type in that
        // slot or construction fails.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cbPlayBack = (CheckBox) bindings[12];
        this.contentLayout = (RelativeLayout) bindings[0];
        // The marker tag is cleared once the view is held in a field; the same is done for every
        // bound view.
        this.contentLayout.setTag((Object) null);
        this.ivLevel = (ImageView) bindings[7];
        this.ivPronounce = (ImageView) bindings[5];
        this.ivRecord = (CheckBox) bindings[8];
        this.linearLayoutPlayBack = (LinearLayout) bindings[10];
        this.llSoundmark = (LinearLayout) bindings[4];
        this.recordHintDialog = (RecordDialog) bindings[13];
        this.recordLayout = (LinearLayout) bindings[6];
        this.tvMeaning = (TextView) bindings[2];
        this.tvMeaning.setTag((Object) null);
        this.tvPlayRecordPop = (TextView) bindings[11];
        this.tvRecord = (TextView) bindings[9];
        this.tvSoundmark = (TextView) bindings[1];
        this.tvSoundmark.setTag((Object) null);
        this.videoPlayerView = (VideoPlayerWiView) bindings[3];
        this.videoPlayerView.setTag((Object) null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled as soon as a vm is present.
        invalidateAll();
    }

    @NonNull
    public static FragmentWholeImitateSoundmarkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws instead of
        // producing a mismatched binding.
        if ("layout/fragment_whole_imitate_soundmark_0".equals(view.getTag())) {
            return new FragmentWholeImitateSoundmarkBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentWholeImitateSoundmarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateSoundmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateSoundmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWholeImitateSoundmarkBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_soundmark, container, attachToParent, bindingComponent);
    }

    @NonNull
    public static FragmentWholeImitateSoundmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateSoundmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.fragment_whole_imitate_soundmark, (ViewGroup) null, false), bindingComponent);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 4 is inside both the 7 and 6 masks, so the next
            // executeBindings refreshes everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Nullable
    public WholeImitateStudyVm getVm() {
        return this.mVm;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.vm; any other id changes nothing and returns false. A value of
        // the wrong type under BR.vm fails at the cast.
        if (BR.vm == variableId) {
            setVm((WholeImitateStudyVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable WholeImitateStudyVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 2 makes the next pass re-read the model and also re-run the video player
            // adapter.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the model ObservableField registered by updateRegistration(0,
                // model).
                return onChangeVmModel((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmModel(ObservableField<WholeImitateStudyDetailVo> observableField, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; other ids return
        // false and cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 falls inside mask 7 but not mask 6, so a model change refreshes the texts and
            // visibility but not the video player adapter.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        WholeImitateStudyDetailItemVo phoneticSymbol;
        String video;
        long dirtyFlags;
        String phoneticSymbolPhoneticSymbol;
        boolean modelGetVideoJavaLangObjectNull;
        int modelGetVideoJavaLangObjectNullVIEWGONEVISIBLE = 0;
        // Takes the flags and clears them in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WholeImitateStudyVm vm = this.mVm;
        String modelPhoneticSymbolChineseMeaning = null;
        String modelPhoneticSymbolPhoneticSymbol = null;
        // Any of bits 1, 2 or 4 means the model data must be read again.
        if ((dirtyFlags & 7) != 0) {
            ObservableField<WholeImitateStudyDetailVo> model = vm != null ? vm.model : null;
            // Moves the listener to the current vm's model, or drops it when vm or model is null,
            // so later set calls reach onChangeVmModel.
            updateRegistration(0, model);
            WholeImitateStudyDetailVo modelGetJavaLangObject = model != null ? model.get() : null;
            if (modelGetJavaLangObject != null) {
                phoneticSymbol = modelGetJavaLangObject.getPhoneticSymbol();
                video = modelGetJavaLangObject.getVideo();
            } else {
                video = null;
                phoneticSymbol = null;
            }
            if (phoneticSymbol != null) {
                phoneticSymbolPhoneticSymbol = phoneticSymbol.getPhoneticSymbol();
                modelPhoneticSymbolChineseMeaning = phoneticSymbol.getChineseMeaning();
            } else {
                phoneticSymbolPhoneticSymbol = null;
            }
            // null and the empty string both count as no video.
            modelGetVideoJavaLangObjectNull = TextUtils.isEmpty(video);
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = !modelGetVideoJavaLangObjectNull ? dirtyFlags | 8 : dirtyFlags | 16;
            }
            // 8 and 0 are View.GONE and View.VISIBLE: a video of null or "" hides the player,
            // while any non-empty value shows it.
            modelGetVideoJavaLangObjectNullVIEWGONEVISIBLE = modelGetVideoJavaLangObjectNull ? 8 : 0;
            modelPhoneticSymbolPhoneticSymbol = phoneticSymbolPhoneticSymbol;
        }
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvMeaning, modelPhoneticSymbolChineseMeaning);
            TextViewBindingAdapter.setText(this.tvSoundmark, modelPhoneticSymbolPhoneticSymbol);
            this.videoPlayerView.setVisibility(modelGetVideoJavaLangObjectNullVIEWGONEVISIBLE);
        }
        // Mask 6 means a new vm or a full invalidation; for example, model.set alone gives flags
        // 1, and 1 & 6 is 0, so the adapter is skipped.
        if ((dirtyFlags & 6) != 0) {
            VideoPlayerAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }
}
