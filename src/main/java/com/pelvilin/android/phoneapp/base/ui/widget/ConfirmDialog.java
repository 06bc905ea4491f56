/*
 * The three texts are fixed at construction and applied in onCreate, which runs when the dialog is
 * first shown, so changing them needs a new dialog. Both buttons only forward to whichever
 * listener is set at the moment of the tap.
 */
package com.pelvilin.android.phoneapp.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

/**
 * 确认对话框：一行提示和两个按钮。左边的确认按钮回调 doConfirm，右边的取消按钮回调 doCancel；
 * 按钮不会自己关闭对话框，由回调决定。
 */
public class ConfirmDialog extends Dialog {

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    private final String title;
    private final String confirmButtonText;
    private final String cancelButtonText;
    private ClickListenerInterface clickListenerInterface;

    public ConfirmDialog(Context context, String title, String confirmButtonText, String cancelButtonText) {
        // BaseDialog supplies the window look; the constructor only stores the texts.
        super(context, R.style.BaseDialog);
        this.title = title;
        this.confirmButtonText = confirmButtonText;
        this.cancelButtonText = cancelButtonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, which search this content.
        setContentView(R.layout.dialog_confirm);
        // These ids must exist in dialog_confirm, or the setText calls below throw
        // NullPointerException.
        TextView tvTitle = findViewById(R.id.tv_confirm_title);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvTitle.setText(title);
        tvConfirm.setText(confirmButtonText);
        tvCancel.setText(cancelButtonText);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
    }

    /**
     * 可以在 show() 之后设置，点击时读取的是最后设置的监听。
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
