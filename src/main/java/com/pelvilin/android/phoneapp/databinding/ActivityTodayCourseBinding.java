/*
 * Ties the activity_today_course layout to typed view fields and sends clicks on three of its
 * views to one Presenter. The static factories inflate a layout or take a given view, check its
 * root tag, and construct the binding, which finds all 21 views in one mapBindings pass and
 * creates three click callbacks. A dirty-flag word, guarded by the binding's own lock, records
 * what must be refreshed: invalidateAll and setListener set bits and request a rebind, and
 * executeBindings consumes them. Clicks reach _internalCallbackOnClick, which reads the current
 * Presenter at click time, so the listener may be set before or after the first rebind.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.Presenter;

public class ActivityTodayCourseBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_today_course_head, 4);
    sViewsWithIds.put(R.id.iv_today_course_person, 5);
    sViewsWithIds.put(R.id.tv_today_course, 6);
    sViewsWithIds.put(R.id.progress_bar_thought_value, 7);
    sViewsWithIds.put(R.id.tv_lesson_pro, 8);
    sViewsWithIds.put(R.id.today_course_toolbar, 9);
    sViewsWithIds.put(R.id.tv_course_title, 10);
    sViewsWithIds.put(R.id.scroll_view, 11);
    sViewsWithIds.put(R.id.relative_layout_core, 12);
    sViewsWithIds.put(R.id.kernel_train_title, 13);
    sViewsWithIds.put(R.id.recycle_view_today_course, 14);
    sViewsWithIds.put(R.id.actual_train_layout, 15);
    sViewsWithIds.put(R.id.view_perch, 16);
    sViewsWithIds.put(R.id.recycl_view_today_course_actual, 17);
    sViewsWithIds.put(R.id.toolbar_today_course, 18);
    sViewsWithIds.put(R.id.tv_challenge_finish, 19);
    sViewsWithIds.put(R.id.tv_empty_hint, 20);
  }
  // views
  @NonNull
  public final LinearLayout actualTrainLayout;
  @NonNull
  public final TextView btnCourseDetail;
  @NonNull
  public final Button btnNextCourse;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivTodayCoursePerson;
  @NonNull
  public final LinearLayout kernelTrainTitle;
  @NonNull
  public final RelativeLayout layoutTodayCourseHead;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final ProgressBar progressBarThoughtValue;
  @NonNull
  public final RecyclerView recyclViewTodayCourseActual;
  @NonNull
  public final RecyclerView recycleViewTodayCourse;
  @NonNull
  public final RelativeLayout relativeLayoutCore;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final RelativeLayout todayCourseToolbar;
  @NonNull
  public final Toolbar toolbarTodayCourse;
  @NonNull
  public final TextView tvChallengeFinish;
  @NonNull
  public final TextView tvCourseTitle;
  @NonNull
  public final TextView tvEmptyHint;
  @NonNull
  public final TextView tvLessonPro;
  @NonNull
  public final TextView tvTodayCourse;
  @NonNull
  public final View viewPerch;
  // variables
  @Nullable
  private Presenter mListener;
  // listeners
  private final android.view.View.OnClickListener mCallback35;
  private final android.view.View.OnClickListener mCallback33;
  private final android.view.View.OnClickListener mCallback34;

  public ActivityTodayCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, 0);
  }
  /**
   * The code argument is ignored and 0 is passed up, so no observable slots are reserved;
   * onFieldChange accordingly returns false for every change.
   */
  private ActivityTodayCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int code) {
    super(bindingComponent, root, 0);
    // 21 is the array size, covering indices 0 through 20, the highest index in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.actualTrainLayout = (LinearLayout) bindings[15];
    this.btnCourseDetail = (TextView) bindings[2];
    // The binding tag that mapBindings used to find this view is cleared once the field holds it;
    // the other tagged views and the root get the same treatment.
    this.btnCourseDetail.setTag(null);
    this.btnNextCourse = (Button) bindings[3];
    this.btnNextCourse.setTag(null);
    this.ivBack = (ImageView) bindings[1];
    this.ivBack.setTag(null);
    this.ivTodayCoursePerson = (ImageView) bindings[5];
    this.kernelTrainTitle = (LinearLayout) bindings[13];
    this.layoutTodayCourseHead = (RelativeLayout) bindings[4];
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressBarThoughtValue = (ProgressBar) bindings[7];
    this.recyclViewTodayCourseActual = (RecyclerView) bindings[17];
    this.recycleViewTodayCourse = (RecyclerView) bindings[14];
    this.relativeLayoutCore = (RelativeLayout) bindings[12];
    this.scrollView = (NestedScrollView) bindings[11];
    this.todayCourseToolbar = (RelativeLayout) bindings[9];
    this.toolbarTodayCourse = (Toolbar) bindings[18];
    this.tvChallengeFinish = (TextView) bindings[19];
    this.tvCourseTitle = (TextView) bindings[10];
    this.tvEmptyHint = (TextView) bindings[20];
    this.tvLessonPro = (TextView) bindings[8];
    this.tvTodayCourse = (TextView) bindings[6];
    this.viewPerch = (View) bindings[16];
    // Stores this binding on the root view so the library can look the binding up from that view
    // later.
    setRootTag(root);
    // listeners
    mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 3);
    mCallback33 = new android.databinding.generated.callback.OnClickListener(this, 1);
    mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, leaving only bit 0x2, and that bit is what makes executeBindings
      // attach the three click listeners.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings pass, and again after each
      // setListener until the next pass clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, meaning this layout has no such variable.
    if (BR.listener == variableId) {
      // A value that is not a Presenter makes this cast throw ClassCastException; null is accepted
      // and disables the click forwarding.
      setListener((Presenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable Presenter Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x1 marks a new listener, but executeBindings tests only 0x2, so the listeners are not
      // reattached; this is not needed because the callbacks read mListener when a click happens.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  @Nullable
  public Presenter getListener() {
    return mListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a setter that runs during this pass sets fresh
      // bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x2, so the listeners are attached; a later
    // setListener leaves only 0x1, and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnCourseDetail.setOnClickListener(mCallback34);
      this.btnNextCourse.setOnClickListener(mCallback35);
      this.ivBack.setOnClickListener(mCallback33);
    }
  }


  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener.isNotNull()
    boolean listenerIsNotNull1 = false;
    // listener
    Presenter listener = mListener;


    // mListener is read once into a local, so a concurrent setListener cannot make it null between
    // this check and the call.
    listenerIsNotNull1 = (listener) != (null);
    // All three source ids pass the clicked view to the same Presenter.onClick, so the Presenter
    // must tell the buttons apart by the view; with no listener the click is dropped.
    switch(sourceId) {
      case 1: {
        if (listenerIsNotNull1) {
          listener.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        if (listenerIsNotNull1) {
          listener.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        if (listenerIsNotNull1) {
          listener.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): null
    flag mapping end*/
  @NonNull
  public static ActivityTodayCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTodayCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates and binds in one step and can attach the result to root when
    // attachToRoot is true.
    return (ActivityTodayCourseBinding)DataBindingUtil.<ActivityTodayCourseBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_today_course, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTodayCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTodayCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then goes through bind so the root tag is
    // still checked.
    return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_today_course, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityTodayCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTodayCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from activity_today_course carries this tag; any other view, including
    // one with no tag, raises the RuntimeException.
    if (!"layout/activity_today_course_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTodayCourseBinding(bindingComponent, view);
  }
}
