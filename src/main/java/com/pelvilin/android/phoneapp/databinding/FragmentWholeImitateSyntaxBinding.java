/*
 * Binds the syntax fragment layout's fourteen views to a WholeImitateStudyVm, showing an English
 * sentence, its Chinese meaning and the video player. The constructor captures the views and
 * requests a first bind. setVm, invalidateAll and changes to the vm's model ObservableField set
 * bits in mDirtyFlags and request a rebind. executeBindings then reads and clears the bits under
 * the object's lock and updates just the views those bits affect. The static bind and inflate
 * methods accept only a root carrying this layout's tag.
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

public class FragmentWholeImitateSyntaxBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox cbPlayBack;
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
    private final RelativeLayout rootLayout;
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
    public final TextView tvSentence;
    @NonNull
    public final VideoPlayerWiView videoPlayerView;
    /**
     * May be null; then both texts get null and the video player is set to GONE.
     */
    @Nullable
    private WholeImitateStudyVm mVm;
    /**
     * Bit 1 means the model's value changed, bit 2 means a new vm, and bit 4 means a full
     * invalidation; the constructor's invalidateAll replaces this starting value with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 4 to 13 are located by id; slots 0 to 3 (root, sentence text, meaning text, video
        // player) are marked for binding in the layout.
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

    public FragmentWholeImitateSyntaxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, the vm's model, held at local id 0.
        super(bindingComponent, root, 1);
        // Fourteen slots, one per view field; each cast must match the view type in its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.cbPlayBack = (CheckBox) bindings[12];
        this.ivLevel = (ImageView) bindings[7];
        this.ivPronounce = (ImageView) bindings[5];
        this.ivRecord = (CheckBox) bindings[8];
        this.linearLayoutPlayBack = (LinearLayout) bindings[10];
        this.llSoundmark = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag once the view is captured; the same is done for each bound view
        // below.
        this.rootLayout.setTag((Object) null);
        this.recordHintDialog = (RecordDialog) bindings[13];
        this.recordLayout = (LinearLayout) bindings[6];
        this.tvMeaning = (TextView) bindings[2];
        this.tvMeaning.setTag((Object) null);
        this.tvPlayRecordPop = (TextView) bindings[11];
        this.tvRecord = (TextView) bindings[9];
        this.tvSentence = (TextView) bindings[1];
        this.tvSentence.setTag((Object) null);
        this.videoPlayerView = (VideoPlayerWiView) bindings[3];
        this.videoPlayerView.setTag((Object) null);
        setRootTag(root);
        // Queues the first full bind.
        invalidateAll();
    }

    @NonNull
    public static FragmentWholeImitateSyntaxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout lacks this tag and makes bind throw.
        if ("layout/fragment_whole_imitate_syntax_0".equals(view.getTag())) {
            return new FragmentWholeImitateSyntaxBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentWholeImitateSyntaxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateSyntaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateSyntaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWholeImitateSyntaxBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_syntax, container, attachToParent, bindingComponent);
    }

    @NonNull
    public static FragmentWholeImitateSyntaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateSyntaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, and the result still passes through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_whole_imitate_syntax, (ViewGroup) null, false), bindingComponent);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: bit 4 lies in both masks 7 and 6, so every view and the video
            // adapter are refreshed.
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
        // Only BR.vm is accepted; any other id returns false with no change, and a wrong type
        // under BR.vm fails at the cast.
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
            // Bit 2 makes the next pass re-read the model and re-run VideoPlayerAdapter.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the model registered by updateRegistration(0, model).
                return onChangeVmModel((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVmModel(ObservableField<WholeImitateStudyDetailVo> observableField, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, triggers a
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 reaches mask 7 only, so the texts and visibility update but the video adapter
            // does not.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        WholeImitateStudyDetailItemVo syntax;
        String video;
        long dirtyFlags;
        String syntaxEnglish;
        boolean modelGetVideoJavaLangObjectNull;
        int modelGetVideoJavaLangObjectNullVIEWGONEVISIBLE = 0;
        // Taking and clearing the flags in one locked step keeps bits set during this pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WholeImitateStudyVm vm = this.mVm;
        String modelSyntaxChineseMeaning = null;
        String modelSyntaxEnglish = null;
        if ((dirtyFlags & 7) != 0) {
            ObservableField<WholeImitateStudyDetailVo> model = vm != null ? vm.model : null;
            // Moves the change listener to the current vm's model, or drops it if there is none,
            // so that model.set reaches onChangeVmModel.
            updateRegistration(0, model);
            WholeImitateStudyDetailVo modelGetJavaLangObject = model != null ? model.get() : null;
            if (modelGetJavaLangObject != null) {
                syntax = modelGetJavaLangObject.getSyntax();
                video = modelGetJavaLangObject.getVideo();
            } else {
                video = null;
                syntax = null;
            }
            if (syntax != null) {
                syntaxEnglish = syntax.getEnglish();
                modelSyntaxChineseMeaning = syntax.getChineseMeaning();
            } else {
                syntaxEnglish = null;
            }
            // Treats both null and "" as no video.
            modelGetVideoJavaLangObjectNull = TextUtils.isEmpty(video);
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = !modelGetVideoJavaLangObjectNull ? dirtyFlags | 8 : dirtyFlags | 16;
            }
            // GONE (8) when there is no video, VISIBLE (0) otherwise; for example, video "" gives
            // 8 and the player is hidden.
            modelGetVideoJavaLangObjectNullVIEWGONEVISIBLE = modelGetVideoJavaLangObjectNull ? 8 : 0;
            modelSyntaxEnglish = syntaxEnglish;
        }
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvMeaning, modelSyntaxChineseMeaning);
            TextViewBindingAdapter.setText(this.tvSentence, modelSyntaxEnglish);
            this.videoPlayerView.setVisibility(modelGetVideoJavaLangObjectNullVIEWGONEVISIBLE);
        }
        // Runs only for a new vm or a full invalidation; flags of 1 from model.set alone give 1 &
        // 6 = 0 and skip it.
        if ((dirtyFlags & 6) != 0) {
            VideoPlayerAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }
}
