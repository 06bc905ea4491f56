/*
 * Binds the dub training fragment layout. It maps the video player, a RecyclerView, the sentence
 * and record text views, the record check box and the record hint dialog into fields, and passes
 * the ActualTrainVm view model to the video player. setVm stores the model, raises bit 0x1,
 * notifies listeners and requests a rebind. executeBindings hands the current model and player
 * view to VideoPlayerAtAdapter.setVideoPlayer whenever the model bit or the full-rebind bit 0x2 is
 * set. The static inflate and bind methods build instances after checking the root view's tag.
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

public class FragmentDubTrainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 6 come from IDs. The root at slot 0 and the video player at slot 1 have no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view_see_video, 2);
        sViewsWithIds.put(R.id.tv_sentence, 3);
        sViewsWithIds.put(R.id.iv_record, 4);
        sViewsWithIds.put(R.id.tv_record, 5);
        sViewsWithIds.put(R.id.record_hint_dialog, 6);
    }

    @NonNull
    public final CheckBox ivRecord;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private ActualTrainVm mVm;
    /**
     * Bit 0x1 marks a changed view model, and bit 0x2 marks a full rebind. The starting value of
     * -1 sets all bits until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentDubTrainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // There are 7 slots, indices 0 to 6, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivRecord = (CheckBox) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.recordHintDialog = (RecordDialog) bindings[6];
        this.recycleViewSeeVideo = (RecyclerView) bindings[2];
        this.tvRecord = (TextView) bindings[5];
        this.tvSentence = (TextView) bindings[3];
        this.videoPlayerView = (VideoPlayerAtView) bindings[1];
        // The video player's tag is reset after mapping, the same as the root's.
        this.videoPlayerView.setTag((Object) null);
        setRootTag(root);
        // The first pass calls setVideoPlayer even when no view model has been set yet, passing
        // null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any ID other than BR.vm. A non-ActualTrainVm value fails the cast.
        if (BR.vm == variableId) {
            setVm((ActualTrainVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setVm(@Nullable ActualTrainVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // The bit is set under the lock so that a concurrent executeBindings either sees it or
            // leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks registered on this binding learn of the change before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ActualTrainVm getVm() {
        return this.mVm;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        // mVm is read after the lock is released, and a null value is passed on unchanged to the
        // adapter.
        ActualTrainVm vm = this.mVm;
        // For example, flags of 0x1 after setVm or 0x2 after invalidateAll both give a nonzero
        // result with 0x3. Only an empty mask skips the call.
        if ((dirtyFlags & 0x3L) != 0) {
            VideoPlayerAtAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }
    @NonNull
    public static FragmentDubTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDubTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDubTrainBinding)DataBindingUtil.<FragmentDubTrainBinding>inflate(inflater, R.layout.fragment_dub_train, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDubTrainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDubTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_dub_train, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDubTrainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDubTrainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag throws a RuntimeException that names the tag found.
        if (!"layout/fragment_dub_train_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDubTrainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
        flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the view model never trigger a
        // rebind through this method.
        return false;
    }

    /**
     * These fields are declared after the methods but assigned in the constructor, from slots 6,
     * 2, 5, 3 and 1.
     */
    @NonNull
    public final RecordDialog recordHintDialog;
    @NonNull
    public final RecyclerView recycleViewSeeVideo;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final TextView tvSentence;
    @NonNull
    public final VideoPlayerAtView videoPlayerView;
}
