/*
 * Gives code typed fields for the activity_web layout's back icon, title, WebView and ProgressBar,
 * with no variables or expressions to bind. The static factories inflate the layout or wrap a
 * given view after checking its root tag, and the constructor finds all five views in one
 * mapBindings pass. The dirty-flag methods track one bit that the first executeBindings pass
 * clears, so hasPendingBindings turns false once that pass has run.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

public class ActivityWebBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The four child views are found by id into slots 1 to 4; only the root at slot 0 is found by
    // its binding tag.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.pb, 4);
  }
  // views
  @NonNull
  public final ImageView ivBack;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final ProgressBar pb;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, 0);
  }
  private ActivityWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int code) {
    super(bindingComponent, root, 0);
    // Five slots: the root plus the four ids above.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivBack = (ImageView) bindings[1];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root carries a binding tag, so it is the only view whose tag is cleared here.
    this.mboundView0.setTag(null);
    this.pb = (ProgressBar) bindings[4];
    this.tvTitle = (TextView) bindings[2];
    this.webView = (WebView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only flag bit; setting it lets hasPendingBindings report work until executeBindings
      // clears it.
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
      // Returns true for any id without storing the value, since this layout has no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so every change event returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags is the whole pass; no view is changed.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates and binds in one step and can attach the result to root when
    // attachToRoot is true.
    return (ActivityWebBinding)DataBindingUtil.<ActivityWebBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_web, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_web, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from activity_web carries this tag; any other view raises the
    // RuntimeException.
    if (!"layout/activity_web_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityWebBinding(bindingComponent, view);
  }
}
