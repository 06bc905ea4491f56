/*
 * Binds a layout whose root holds an avatar image, a flex box, a text view and a check box, and
 * keeps only the round avatar image in step with the view model. The other views are looked up
 * once and exposed as fields for callers. A change enters either through setVm or through the view
 * model's model field being set; each ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock, re-subscribes to the current
 * model field and reloads the avatar. Instances come from the inflate or bind factories, which
 * check the layout's root tag.
 */
package com.pelvilin.android.phoneapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.base.ui.widget.MyFlexboxLayout;
import com.pelvilin.android.phoneapp.business.thoughtmove.adapter.ThoughtChatsItem;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtContentSent;

public class ItemThoughtChatsAskFlexBoxBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final MyFlexboxLayout flexBoxLayout;
    public final ImageView ivUserAskHead;
    public final LinearLayout llUserAsk;
    @NonNull
    private final RelativeLayout mboundView0;
    public final TextView tvAskChinese;
    public final CheckBox tvAskRight;
    @Nullable
    private ThoughtChatsItem mVm;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Views that have only an id are found by id and stored at these slots of the bindings
        // array. Slot 0 (root) and slot 1 (avatar) are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_ask, 2);
        sViewsWithIds.put(R.id.flex_box_layout, 3);
        sViewsWithIds.put(R.id.tv_ask_chinese, 4);
        sViewsWithIds.put(R.id.tv_ask_right, 5);
    }

    public ItemThoughtChatsAskFlexBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, index 0, which executeBindings fills with vm.model
        // through updateRegistration.
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty until invalidateAll, just below, sets the full-rebind bit
        // alone.
        this.mDirtyFlags = -1L;
        // 6 is the array size, one slot for each of the six views at indexes 0 to 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flexBoxLayout = (MyFlexboxLayout) bindings[3];
        this.ivUserAskHead = (ImageView) bindings[1];
        // The avatar and the root carry tags only so mapBindings can find them, and those tags are
        // cleared once the views are found.
        this.ivUserAskHead.setTag(null);
        this.llUserAsk = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAskChinese = (TextView) bindings[4];
        this.tvAskRight = (CheckBox) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Value 4 forces a full rebind. Value 2 marks a new vm and value 1 a model-field change, so
     * masking with 7 in executeBindings covers all three.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * This returns true from any change until the next executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is rejected with false.
        if (BR.vm == variableId) {
            setVm((ThoughtChatsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A new vm's model field is only subscribed once executeBindings runs, so a set on that field
     * before the pass is still picked up through bit 2.
     */
    public void setVm(@Nullable ThoughtChatsItem Vm) {
        this.mVm = Vm;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Nullable
    public ThoughtChatsItem getVm() {
        return this.mVm;
    }

    /**
     * Slot 0 is the only observable this binding registers, so a change from any other slot is
     * ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeVmModel((ObservableField) object, fieldId);
    }

    private boolean onChangeVmModel(ObservableField<ThoughtContentSent> vmModel, int fieldId) {
        // Only fieldId 0 sets bit 1 and returns true, which triggers a rebind. Other ids change
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long flags;
        ThoughtContentSent thoughtContentSentVmModelGet;
        String vmModelGetAvatar = null;
        // Reading and zeroing together means a change that lands during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThoughtChatsItem vm = this.mVm;
        // Example: after setVm alone, flags is 2 and 2 & 7 = 2, so the avatar reloads. With flags
        // 0 nothing is touched.
        long dirtyFlags = flags & 7;
        if (dirtyFlags != 0) {
            ObservableField<ThoughtContentSent> vmModel = vm != null ? vm.model : null;
            // With a null vm this registers null in slot 0, dropping the earlier field's
            // subscription.
            updateRegistration(0, vmModel);
            if (vmModel != null) {
                thoughtContentSentVmModelGet = vmModel.get();
            } else {
                thoughtContentSentVmModelGet = null;
            }
            if (thoughtContentSentVmModelGet != null) {
                vmModelGetAvatar = thoughtContentSentVmModelGet.getAvatar();
            }
        }
        if (dirtyFlags != 0) {
            // The avatar is reloaded on every dirty pass, with the default head drawable passed
            // alongside a URL that is null whenever the vm, its field or the field's value is
            // null.
            ImageViewBindingAdapter.loadRoundImage(this.ivUserAskHead, getDrawableFromResource(this.ivUserAskHead, R.drawable.bg_heard_default), vmModelGetAvatar);
        }
    }

    @NonNull
    public static ItemThoughtChatsAskFlexBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatsAskFlexBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // This path lets DataBindingUtil choose the binding class from the layout id, attaching to
        // root if asked.
        return (ItemThoughtChatsAskFlexBoxBinding) DataBindingUtil.inflate(inflater, R.layout.item_thought_chats_ask_flex_box, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemThoughtChatsAskFlexBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatsAskFlexBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_thought_chats_ask_flex_box, null, false), bindingComponent);
    }

    @NonNull
    public static ItemThoughtChatsAskFlexBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemThoughtChatsAskFlexBoxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here with a RuntimeException that shows the tag it
        // carried.
        if ("layout/item_thought_chats_ask_flex_box_0".equals(view.getTag())) {
            return new ItemThoughtChatsAskFlexBoxBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
