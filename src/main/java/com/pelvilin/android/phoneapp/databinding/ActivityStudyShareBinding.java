/*
 * Wraps an inflated activity_study_share view tree in typed references to its toolbar, thumbnail
 * image and two share buttons, so the screen reaches them without findViewById. The id table gives
 * each view a slot, and the constructor fills and casts the slots in one pass over the tree. The
 * inflate overloads go through DataBindingUtil or bind, and bind first checks the root's layout
 * tag. Only one dirty bit exists, so a rebind only clears the pending state.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

/**
 * Binds the activity_study_share layout: the toolbar, the image to share and the two platform
 * buttons are found by id; no variables or listeners are bound.
 */
public class ActivityStudyShareBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Four ids plus the root in slot 0 make the five slots that the constructor passes to
    // mapBindings.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_thumbnail, 2);
    sViewsWithIds.put(R.id.btn_share_circle, 3);
    sViewsWithIds.put(R.id.btn_share_wx, 4);
  }
  // views
  @NonNull
  public final TextView btnShareCircle;
  @NonNull
  public final TextView btnShareWx;
  @NonNull
  public final ImageView ivThumbnail;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final Toolbar toolbar;

  public ActivityStudyShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, 0);
  }
  private ActivityStudyShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int code) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    // Both share buttons are TextViews in the layout, so the casts here must stay TextView even
    // though the names suggest buttons.
    this.btnShareCircle = (TextView) bindings[3];
    this.btnShareWx = (TextView) bindings[4];
    this.ivThumbnail = (ImageView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout-name tag that bind checked, so setRootTag can store this binding on the
    // root.
    this.mboundView0.setTag(null);
    this.toolbar = (Toolbar) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Narrows the initial all-ones flags to bit 0, which keeps hasPendingBindings true until
      // executeBindings runs.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock is the whole rebind, because no expressions are bound to any view.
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
  public static ActivityStudyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStudyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a root given, its layout params apply to the inflated view whether or not it is
    // attached.
    return (ActivityStudyShareBinding)DataBindingUtil.<ActivityStudyShareBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_study_share, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityStudyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStudyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // The result has no parent; the caller adds the returned root to its own hierarchy.
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_study_share, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityStudyShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityStudyShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Guards the casts in the constructor, since a view from another layout would put different
    // views in the same slots.
    if (!"layout/activity_study_share_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityStudyShareBinding(bindingComponent, view);
  }
}
