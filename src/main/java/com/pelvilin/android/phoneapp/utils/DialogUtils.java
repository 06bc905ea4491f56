/*
 * Shows one loading dialog at a time and keeps it in a static field. Every show variant goes
 * through show, which first closes the tracked dialog and then builds a titleless dialog with a
 * transparent window background from layout_loading_dialog. closeLoadingDialog dismisses the
 * dialog and drops the reference, and setCancelable changes the tracked dialog in place.
 */
package com.pelvilin.android.phoneapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;

/**
 * 加载中对话框：同一时间只有一个，保存在静态变量中，closeLoadingDialog 关闭它。
 */
public class DialogUtils {

    private static Dialog loadingDialog;

    /**
     * 显示加载对话框（可取消），已有的加载对话框先关闭
     */
    public static void showLoadingDialog(Context context, String text) {
        show(context, text, true);
    }

    public static void showLoadingDialog_loading(Context context) {
        show(context, context.getString(R.string.loading_dialog_loading), true);
    }

    public static void showLoadingDialog_getting(Context context) {
        show(context, context.getString(R.string.loading_dialog_getting), true);
    }

    /**
     * 提交中对话框，不可取消
     */
    public static void showLoadingDialog_noCancelable_committing(Context context) {
        show(context, context.getString(R.string.loading_dialog_committing), false);
    }

    /**
     * 设置当前加载对话框是否可取消
     */
    public static void setCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // A dialog that is no longer showing is not dismissed again, but the reference is
                // cleared either way.
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    private static void show(Context context, String text, boolean cancelable) {
        closeLoadingDialog();
        // A dialog needs a window of a live activity.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            // Returning here leaves no tracked dialog, since the previous one was already closed
            // above.
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        ((TextView) view.findViewById(R.id.tv_loading_text)).setText(text);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // cancelable governs the back key only; touches outside are always ignored because of the
        // next line.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The dialog is stored only after show returns, so a show that throws leaves no reference
        // behind.
        loadingDialog = dialog;
    }
}
