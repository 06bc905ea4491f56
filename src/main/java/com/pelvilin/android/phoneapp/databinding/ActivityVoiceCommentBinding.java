/*
 * Connects the activity_voice_comment layout to a VoiceCommentDetailVm and keeps the round toolbar
 * avatar in step with that view model's observable model field. setVm and invalidateAll set dirty
 * bits and request a rebind; executeBindings then reads vm.model, registers an observer on it in
 * slot 0, and passes the avatar string to ImageViewBindingAdapter.loadRoundImage. When that
 * ObservableField reports a change, onFieldChange sets bit 0x1 so the next pass reloads the image.
 * The other views are only exposed as fields.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm;

public class ActivityVoiceCommentBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_voice_comment, 2);
    sViewsWithIds.put(R.id.tv_toolbar_title, 3);
    sViewsWithIds.put(R.id.view_divider, 4);
    sViewsWithIds.put(R.id.tv_sensitive, 5);
    sViewsWithIds.put(R.id.recycle_view_content, 6);
    sViewsWithIds.put(R.id.tv_hot_comment, 7);
    sViewsWithIds.put(R.id.tv_write_comment, 8);
  }
  // views
  @NonNull
  public final ImageView ivToolbarHead;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final RecyclerView recycleViewContent;
  @NonNull
  public final Toolbar toolbarVoiceComment;
  @NonNull
  public final TextView tvHotComment;
  @NonNull
  public final TextView tvSensitive;
  @NonNull
  public final TextView tvToolbarTitle;
  @NonNull
  public final TextView tvWriteComment;
  @NonNull
  public final View viewDivider;
  // variables
  @Nullable
  private VoiceCommentDetailVm mVm;

  public ActivityVoiceCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 1 so the superclass reserves one observable slot, which vm.model fills through
    // updateRegistration(0, ...).
    this(bindingComponent, root, 1);
  }
  private ActivityVoiceCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int code) {
    super(bindingComponent, root, code);
    // Nine slots: the root at 0, the tagged avatar at 1, and ids 2 to 8 from sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.ivToolbarHead = (ImageView) bindings[1];
    // The avatar is found by its binding tag because it has an expression; the tag is cleared once
    // the field holds the view.
    this.ivToolbarHead.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recycleViewContent = (RecyclerView) bindings[6];
    this.toolbarVoiceComment = (Toolbar) bindings[2];
    this.tvHotComment = (TextView) bindings[7];
    this.tvSensitive = (TextView) bindings[5];
    this.tvToolbarTitle = (TextView) bindings[3];
    this.tvWriteComment = (TextView) bindings[8];
    this.viewDivider = (View) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 on its own is enough to run the avatar block, since executeBindings tests the mask
      // 0x7.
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
    if (BR.vm == variableId) {
      // A value that is not a VoiceCommentDetailVm makes this cast throw ClassCastException; null
      // is accepted.
      setVm((com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 marks a new view model; the next pass re-reads vm.model and moves the slot 0
      // observer off the old model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Nullable
  public com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm getVm() {
    return mVm;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered observable, the ObservableField held in vm.model.
        return onChangeVmModel((android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankDetail>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmModel(android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankDetail> VmModel, int fieldId) {
    // A set on the ObservableField reports BR._all, so a new RankDetail sets bit 0x1, and
    // returning true tells the superclass to schedule a rebind; any other field id is ignored.
    if (fieldId == com.pelvilin.android.phoneapp.BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmModelGetAvatar = null;
    com.pelvilin.android.phoneapp.business.voiceprogress.vm.VoiceCommentDetailVm vm = mVm;
    com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankDetail vmModelGet = null;
    android.databinding.ObservableField<com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo.RankDetail> vmModel = null;

    // Any of the three bits leads to the same work. Example: vm.model.set(detail) leaves flags
    // 0x1, 0x1 & 0x7 is non-zero, and the avatar is read from the new RankDetail.
    if ((dirtyFlags & 0x7L) != 0) {



      // With a null vm, vmModel stays null, updateRegistration drops any observer in slot 0, and
      // the avatar string stays null.
      if (vm != null) {
        // read Vm.model
        vmModel = vm.model;
      }
      // Registering on every pass keeps the observer on whichever ObservableField vm.model holds
      // now; assigning a new object to vm.model is only noticed on a later pass caused by setVm, a
      // model change or invalidateAll.
      updateRegistration(0, vmModel);


      if (vmModel != null) {
        // read Vm.model.get()
        vmModelGet = vmModel.get();
      }


      // A model field holding null also leaves the avatar string null.
      if (vmModelGet != null) {
        // read Vm.model.get().getAvatar()
        vmModelGetAvatar = vmModelGet.getAvatar();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The adapter gets bg_heard_default as the fallback drawable together with the avatar
      // string, which may be null here.
      ImageViewBindingAdapter.loadRoundImage(this.ivToolbarHead, getDrawableFromResource(ivToolbarHead, R.drawable.bg_heard_default), vmModelGetAvatar);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): vm.model
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
  @NonNull
  public static ActivityVoiceCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityVoiceCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityVoiceCommentBinding)DataBindingUtil.<ActivityVoiceCommentBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_voice_comment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityVoiceCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityVoiceCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_voice_comment, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityVoiceCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityVoiceCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from activity_voice_comment carries this tag; any other view raises the
    // RuntimeException.
    if (!"layout/activity_voice_comment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityVoiceCommentBinding(bindingComponent, view);
  }
}
