/*
 * Wraps an inflated activity_my_record view tree in typed view references, so an activity reaches
 * the toolbar, back icon, title, no-network panel, refresh button and records list without calling
 * findViewById. A static table gives each view id a slot, and the constructor has ViewDataBinding
 * walk the tree once to fill those slots. Each slot is then cast into its field. Every inflate
 * overload ends in DataBindingUtil or bind, and bind checks the root's layout tag before it
 * constructs anything.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

/**
 * Binds the activity_my_record layout: the toolbar, the no-network page with its refresh button
 * and the records list are found by id; no variables are bound.
 */
public class ActivityMyRecordBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number here must match the index the constructor reads, e.g. btn_refresh is slot
    // 5, so btnRefresh reads bindings[5]; renumbering one side alone casts the wrong view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_toolbar, 1);
    sViewsWithIds.put(R.id.iv_back_toolbar, 2);
    sViewsWithIds.put(R.id.tv_title_toolbar, 3);
    sViewsWithIds.put(R.id.ll_no_net, 4);
    sViewsWithIds.put(R.id.btn_refresh, 5);
    sViewsWithIds.put(R.id.rv_my_record, 6);
  }
  // views
  @NonNull
  public final Button btnRefresh;
  @NonNull
  public final ImageView ivBackToolbar;
  @NonNull
  public final LinearLayout llNoNet;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final RelativeLayout rlToolbar;
  @NonNull
  public final RecyclerView rvMyRecord;
  @NonNull
  public final TextView tvTitleToolbar;

  public ActivityMyRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, 0);
  }
  private ActivityMyRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int code) {
    super(bindingComponent, root, 0);
    // 7 slots: the root plus the six id-mapped views in slots 1 to 6.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.btnRefresh = (Button) bindings[5];
    this.ivBackToolbar = (ImageView) bindings[2];
    this.llNoNet = (LinearLayout) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag held the layout name that bind checked; clearing it lets setRootTag attach
    // this binding to the root instead.
    this.mboundView0.setTag(null);
    this.rlToolbar = (RelativeLayout) bindings[1];
    this.rvMyRecord = (RecyclerView) bindings[6];
    this.tvTitleToolbar = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The field starts at all ones, set before the constructor body runs, and this narrows it to
      // bit 0, the only flag in the mapping below, so hasPendingBindings stays true until the next
      // rebind.
      mDirtyFlags = 0x1L;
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
      // Answers true for any id without storing anything.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change reports false and asks for no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags under the lock is all a rebind does here;
      // hasPendingBindings then reports false until invalidateAll runs again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
  @NonNull
  public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflating under root lets the root supply layout params even when attachToRoot is false.
    return (ActivityMyRecordBinding)DataBindingUtil.<ActivityMyRecordBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_my_record, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, then binds the result; the caller must attach the
    // returned root itself.
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_my_record, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMyRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view not inflated from activity_my_record carries another tag or none; a plain view with a
    // null tag fails here with "view tag isn't correct on view:null".
    if (!"layout/activity_my_record_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMyRecordBinding(bindingComponent, view);
  }
}
