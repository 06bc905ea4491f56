/*
 * Holds typed references to the views of the fragment_voice_sel_scene layout and stores an
 * ActualTrainVm. No view content depends on that vm, so executeBindings only clears the dirty
 * flags and never writes to the views. Text, images and list contents must be set by the caller
 * through the public fields. A view can be reached either by inflating the layout or by passing an
 * already inflated root to bind, which checks the root's tag first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;

@SuppressWarnings("unchecked")
public class FragmentVoiceSelSceneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivPronounce;
    @NonNull
    public final RecyclerView recycleViewVoiceScene;
    @NonNull
    public final TextView tvSentence;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    @Nullable
    private ActualTrainVm mVm;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child view is found by id. The slots run from 1 to 3 because slot 0 is the root.
        sViewsWithIds.put(R.id.tv_sentence, 1);
        sViewsWithIds.put(R.id.iv_pronounce, 2);
        sViewsWithIds.put(R.id.recycle_view_voice_scene, 3);
    }

    @SuppressWarnings("unchecked")
    public FragmentVoiceSelSceneBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // 0 observable slots, so onFieldChange is never given a field to report.
        super(component, root, 0);
        // Four slots: the root LinearLayout plus the three id-mapped views.
        Object[] bindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        this.ivPronounce = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleViewVoiceScene = (RecyclerView) bindings[3];
        this.tvSentence = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @SuppressWarnings("unchecked")
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag used. Any non-zero value makes hasPendingBindings report true
            // until executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is accepted. Other ids return false so the caller knows this layout has no
        // such variable.
        if (BR.vm == variableId) {
            this.setVm((ActualTrainVm) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and requests no rebind, so assigning a vm
     * changes nothing on screen.
     */
    public void setVm(@Nullable ActualTrainVm Vm) {
        this.mVm = Vm;
    }

    @Nullable
    public ActualTrainVm getVm() {
        return mVm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the lock. Nothing else is done because no view here depends
            // on the vm.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FragmentVoiceSelSceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceSelSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the root's tag in bind.
        return (FragmentVoiceSelSceneBinding) bind(inflater.inflate(R.layout.fragment_voice_sel_scene, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVoiceSelSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceSelSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVoiceSelSceneBinding) DataBindingUtil.<FragmentVoiceSelSceneBinding>inflate(inflater, R.layout.fragment_voice_sel_scene, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVoiceSelSceneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceSelSceneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; otherwise construction is refused with a
        // RuntimeException.
        if (!"layout/fragment_voice_sel_scene_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentVoiceSelSceneBinding(bindingComponent, view);
        }
    }
}
