/*
 * Wraps fragment_oral_practice and passes an ActualTrainVm, the only variable, to the video player
 * through VideoPlayerAtAdapter. The fragment sets the vm with setVm or setVariable. Either call
 * marks bit 0x1, notifies listeners that vm changed and asks for a rebind. The next
 * executeBindings pass reads the dirty bits once and hands the current vm to the player if the vm
 * bit or the full-invalidation bit is set. The fragment reads and drives every other view itself.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.RecordDialog;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoPlayerAtAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.view.VideoPlayerAtView;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;

/**
 * Binds fragment_oral_practice. The vm is applied to the video player only; the title, the
 * dialogue list and the record views are exposed for the fragment to drive.
 */
public class FragmentOralPracticeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only views without a binding expression are listed; slot 1, the video player, is not,
        // and is found by the tag that the constructor later clears.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycle_view_see_video, 3);
        sViewsWithIds.put(R.id.layout_record, 4);
        sViewsWithIds.put(R.id.iv_record, 5);
        sViewsWithIds.put(R.id.tv_record, 6);
        sViewsWithIds.put(R.id.record_hint_dialog, 7);
    }

    // views
    @NonNull
    public final CheckBox ivRecord;
    @NonNull
    public final LinearLayout layoutRecord;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecordDialog recordHintDialog;
    @NonNull
    public final RecyclerView recycleViewSeeVideo;
    @NonNull
    public final TextView tvRecord;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final VideoPlayerAtView videoPlayerView;
    // variables
    @Nullable
    private ActualTrainVm mVm;

    public FragmentOralPracticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns eight slots: the root, the video player and the six listed views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivRecord = (CheckBox) bindings[5];
        this.layoutRecord = (LinearLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordHintDialog = (RecordDialog) bindings[7];
        this.recycleViewSeeVideo = (RecyclerView) bindings[3];
        this.tvRecord = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[2];
        this.videoPlayerView = (VideoPlayerAtView) bindings[1];
        // Drops the player's lookup tag now that it has been mapped to slot 1.
        this.videoPlayerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 stands for a full invalidation; it sits above the vm bit, so the 0x3 mask in
            // executeBindings catches both.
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
        // Returns true only for BR.vm; a value of another type throws ClassCastException in the
        // cast.
        if (BR.vm == variableId) {
            setVm((ActualTrainVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks the vm dirty but leaves the views alone; the player sees the vm only on the next pass,
     * so setVm(a) then setVm(b) before that pass hands only b to the player.
     */
    public void setVm(@Nullable ActualTrainVm Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding, as an Observable, that the vm property
        // changed.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ActualTrainVm getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The vm is held but not observed (0 observed fields), so a change inside it does not
        // cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setVm made during this pass lands in a
        // fresh dirty set and requests another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActualTrainVm vm = mVm;
        // A new vm or a full invalidation hands the vm (null too) to the video player.
        if ((dirtyFlags & 0x3L) != 0) {
            VideoPlayerAtAdapter.setVideoPlayer(this.videoPlayerView, vm);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static FragmentOralPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component, so the parent supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOralPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOralPracticeBinding>inflate(inflater, R.layout.fragment_oral_practice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOralPracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOralPracticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view with no parent and checks its tag in bind.
        return bind(inflater.inflate(R.layout.fragment_oral_practice, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOralPracticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOralPracticeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatch throws here, for example on a view already bound by this class, whose tag was
        // cleared to null.
        if (!"layout/fragment_oral_practice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOralPracticeBinding(bindingComponent, view);
    }
}
