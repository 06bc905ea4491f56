/*
 * Wraps the inflated activity_thought_move_study layout and holds typed references to its root
 * RelativeLayout and four views that have ids, so callers reach them without looking them up.
 * Every static inflate and bind factory ends in the constructor. The constructor maps the views
 * into slots of an array using sViewsWithIds and then marks the binding fully dirty. The layout
 * declares no variables, so the dirty flags only ever carry the single full-invalidate bit, and
 * executeBindings just takes and clears it.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.HorizontalListView;

public class ActivityThoughtMoveStudyBinding extends ViewDataBinding {
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.Button btnNextPage;
    @NonNull
    public final HorizontalListView horizontalListView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleView;
    @NonNull
    public final org.yczbj.ycvideoplayerlib.VideoPlayer videoPlayer;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // numbers here start at 1 and must match the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_player, 1);
        sViewsWithIds.put(R.id.btn_next_page, 2);
        sViewsWithIds.put(R.id.horizontal_list_view, 3);
        sViewsWithIds.put(R.id.recycle_view, 4);
    }

    public ActivityThoughtMoveStudyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 5 slots: the root plus four ids. The count must exceed the highest slot
        // used here, 4, or the lookups below would go out of range.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnNextPage = (android.widget.Button) bindings[2];
        this.horizontalListView = (HorizontalListView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycleView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.videoPlayer = (org.yczbj.ycvideoplayerlib.VideoPlayer) bindings[1];
        setRootTag(root);
        // Sets the full-invalidate bit and schedules a rebind, so the first pass runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The initial all-ones value is replaced by 0x1, the only
                // flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until an executeBindings pass clears the bit left by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout has no variables; every id is reported as accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending flags and zeroes them under the lock. After this pass
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityThoughtMoveStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The four-argument form inflates through DataBindingUtil and
        // casts the result to this class.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityThoughtMoveStudyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_thought_move_study, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes the view through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_thought_move_study, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityThoughtMoveStudyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThoughtMoveStudyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout marker string. Any other tag, including
        // null, throws a RuntimeException that shows the tag found.
        if (!"layout/activity_thought_move_study_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThoughtMoveStudyBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so every change callback reports false.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
