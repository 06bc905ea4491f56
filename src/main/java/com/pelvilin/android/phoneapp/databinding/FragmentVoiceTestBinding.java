/*
 * Gives typed access to the views of the fragment_voice_test layout: a container, three text views
 * and two checkboxes, including the record toggle. The layout declares no variables and no bound
 * expressions. executeBindings therefore only clears its flag, and all content and listeners must
 * be set by the caller. Callers obtain an instance by inflating the layout or by handing an
 * inflated root to bind, which rejects a root whose tag does not match this layout.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

@SuppressWarnings("unchecked")
public class FragmentVoiceTestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbPlayBack;
    @NonNull
    public final CheckBox ivRecord;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvSentence;
    @NonNull
    public final TextView tvTranslateSentence;
    @NonNull
    public final TextView tvWord;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views are located by id in slots 1 to 6, and slot 0 is the root.
        sViewsWithIds.put(R.id.linear_layout, 1);
        sViewsWithIds.put(R.id.tv_word, 2);
        sViewsWithIds.put(R.id.tv_sentence, 3);
        sViewsWithIds.put(R.id.tv_translate_sentence, 4);
        sViewsWithIds.put(R.id.iv_record, 5);
        sViewsWithIds.put(R.id.cb_play_back, 6);
    }

    @SuppressWarnings("unchecked")
    public FragmentVoiceTestBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // 0 observable slots, so no field change is ever routed to onFieldChange.
        super(component, root, 0);
        // Seven slots: the root plus the six id-mapped views.
        Object[] bindings = mapBindings(component, root, 7, sIncludes, sViewsWithIds);
        this.cbPlayBack = (CheckBox) bindings[6];
        // ivRecord is a CheckBox despite its name, so its checked state can be read or set like
        // cbPlayBack.
        this.ivRecord = (CheckBox) bindings[5];
        this.linearLayout = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the other views keep whatever tags the layout gives
        // them.
        this.mboundView0.setTag(null);
        this.tvSentence = (TextView) bindings[3];
        this.tvTranslateSentence = (TextView) bindings[4];
        this.tvWord = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @SuppressWarnings("unchecked")
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks that a bind pass is due. executeBindings just clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, so no argument has any effect.
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, because no observable is registered.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The value read here is not used after the flags are cleared.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static FragmentVoiceTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root's tag through bind.
        return (FragmentVoiceTestBinding) bind(inflater.inflate(R.layout.fragment_voice_test, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentVoiceTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentVoiceTestBinding) DataBindingUtil.<FragmentVoiceTestBinding>inflate(inflater, R.layout.fragment_voice_test, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVoiceTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVoiceTestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws a RuntimeException that includes the tag
        // actually found.
        if (!"layout/fragment_voice_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentVoiceTestBinding(bindingComponent, view);
        }
    }
}
