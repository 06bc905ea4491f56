/*
 * Gives the settings screen typed references to sixteen views found by id, so its code can fill
 * the rows and react to the switches without calling findViewById. Either an inflate overload or
 * bind leads to the constructor; bind first checks that the root carries the activity_settings
 * tag. The constructor fills every field from one mapBindings walk over the tree, then sets the
 * dirty flag and asks for a rebind. Because the layout binds no data, a pass only zeroes the flag,
 * and hasPendingBindings reads that same flag.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

/**
 * Binds the activity_settings layout: avatar, nickname, sex, phone, WeChat and QQ rows, the password row, the two
 * switches and the logout button. Clicks reach the activity's onClick through android:onClick. No variables are
 * bound.
 */
public class ActivitySettingsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings. The highest slot it uses is 16, which is why the
     * constructor asks for 17 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnLogoutSettings;
    @NonNull
    public final ImageView ivAvatarSettings;
    @NonNull
    public final ImageView ivBackToolbarSettings;
    @NonNull
    public final ImageView ivSwicherNewMessages;
    @NonNull
    public final ImageView ivSwicherVoiceProgress;
    @NonNull
    public final LinearLayout llAvartarSettings;
    @NonNull
    public final LinearLayout llModifyPwdSettings;
    @NonNull
    public final LinearLayout llNewMessagesSettings;
    @NonNull
    public final LinearLayout llNicknameSettings;
    @NonNull
    public final LinearLayout llSexSettings;
    @NonNull
    public final LinearLayout llVoiceProgressSettings;
    @NonNull
    public final TextView tvMobileSettings;
    @NonNull
    public final TextView tvNicknameSettings;
    @NonNull
    public final TextView tvQqbindingSettings;
    @NonNull
    public final TextView tvSexSettings;
    @NonNull
    public final TextView tvWechatSettings;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Nonzero while a rebind pass is due; it is read and written only inside synchronized (this).
     */
    private long mDirtyFlags;

    public ActivitySettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits set marks the binding pending before anything else runs; invalidateAll at the
        // end of the constructor narrows it to 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root (tag layout/activity_settings_0); slots 1 to 16 are the views in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Slot numbers follow the static block: btn_logout_settings was put at 16, so bindings[16]
        // is the logout button. If the table and these indexes drift apart, the casts throw
        // ClassCastException.
        this.btnLogoutSettings = (Button) bindings[16];
        this.ivAvatarSettings = (ImageView) bindings[3];
        this.ivBackToolbarSettings = (ImageView) bindings[1];
        this.ivSwicherNewMessages = (ImageView) bindings[13];
        this.ivSwicherVoiceProgress = (ImageView) bindings[15];
        this.llAvartarSettings = (LinearLayout) bindings[2];
        this.llModifyPwdSettings = (LinearLayout) bindings[11];
        this.llNewMessagesSettings = (LinearLayout) bindings[12];
        this.llNicknameSettings = (LinearLayout) bindings[4];
        this.llSexSettings = (LinearLayout) bindings[6];
        this.llVoiceProgressSettings = (LinearLayout) bindings[14];
        this.tvMobileSettings = (TextView) bindings[8];
        this.tvNicknameSettings = (TextView) bindings[5];
        this.tvQqbindingSettings = (TextView) bindings[10];
        this.tvSexSettings = (TextView) bindings[7];
        this.tvWechatSettings = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag so setRootTag can keep this binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag becomes 1 and a pass is requested, so hasPendingBindings returns true until
        // executeBindings has run once.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here observes fields, so no notification can cause a rebind.
        return false;
    }

    /**
     * The layout declares no variables, so none is taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for any id, which tells the caller the variable was not taken.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, because no view value depends on data.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so these calls behave the same as passing
        // DataBindingUtil.getDefaultComponent() yourself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent, attached or not as asked,
        // and returns the binding built for its root.
        return (ActivitySettingsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes are dropped, then relies on
        // bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_settings, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag is accepted. Another layout's view, or a
        // root whose tag an earlier binding has cleared, falls through to the exception.
        if ("layout/activity_settings_0".equals(view.getTag())) {
            return new ActivitySettingsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The layout has no included layouts to bind, so mapBindings gets null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_toolbar_settings, 1);
        sViewsWithIds.put(R.id.ll_avartar_settings, 2);
        sViewsWithIds.put(R.id.iv_avatar_settings, 3);
        sViewsWithIds.put(R.id.ll_nickname_settings, 4);
        sViewsWithIds.put(R.id.tv_nickname_settings, 5);
        sViewsWithIds.put(R.id.ll_sex_settings, 6);
        sViewsWithIds.put(R.id.tv_sex_settings, 7);
        sViewsWithIds.put(R.id.tv_mobile_settings, 8);
        sViewsWithIds.put(R.id.tv_wechat_settings, 9);
        sViewsWithIds.put(R.id.tv_qqbinding_settings, 10);
        sViewsWithIds.put(R.id.ll_modify_pwd_settings, 11);
        sViewsWithIds.put(R.id.ll_new_messages_settings, 12);
        sViewsWithIds.put(R.id.iv_swicher_new_messages, 13);
        sViewsWithIds.put(R.id.ll_voice_progress_settings, 14);
        sViewsWithIds.put(R.id.iv_swicher_voice_progress, 15);
        sViewsWithIds.put(R.id.btn_logout_settings, 16);
    }
}
