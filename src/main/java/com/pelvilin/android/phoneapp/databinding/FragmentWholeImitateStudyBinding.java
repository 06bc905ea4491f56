/*
 * Holds the study fragment layout's root LinearLayout and RecyclerView and stores a
 * WholeImitateStudyResultVm. It binds no values into the views: no field is observed,
 * onFieldChange always returns false, and executeBindings only clears the pending flags. Instances
 * come from the static bind and inflate methods, which accept only a root carrying this layout's
 * tag.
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
import android.widget.LinearLayout;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm;

public class FragmentWholeImitateStudyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private WholeImitateStudyResultVm mVm;
    /**
     * The constructor's invalidateAll replaces this starting value with 2, the only bit this class
     * sets.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recycle_view, 1);
    }

    public FragmentWholeImitateStudyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the root, marked for binding in the layout, and slot 1 is the
        // RecyclerView, found by id through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's marker tag once the view is held in a field.
        this.rootLayout.setTag((Object) null);
        this.recycleView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentWholeImitateStudyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other root tag throws rather than pairing this class with a different layout.
        if ("layout/fragment_whole_imitate_study_0".equals(view.getTag())) {
            return new FragmentWholeImitateStudyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static FragmentWholeImitateStudyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWholeImitateStudyBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_study, container, attachToParent, bindingComponent);
    }

    @NonNull
    public static FragmentWholeImitateStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWholeImitateStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the root through bind, so the tag check applies here
        // too.
        return bind(inflater.inflate(R.layout.fragment_whole_imitate_study, (ViewGroup) null, false), bindingComponent);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only marks the binding as pending; executeBindings clears it without touching any
            // view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Nullable
    public WholeImitateStudyResultVm getVm() {
        return this.mVm;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.vm; a value of another type under that id fails at the cast.
        if (BR.vm == variableId) {
            setVm((WholeImitateStudyResultVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable WholeImitateStudyResultVm Vm) {
        // Stores the reference for getVm only; no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags so hasPendingBindings turns false; the value read is not used
            // further.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
