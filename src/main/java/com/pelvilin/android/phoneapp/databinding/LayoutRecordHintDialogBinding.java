/*
 * Binds the record hint dialog layout, whose only mapped view is its root LinearLayout. It holds
 * no variables and observes no fields. The constructor maps one slot, clears the root's tag,
 * stores the binding on the root and marks it dirty, and executeBindings then only resets the
 * flags. The static inflate and bind methods reach the constructor after bind checks the root tag.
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
import android.widget.LinearLayout;

import com.pelvilin.android.phoneapp.R;

public class LayoutRecordHintDialogBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id, so the root is the only mapped view.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * The constructor's invalidateAll replaces this all-ones start value with 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutRecordHintDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // An array of size 1 holds only the root, at slot 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag used to find the root so that setRootTag can store this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // hasPendingBindings stays true until executeBindings has run and reset the flags to 0.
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
    synchronized(this) {
      // Resetting the flags under the lock is the whole pass; no view value is set.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static LayoutRecordHintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutRecordHintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (LayoutRecordHintDialogBinding)DataBindingUtil.<LayoutRecordHintDialogBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.layout_record_hint_dialog, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutRecordHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutRecordHintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and unattached, then applies the same tag check as bind.
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.layout_record_hint_dialog, null, false), bindingComponent);
  }
  @NonNull
  public static LayoutRecordHintDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutRecordHintDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view inflated from another layout carries a different tag and is rejected with a
    // RuntimeException.
    if (!"layout/layout_record_hint_dialog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutRecordHintDialogBinding(bindingComponent, view);
  }
}
