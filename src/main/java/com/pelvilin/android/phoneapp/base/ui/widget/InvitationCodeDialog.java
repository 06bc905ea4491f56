/*
 * Shows the invitation-code help layout as a title-less DialogFragment on a transparent window.
 * The binding receives the fragment itself, so the layout's close button can call click, which
 * dismisses the dialog.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.DialogInvitationCodeBinding;

/**
 * 邀请码页"如何获得邀请码"的说明弹框（dialog_invitation_code）；关闭按钮通过绑定调用 click。
 */
public class InvitationCodeDialog extends DialogFragment {

    public static InvitationCodeDialog newInstance() {
        return new InvitationCodeDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is not shown as a dialog, hence the checks. The
        // transparent window background lets the layout's own shape show without the default
        // frame.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DialogInvitationCodeBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_invitation_code, container, false);
        // Handing the fragment to the binding is how the layout reaches click.
        binding.setDialog(this);
        // Applies the bindings now, so the view returned already has its click handler wired.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * 关闭按钮。
     */
    public void click(View view) {
        dismiss();
    }
}
