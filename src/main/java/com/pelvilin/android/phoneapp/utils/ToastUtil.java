/*
 * Shows short messages as custom toasts. showToastMsg skips everything while setHasnotNet(true) is
 * in effect. It replaces connection-failure text, then posts a 50 ms delayed task that puts the
 * text into one shared inflated view and shows one reused Toast. showTip instead builds a centred
 * long toast from the activity's own layout each time, cancelling the previous tip first. The
 * shared view is inflated at class load from PhoneApp.INSTANCE, so that instance must exist before
 * the class is first used.
 */
package com.pelvilin.android.phoneapp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;

public class ToastUtil {
    /**
     * These four fields are set once when the class loads, and every showMsg call reuses the same
     * view and TextView.
     */
    private static Context context = PhoneApp.INSTANCE;
    private static LayoutInflater inflater = LayoutInflater.from(context);
    private static View myToastView = inflater.inflate(R.layout.layout_top_toast, null);
    private static TextView msgView = (TextView) myToastView.findViewById(R.id.tv_msg_text);
    private static Toast toast;
    private static final int DEFAULT_TIME_DELAY = 50;
    private static Handler handler;

    /**
     * While true, showToastMsg drops every message; showTip ignores this flag.
     */
    private static boolean hasnotNet = false;
    private static Toast tipToast;

    public static void setHasnotNet(boolean hasnotNet) {
        ToastUtil.hasnotNet = hasnotNet;
    }

    /**
     * 展示toast
     */
    public static void showToastMsg(final String msg) {
        if (hasnotNet) {
            return;
        }
        String tempMsg = msg;
        if (!TextUtils.isEmpty(msg) && msg.contains("Failed to connect to")) {
            tempMsg = "连接服务器失败";
        }

        showMsg(tempMsg);
    }

    private static void showMsg(final String msg) {
        if (context == null || msg == null) {
            return;
        }
        if (toast == null) {
            toast = new Toast(context);
        }
        if (handler == null) {
            // A Handler built without a Looper binds to the Looper of the thread that first calls
            // showMsg. All later toasts are then posted to that thread.
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                msgView.setText(msg);
                toast.setView(myToastView);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        }, DEFAULT_TIME_DELAY);

    }

    private static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }


    public static void showTip(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Cancelling the previous tip makes a new tip replace the old one instead of queueing
        // behind it.
        if (tipToast != null) {
            tipToast.cancel();
        }
        View layout = activity.getLayoutInflater().inflate(R.layout.toast_tip, null);
        tipToast = new Toast(activity);
        tipToast.setView(layout);
        tipToast.setGravity(Gravity.CENTER, 0, 0);
        tipToast.setDuration(Toast.LENGTH_LONG);
        TextView textView = (TextView) layout.findViewById(R.id.tv_toast);
        textView.setText(msg);
        tipToast.show();
    }

}
