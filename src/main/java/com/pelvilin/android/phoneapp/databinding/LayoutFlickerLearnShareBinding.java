/*
 * Binds the share card layout to typed view fields and has no bound variables. A static table
 * gives eleven view ids fixed slots in the array that mapBindings fills, and the constructor casts
 * each slot into its field. The static inflate and bind methods all end in the constructor after
 * the root view's tag is checked. mDirtyFlags is the only mutable state; it is guarded by this,
 * set by invalidateAll and cleared by executeBindings.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

public class LayoutFlickerLearnShareBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots start at 1 because slot 0 of the bindings array is the root view. The highest slot,
    // 11, gives the array size of 12 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_share_bg, 1);
    sViewsWithIds.put(R.id.iv_logo_title, 2);
    sViewsWithIds.put(R.id.iv_upper_view_bg, 3);
    sViewsWithIds.put(R.id.tv_study_title, 4);
    sViewsWithIds.put(R.id.tv_study_day_value, 5);
    sViewsWithIds.put(R.id.tv_study_time_value, 6);
    sViewsWithIds.put(R.id.tv_ability_title, 7);
    sViewsWithIds.put(R.id.tv_ability_value, 8);
    sViewsWithIds.put(R.id.tv_course_title, 9);
    sViewsWithIds.put(R.id.iv_user_header, 10);
    sViewsWithIds.put(R.id.tv_user_name, 11);
  }

  // views
  @NonNull
  public final ImageView ivLogoTitle;
  @NonNull
  public final ImageView ivShareBg;
  @NonNull
  public final ImageView ivUpperViewBg;
  @NonNull
  public final ImageView ivUserHeader;
  @NonNull
  public final RelativeLayout layoutShare;
  @NonNull
  public final TextView tvAbilityTitle;
  @NonNull
  public final TextView tvAbilityValue;
  @NonNull
  public final TextView tvCourseTitle;
  @NonNull
  public final TextView tvStudyDayValue;
  @NonNull
  public final TextView tvStudyTimeValue;
  @NonNull
  public final TextView tvStudyTitle;
  @NonNull
  public final TextView tvUserName;

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x1. Any
   * nonzero value makes hasPendingBindings return true.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutFlickerLearnShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 means no observables are tracked, which matches onFieldChange returning false for
    // every field.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.ivLogoTitle = (ImageView) bindings[2];
    this.ivShareBg = (ImageView) bindings[1];
    this.ivUpperViewBg = (ImageView) bindings[3];
    this.ivUserHeader = (ImageView) bindings[10];
    this.layoutShare = (RelativeLayout) bindings[0];
    // The root was found by its tag, so that tag is cleared. setRootTag below then stores this
    // binding on the root.
    this.layoutShare.setTag(null);
    this.tvAbilityTitle = (TextView) bindings[7];
    this.tvAbilityValue = (TextView) bindings[8];
    this.tvCourseTitle = (TextView) bindings[9];
    this.tvStudyDayValue = (TextView) bindings[5];
    this.tvStudyTimeValue = (TextView) bindings[6];
    this.tvStudyTitle = (TextView) bindings[4];
    this.tvUserName = (TextView) bindings[11];
    setRootTag(root);
    // Sets bit 0x1 and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets the flags under the same lock the setters use, so a flag set after this
    // swap starts a new pass instead of being lost. No view value is written after it.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static LayoutFlickerLearnShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutFlickerLearnShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout and builds the binding for it. The cast relies on that
    // layout mapping to this class.
    return (LayoutFlickerLearnShareBinding)DataBindingUtil.<LayoutFlickerLearnShareBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.layout_flicker_learn_share, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutFlickerLearnShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutFlickerLearnShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, so the root's layout params are not resolved against
    // any parent. bind then runs the tag check.
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.layout_flicker_learn_share, null, false), bindingComponent);
  }
  @NonNull
  public static LayoutFlickerLearnShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutFlickerLearnShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The tag marks the root of this layout for data binding. Any other view, or one whose tag was
    // replaced, is rejected here. For example, a view with a null tag gives a message ending in
    // "null".
    if (!"layout/layout_flicker_learn_share_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutFlickerLearnShareBinding(bindingComponent, view);
  }
}
