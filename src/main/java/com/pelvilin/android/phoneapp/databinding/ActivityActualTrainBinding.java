/*
 * The constructor maps 13 slots (the root, the included share card, four clickable views found by
 * tag and seven views found by id), ties the share card to this binding, builds four numbered
 * click callbacks and invalidates everything. Each callback comes back into
 * _internalCallbackOnClick, which passes the tapped view to the one Presenter. Dirty bits are set
 * by invalidateAll, setListener and share-card changes. executeBindings takes and clears them
 * under the lock, attaches the click listeners only on a full refresh and then runs the share
 * card's own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into
 * the share card.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.Presenter;

/**
 * Binds activity_actual_train. Go, Next, Share and Finish pass their clicks to the listener
 * (variable 6); the included share card is its own binding (layoutShare). Everything else is
 * exposed for ActualTrainActivity to drive.
 */
public class ActivityActualTrainBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The share card is included right under the root (slot 0); its binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The arrays run in parallel, one entry per include: its tag name, the slot it fills and
        // the layout to bind it with; 13 matches the slot count passed to mapBindings.
        sIncludes.setIncludes(0,
                new String[]{"layout_actual_train_result_share"},
                new int[]{1},
                new int[]{R.layout.layout_actual_train_result_share});
        // Slots 2 to 5 are the clickable views, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 12 hold views found by id only; they get no bindings here and are public for
        // the activity to use.
        sViewsWithIds.put(R.id.toolbar_actual_train, 6);
        sViewsWithIds.put(R.id.tv_actual_type_title, 7);
        sViewsWithIds.put(R.id.progress_bar_voc, 8);
        sViewsWithIds.put(R.id.frame_layout_actual, 9);
        sViewsWithIds.put(R.id.linear_layout_go, 10);
        sViewsWithIds.put(R.id.tv_challenge_title, 11);
        sViewsWithIds.put(R.id.ll_finish, 12);
    }

    // views
    @NonNull
    public final Button btnActualGo;
    @NonNull
    public final Button btnNextCourse;
    @NonNull
    public final FrameLayout frameLayoutActual;
    @Nullable
    public final LayoutActualTrainResultShareBinding layoutShare;
    @NonNull
    public final LinearLayout linearLayoutGo;
    @NonNull
    public final LinearLayout llFinish;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar progressBarVoc;
    @NonNull
    public final Toolbar toolbarActualTrain;
    @NonNull
    public final TextView tvActualTypeTitle;
    @NonNull
    public final TextView tvChallengeTitle;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvShare;
    // variables
    @Nullable
    private Presenter mListener;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public ActivityActualTrainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field: the included share card, local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnActualGo = (Button) bindings[2];
        this.btnActualGo.setTag(null);
        this.btnNextCourse = (Button) bindings[3];
        this.btnNextCourse.setTag(null);
        this.frameLayoutActual = (FrameLayout) bindings[9];
        // Slot 1 holds the share card's binding, created by mapBindings from the include rules
        // above, not a view.
        this.layoutShare = (LayoutActualTrainResultShareBinding) bindings[1];
        // Ties the share card to this binding, so a rebind it requests is run through this
        // binding's pass.
        setContainedBinding(this.layoutShare);
        this.linearLayoutGo = (LinearLayout) bindings[10];
        this.llFinish = (LinearLayout) bindings[12];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarVoc = (ProgressBar) bindings[8];
        this.toolbarActualTrain = (Toolbar) bindings[6];
        this.tvActualTypeTitle = (TextView) bindings[7];
        this.tvChallengeTitle = (TextView) bindings[11];
        this.tvFinish = (TextView) bindings[5];
        this.tvFinish.setTag(null);
        this.tvShare = (TextView) bindings[4];
        this.tvShare.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back on a click: 1 for Go, 2 for Next, 3 for
        // Share, 4 for Finish.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Runs after layoutShare is assigned because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full refresh; 0x1 is set when the share card reports a change and 0x2
            // when the listener is replaced.
            mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it is invalidated separately.
        layoutShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the share card has work; this binding's own flags
        // are read under the lock, the card's outside it.
        return layoutShare.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.listener is accepted; any other id returns false, so the caller knows this
        // layout has no such variable, and a wrong object type for listener throws
        // ClassCastException.
        if (BR.listener == variableId) {
            setListener((Presenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The click dispatcher reads the listener at click time, so storing it is what matters.
     */
    public void setListener(@Nullable Presenter Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // executeBindings has no step keyed to 0x2, so this bit only makes the next pass run.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that listener changed.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public Presenter getListener() {
        return mListener;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0, the share card, is the only field id this binding knows; any other returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutShare((LayoutActualTrainResultShareBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutShare(LayoutActualTrainResultShareBinding LayoutShare, int fieldId) {
        // Only field id 0 from the card sets bit 0x1 and returns true, which makes the base class
        // request a rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets new bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The click listeners are attached on the full refresh only; they call whatever listener
        // is set when the click comes.
        if ((dirtyFlags & 0x4L) != 0) {
            // The callbacks are final and created once, so attaching them again on later passes
            // would change nothing.
            this.btnActualGo.setOnClickListener(mCallback1);
            this.btnNextCourse.setOnClickListener(mCallback2);
            this.tvShare.setOnClickListener(mCallback3);
            this.tvFinish.setOnClickListener(mCallback4);
        }
        // Runs on every pass, whatever bits were set, so the share card's pending work is applied
        // together with this binding.
        executeBindingsOn(layoutShare);
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The listener is read once, so a concurrent setListener(null) cannot slip in between the
        // check and the call. With no listener the click is ignored.
        Presenter listener = mListener;
        if (listener == null) {
            return;
        }
        // All four ids go to the same onClick with the tapped view, so the Presenter tells Go,
        // Next, Share and Finish apart by that view; for example, Share arrives as source 3 with
        // tvShare.
        switch (sourceId) {
            case 1:
            case 2:
            case 3:
            case 4:
                listener.onClick(callbackArg_0);
                break;
            // Ids outside 1 to 4 are dropped.
            default:
                break;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShare
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ActivityActualTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActualTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_actual_train and returns its binding; root and
        // attachToRoot behave as they do for LayoutInflater.
        return DataBindingUtil.<ActivityActualTrainBinding>inflate(inflater, R.layout.activity_actual_train, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityActualTrainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActualTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached, then checked and bound by bind below.
        return bind(inflater.inflate(R.layout.activity_actual_train, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityActualTrainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityActualTrainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_actual_train, still carrying its layout tag, passes; the
        // constructor clears that tag, so binding the same view twice this way throws.
        if (!"layout/activity_actual_train_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityActualTrainBinding(bindingComponent, view);
    }
}
