/*
 * Gives the syntax book screen typed references to its toolbar, the two counters, the tab strip
 * and the pager, all found by id. The binding comes from an inflate overload or from bind; bind
 * first checks the root's layout tag. The constructor fills the fields from one mapBindings walk,
 * stores the binding on the root and marks itself dirty. The layout binds no data, so a rebind
 * pass only clears that flag, which is all hasPendingBindings reads.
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

import com.pelvilin.android.phoneapp.R;

/**
 * Binds the activity_syntax_book layout: the toolbar, the two counters, the tab strip and the
 * pager are found by id; no variables are bound (the back icon calls the activity's onClick from
 * the layout).
 */
public class ActivitySyntaxBookBinding extends ViewDataBinding {

  /**
   * Null because the layout has no included layouts for mapBindings to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Id-to-slot table for mapBindings; the highest slot is 7, which matches the 8 slots the
   * constructor asks for.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the index the constructor reads back. For example, vp_syntaxBook was put at
    // 7, so bindings[7] is cast to ViewPager.
    sViewsWithIds.put(R.id.rl_toolbar, 1);
    sViewsWithIds.put(R.id.iv_back_toolbar_syntax_book, 2);
    sViewsWithIds.put(R.id.tv_title_toolbar, 3);
    sViewsWithIds.put(R.id.tv_grasped_book, 4);
    sViewsWithIds.put(R.id.tv_ungrasped_book, 5);
    sViewsWithIds.put(R.id.tabLayout_wordsName_syntaxBook, 6);
    sViewsWithIds.put(R.id.vp_syntaxBook, 7);
  }
  // views
  @NonNull
  public final android.widget.ImageView ivBackToolbarSyntaxBook;
  /**
   * The root view is kept only so its layout tag can be cleared; code outside the class uses the
   * root from the binding instead.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.RelativeLayout rlToolbar;
  /**
   * This tab strip comes from a third-party widget library and is typed here as SlidingTabLayout,
   * so the view in the XML must be that class or the cast in the constructor fails.
   */
  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout tabLayoutWordsNameSyntaxBook;
  @NonNull
  public final android.widget.TextView tvGraspedBook;
  @NonNull
  public final android.widget.TextView tvTitleToolbar;
  @NonNull
  public final android.widget.TextView tvUngraspedBook;
  @NonNull
  public final android.support.v4.view.ViewPager vpSyntaxBook;

  /**
   * The public constructor just forwards to the private one, which does all the work.
   */
  public ActivitySyntaxBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, 0);
  }
  private ActivitySyntaxBookBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int code) {
    super(bindingComponent, root, 0);
    // 8 slots: the root plus the id-mapped views in slots 1 to 7.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.ivBackToolbarSyntaxBook = (android.widget.ImageView) bindings[2];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root held the layout tag. Clearing it lets setRootTag store this binding on the root in
    // its place.
    this.mboundView0.setTag(null);
    this.rlToolbar = (android.widget.RelativeLayout) bindings[1];
    this.tabLayoutWordsNameSyntaxBook = (com.flyco.tablayout.SlidingTabLayout) bindings[6];
    this.tvGraspedBook = (android.widget.TextView) bindings[4];
    this.tvTitleToolbar = (android.widget.TextView) bindings[3];
    this.tvUngraspedBook = (android.widget.TextView) bindings[5];
    this.vpSyntaxBook = (android.support.v4.view.ViewPager) bindings[7];
    setRootTag(root);
    // Leaves the binding pending until its first pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single flag exists only so hasPendingBindings reports true until the first pass.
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
    // Returning true means a caller sees every id as accepted, even though nothing is kept.
    boolean variableSet = true;
      // The layout declares no variables, so nothing is stored.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No case exists because nothing is observed, so a change notification never triggers a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // There is nothing to apply; clearing the flags is the whole pass.
    synchronized(this) {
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
  public static ActivitySyntaxBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySyntaxBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout under the given parent, attaching it only if asked, and
    // returns the binding built for its root.
    return (ActivitySyntaxBookBinding)DataBindingUtil.<ActivitySyntaxBookBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_syntax_book, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivitySyntaxBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySyntaxBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // applied; the result then goes through bind and its tag check.
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_syntax_book, null, false), bindingComponent);
  }
  @NonNull
  public static ActivitySyntaxBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySyntaxBookBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view carrying this layout's tag is accepted. Any other view throws RuntimeException.
    if (!"layout/activity_syntax_book_0".equals(view.getTag())) {
      // A view from another layout, or a root whose tag this constructor has already cleared, ends
      // here.
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivitySyntaxBookBinding(bindingComponent, view);
  }
}
