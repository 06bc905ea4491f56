/*
 * Connects the fragment_see_video_to_question layout to an ActualTrainVm by handing the whole vm
 * to VideoPlayerAtAdapter.setVideoPlayer for videoPlayerView. setVm marks the vm as dirty and asks
 * for a rebind, and executeBindings later reads and clears the flags and makes that single adapter
 * call. Nothing inside the vm is observed, so changes to its fields reach the player only when
 * setVm or invalidateAll runs again. The record check box and text, the dialog and the recycler
 * view are just exposed to callers, and the static inflate and bind methods build instances after
 * checking the root tag.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.RecordDialog;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoPlayerAtAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.view.VideoPlayerAtView;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;

public class FragmentSeeVideoToQuestionBinding extends ViewDataBinding {
    @Nullable
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox ivRecord;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecordDialog recordHintDialog;
    @NonNull
    public final RecyclerView recycleViewSeeVideo;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final VideoPlayerAtView videoPlayerView;
    static {
        sViewsWithIds.put(R.id.recycle_view_see_video, 2);
        sViewsWithIds.put(R.id.iv_record, 3);
        sViewsWithIds.put(R.id.tv_record, 4);
        sViewsWithIds.put(R.id.record_hint_dialog, 5);
    }

    /**
     * Bit 0x1 marks a new vm and 0x2 a full refresh. The initial -1 is overwritten by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ActualTrainVm vm;

    public FragmentSeeVideoToQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since this layout registers no listeners; this is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0);
        // Six slots, and each index cast below must match what mapBindings placed there.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivRecord = (CheckBox) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordHintDialog = (RecordDialog) bindings[5];
        this.recycleViewSeeVideo = (RecyclerView) bindings[2];
        this.tvRecord = (TextView) bindings[4];
        this.videoPlayerView = (VideoPlayerAtView) bindings[1];
        // Only the root and the player had lookup tags, so only these two are cleared.
        this.videoPlayerView.setTag(null);
        setRootTag(root);
        // Ensures setVideoPlayer runs once even before any vm is set, in which case it receives
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since executeBindings reacts to both bits the same way.
            mDirtyFlags = 0x2L;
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
        // Only BR.vm is stored; any other id is ignored and reported with false.
        if (BR.vm == variableId) {
            setVm((ActualTrainVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ActualTrainVm Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Marks only the vm bit; the video player is updated on the next executeBindings pass,
            // not here.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's vm property see the change before the rebind runs.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ActualTrainVm getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable was ever registered (the slot count is 0), so no field change can require
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock means a setVm that lands during the update sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm vm = this.vm;

        // Either bit, a new vm (0x1) or a full refresh (0x2), triggers the call, and a null vm is
        // passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            VideoPlayerAtAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }
    @NonNull
    public static FragmentSeeVideoToQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeVideoToQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the layout id and, if attachToRoot is true, adds
        // the view to root.
        return DataBindingUtil.<FragmentSeeVideoToQuestionBinding>inflate(inflater, R.layout.fragment_see_video_to_question, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSeeVideoToQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeVideoToQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind to check the tag and build the
        // binding.
        return bind(inflater.inflate(R.layout.fragment_see_video_to_question, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSeeVideoToQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSeeVideoToQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, throwing a RuntimeException that
        // shows the tag it found.
        if (!"layout/fragment_see_video_to_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSeeVideoToQuestionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
