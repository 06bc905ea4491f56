/*
 * Connects layout_value_week to a HomeIndexVm and a Presenter, and sends clicks on tvCheckDetail
 * to the Presenter's onClick. The radar view and the three progress views are located by id and
 * exposed as public fields, with nothing bound to them here. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. However, executeBindings acts only on the
 * full-invalidate bit, and on that bit it attaches the single click callback. That callback
 * re-enters _internalCallbackOnClick with source id 1, and instances come from the static inflate
 * or bind methods.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import com.pelvilin.android.phoneapp.base.ui.widget.RadarView;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.main.vm.HomeIndexVm;

/**
 * Binds layout_value_week, the home screen's weekly ability card included by activity_main: the radar of
 * the four skills, the three core progress bars and the "check detail" link, whose clicks go to
 * listener.onClick. activity_main hands both of its variables (vm, listener) down to it.
 */
public class LayoutValueWeekBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are the tagged root and link; 2..5 are id-only.
        sViewsWithIds.put(R.id.radar_view, 2);
        sViewsWithIds.put(R.id.progress_bar_voc, 3);
        sViewsWithIds.put(R.id.progress_bar_voice, 4);
        sViewsWithIds.put(R.id.progress_bar_syntax, 5);
    }
    // views
    @NonNull
    public final HorProgressView progressBarSyntax;
    @NonNull
    public final HorProgressView progressBarVoc;
    @NonNull
    public final HorProgressView progressBarVoice;
    @NonNull
    public final RadarView radarView;
    @NonNull
    public final TextView tvCheckDetail;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private HomeIndexVm mVm;
    @Nullable
    private Presenter mListener;
    // runtime
    private final View.OnClickListener mCallback1;
    // state
    private long mDirtyFlags = -1L;

    public LayoutValueWeekBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers 0 observable slots, so changes inside the vm are not watched by this binding.
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5, matching the indexes cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarSyntax = (HorProgressView) bindings[5];
        this.progressBarVoc = (HorProgressView) bindings[3];
        this.progressBarVoice = (HorProgressView) bindings[4];
        this.radarView = (RadarView) bindings[2];
        this.tvCheckDetail = (TextView) bindings[1];
        // Only the two views found by tag have tags to clear.
        this.tvCheckDetail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 has been created with source id 1, so the first pass has a
        // callback to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit executeBindings tests, so setting it is what gets the click
            // callback attached.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, including bits 1 or 2 left by the setters, until a
            // pass clears them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids: 11 is vm and 6 is listener.
        if (BR.vm == variableId) {
            setVm((HomeIndexVm) variable);
        } else if (BR.listener == variableId) {
            setListener((Presenter) variable);
        } else {
            // Any other id is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable HomeIndexVm Vm) {
        // Sets bit 1 and schedules a pass; since the pass tests only bit 4, a new vm changes no
        // view here.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public HomeIndexVm getVm() {
        return mVm;
    }

    public void setListener(@Nullable Presenter Listener) {
        // Setting null turns later clicks on the link into no-ops, because the callback checks for
        // a null listener.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // Always returns false, because no slot was registered and so no field change can request
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock, so bits set during a pass lead to
            // another pass.
            mDirtyFlags = 0;
        }
        // The radar and the bars are filled by MainActivity; only the link's listener is bound here. The
        // callback reads mListener at click time, so a full invalidate is enough to attach it.
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs on the first pass and after any later invalidateAll. Passes caused only by
            // setVm or setListener carry bits 1 or 2 and skip it.
            this.tvCheckDetail.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A single read of the field decides both the null check and the call.
        Presenter listener = mListener;
        // Source id 1 is mCallback1, the only callback this binding creates.
        if (sourceId == 1 && listener != null) {
            listener.onClick(callbackArg_0);
        }
    }

    @NonNull
    public static LayoutValueWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // These overloads use the default component; every path ends in the constructor through
        // DataBindingUtil.inflate or bind.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutValueWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutValueWeekBinding) DataBindingUtil.<LayoutValueWeekBinding>inflate(inflater, R.layout.layout_value_week, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutValueWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutValueWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied to it.
        return bind(inflater.inflate(R.layout.layout_value_week, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutValueWeekBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutValueWeekBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view that was not inflated from this layout through data binding.
        if (!"layout/layout_value_week_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutValueWeekBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
