/*
 * Binds the words book screen layout: it exposes the tagged views, holds a Presenter listener and
 * a WordsVm as variables, and keeps the toolbar title in step with the view model's observable
 * title. Each setter stores its variable, raises a dirty bit and requests a rebind, while changes
 * to the observed title field arrive through onFieldChange and raise their own bit.
 * executeBindings reads these bits to decide what to refresh. It sets the title text when the
 * title or the view model changed, and attaches the two click listeners only on a full rebind.
 * Clicks on the back image and on the right title text both pass through _internalCallbackOnClick
 * to whatever listener is current at that moment.
 */
package com.pelvilin.android.phoneapp.databinding;

import com.pelvilin.android.phoneapp.BR;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityWordsBookBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views looked up by id are listed here, in slots 4 to 13. Slots 0 to 3 hold the
        // root, the back image, the title and the right text, which mapBindings finds by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.rl_toolbar, 4);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.rl_right_toolbar, 5);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_tablayout_get_height, 6);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.titlebar_right_iv, 7);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_error_book, 8);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_ungrasped_book, 9);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_grasped_book, 10);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tabLayout_wordsBook_name, 11);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.vp_wordsBook, 12);
        sViewsWithIds.put(com.pelvilin.android.phoneapp.R.id.tv_move_to_has_grasped, 13);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBackToolbar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlRightToolbar;
    @NonNull
    public final android.widget.RelativeLayout rlToolbar;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tabLayoutWordsBookName;
    @NonNull
    public final android.widget.ImageView titlebarRightIv;
    @NonNull
    public final android.widget.TextView titlebarRightTv;
    @NonNull
    public final android.widget.TextView tvErrorBook;
    @NonNull
    public final android.widget.TextView tvGraspedBook;
    @NonNull
    public final android.widget.TextView tvMoveToHasGrasped;
    @NonNull
    public final android.widget.TextView tvTablayoutGetHeight;
    @NonNull
    public final android.widget.TextView tvTitleToolbar;
    @NonNull
    public final android.widget.TextView tvUngraspedBook;
    @NonNull
    public final android.support.v4.view.ViewPager vpWordsBook;
    // variables
    @Nullable
    private com.pelvilin.android.phoneapp.business.common.Presenter mListener;
    @Nullable
    private com.pelvilin.android.phoneapp.business.main.vm.WordsVm mVmWord;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityWordsBookBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, used as local id 0 for vmWord.titleStr.
        super(bindingComponent, root, 1);
        // The 14 slots cover view indices 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivBackToolbar = (android.widget.ImageView) bindings[1];
        // Views that receive bindings have their marker tags cleared once mapping is done.
        // setRootTag then attaches this binding to the root.
        this.ivBackToolbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlRightToolbar = (android.widget.RelativeLayout) bindings[5];
        this.rlToolbar = (android.widget.RelativeLayout) bindings[4];
        this.tabLayoutWordsBookName = (com.flyco.tablayout.SlidingTabLayout) bindings[11];
        this.titlebarRightIv = (android.widget.ImageView) bindings[7];
        this.titlebarRightTv = (android.widget.TextView) bindings[3];
        this.titlebarRightTv.setTag(null);
        this.tvErrorBook = (android.widget.TextView) bindings[8];
        this.tvGraspedBook = (android.widget.TextView) bindings[10];
        this.tvMoveToHasGrasped = (android.widget.TextView) bindings[13];
        this.tvTablayoutGetHeight = (android.widget.TextView) bindings[6];
        this.tvTitleToolbar = (android.widget.TextView) bindings[2];
        this.tvTitleToolbar.setTag(null);
        this.tvUngraspedBook = (android.widget.TextView) bindings[9];
        this.vpWordsBook = (android.support.v4.view.ViewPager) bindings[12];
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. With it set, executeBindings redoes both the title
                // and the click listeners.
                mDirtyFlags = 0x8L;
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
        // BR ids name the layout's variables. Any other id returns false, which tells the caller
        // that this layout has no such variable.
        if (BR.listener == variableId) {
            setListener((com.pelvilin.android.phoneapp.business.common.Presenter) variable);
        }
        else if (BR.vmWord == variableId) {
            setVmWord((com.pelvilin.android.phoneapp.business.main.vm.WordsVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.pelvilin.android.phoneapp.business.common.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x2 is not in mask 0xd or 0x8, so a new listener causes no view update. The
            // callbacks read mListener at click time, so the new value takes effect on the next
            // click.
            mDirtyFlags |= 0x2L;
        }
        // Lets anything that observes this binding as an Observable learn of the change.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.common.Presenter getListener() {
        return mListener;
    }
    public void setVmWord(@Nullable com.pelvilin.android.phoneapp.business.main.vm.WordsVm VmWord) {
        this.mVmWord = VmWord;
        synchronized(this) {
            // 0x4 is inside mask 0xd, so the next bind re-reads titleStr from the new view model
            // and re-registers it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vmWord);
        super.requestRebind();
    }
    @Nullable
    public com.pelvilin.android.phoneapp.business.main.vm.WordsVm getVmWord() {
        return mVmWord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the titleStr field that executeBindings registers through
                // updateRegistration.
                return onChangeVmWordTitleStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmWordTitleStr(android.databinding.ObservableField<java.lang.String> VmWordTitleStr, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole value changed, which is what ObservableField.set reports.
            // It raises 0x1 so the title is read again.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmWordTitleStrGet = null;
        android.databinding.ObservableField<java.lang.String> vmWordTitleStr = null;
        com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
        com.pelvilin.android.phoneapp.business.main.vm.WordsVm vmWord = mVmWord;

        // 0xd is 0x1 | 0x4 | 0x8. The title is recomputed when the field value changed, when the
        // view model was swapped or on a full rebind. For example, setVmWord sets 0x4, and 0x4 &
        // 0xd = 0x4 is nonzero, so the title is read.
        if ((dirtyFlags & 0xdL) != 0) {



                if (vmWord != null) {
                    // read vmWord.titleStr
                    vmWordTitleStr = vmWord.titleStr;
                }
                // Called even when vmWordTitleStr is null, so the field of a previous view model
                // stops being observed. A non-null field is observed from now on under local id 0.
                updateRegistration(0, vmWordTitleStr);


                if (vmWordTitleStr != null) {
                    // read vmWord.titleStr.get()
                    vmWordTitleStrGet = vmWordTitleStr.get();
                }
        }
        // The click listeners never change, so they are attached only on the full-rebind bit 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivBackToolbar.setOnClickListener(mCallback2);
            this.titlebarRightTv.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // If the view model or its field is null, vmWordTitleStrGet stays null and is passed
            // on as the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleToolbar, vmWordTitleStrGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both ids pass the clicked view to the same listener, so the Presenter must tell the back
        // image from the right title by the view it receives.
        switch(sourceId) {
            case 1: {
                // back button
                com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
                if (listener != null) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // right title text
                com.pelvilin.android.phoneapp.business.common.Presenter listener = mListener;
                if (listener != null) {
                    listener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityWordsBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordsBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityWordsBookBinding)android.databinding.DataBindingUtil.<ActivityWordsBookBinding>inflate(inflater, com.pelvilin.android.phoneapp.R.layout.activity_words_book, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWordsBookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordsBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.pelvilin.android.phoneapp.R.layout.activity_words_book, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWordsBookBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWordsBookBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this layout's root carries this tag. Any other view throws, with the tag it does
        // carry shown in the message.
        if (!"layout/activity_words_book_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWordsBookBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmWord.titleStr
        flag 1 (0x2L): listener
        flag 2 (0x4L): vmWord
        flag 3 (0x8L): null
    flag mapping end*/
}
