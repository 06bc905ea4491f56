/*
 * Binds a header layout to a view model so that the user's avatar and nickname follow an
 * observable account field. setVm stores the model and marks it dirty. executeBindings walks
 * vm.model.get() to read the nickname and avatar, writes them into two image views and a text
 * view, and registers vm.model so that later changes to it come back through onFieldChange.
 * mDirtyFlags, guarded by this, uses three bits: 0x1 for a model change, 0x2 for a new vm and 0x4
 * for a full invalidation.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.pelvilin.android.phoneapp.business.main.vm.HomeDrawLayoutVm;
import com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo;

public class LayoutHeaderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slot 4 is found by id. Slots 0 to 3 are found by their tags, which the constructor
    // clears.
    sViewsWithIds.put(R.id.tv_user_level, 4);
  }

  // views
  @NonNull
  public final ImageView ivHeadBg;
  @NonNull
  public final ImageView ivUserHead;
  @NonNull
  public final RelativeLayout rlHeadView;
  @NonNull
  public final TextView tvUserLevel;
  @NonNull
  public final TextView tvUserName;
  // variables
  @Nullable
  private HomeDrawLayoutVm mVm;

  /**
   * The constructor's invalidateAll replaces this all-ones value with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 1 is the number of observables this binding can track. It matches the single local id 0
    // used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivHeadBg = (ImageView) bindings[1];
    this.ivHeadBg.setTag(null);
    this.ivUserHead = (ImageView) bindings[2];
    this.ivUserHead.setTag(null);
    this.rlHeadView = (RelativeLayout) bindings[0];
    this.rlHeadView.setTag(null);
    this.tvUserLevel = (TextView) bindings[4];
    this.tvUserName = (TextView) bindings[3];
    this.tvUserName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than BR.vm makes this return false and stores nothing.
    if (BR.vm == variableId) {
      setVm((HomeDrawLayoutVm) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setVm(@Nullable HomeDrawLayoutVm Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 records the new vm. notifyPropertyChanged then tells listeners on this binding
      // about it before the rebind is requested.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Nullable
  public HomeDrawLayoutVm getVm() {
    return mVm;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeDrawLayoutVm vm = mVm;
    String vmModelNicknameWorkaround = null;
    String vmModelAvatar = null;
    HomeIndexVo.AccountVo vmModelGet = null;
    ObservableField<HomeIndexVo.AccountVo> vmModel = null;

    // The mask 0x7 covers all three flag bits, so a new vm, a change of vm.model or a full
    // invalidation each rerun the whole read chain. For example, after only setVm, dirtyFlags is
    // 0x2, and 0x2 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.model
                    vmModel = vm.model;
                }
                // Registers vmModel under local id 0, taking the place of whatever was observed
                // there before. With a null vm, null is passed and no model is observed.
                updateRegistration(0, vmModel);


                if (vmModel != null) {
                    // read vm.model.get()
                    vmModelGet = vmModel.get();
                }


                // With no vm, no model or an empty field, nickname and avatar stay null and are
                // still passed to the views below.
                if (vmModelGet != null) {
                    // read vm.model.get().nickname
                    vmModelNicknameWorkaround = vmModelGet.getNickname();
                    // read vm.model.get().avatar
                    vmModelAvatar = vmModelGet.getAvatar();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The same avatar URL is loaded twice. The background gets a rectangular image with no
      // placeholder, and the user head gets a round image with the default head drawable.
      ImageViewBindingAdapter.loadRectImage(this.ivHeadBg, (Drawable)null, vmModelAvatar);
      ImageViewBindingAdapter.loadRoundImage(this.ivUserHead, getDrawableFromResource(ivUserHead, R.drawable.bg_heard_default), vmModelAvatar);
      TextViewBindingAdapter.setText(this.tvUserName, vmModelNicknameWorkaround);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 is the slot that executeBindings registers vm.model under.
        return onChangeVmModel((ObservableField<HomeIndexVo.AccountVo>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmModel(ObservableField<HomeIndexVo.AccountVo> VmModel, int fieldId) {
    // field id 0 stands for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true asks the base class to schedule a rebind. A change with any other field id
      // returns false and causes none.
      return true;
    }
    return false;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutHeaderBinding)DataBindingUtil.<LayoutHeaderBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.layout_header, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.layout_header, null, false), bindingComponent);
  }
  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Throws for any view whose tag differs, including a null tag.
    if (!"layout/layout_header_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutHeaderBinding(bindingComponent, view);
  }
}
