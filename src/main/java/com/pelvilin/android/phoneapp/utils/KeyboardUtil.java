/*
 * Shows the soft keyboard for an activity in two ways: a window soft-input mode that takes effect
 * when the window gains focus, and an immediate request for a view that already has focus.
 */
package com.pelvilin.android.phoneapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘。
 */
public class KeyboardUtil {

    /**
     * 打开页面时弹出软键盘：有焦点的输入框直接弹出，否则让窗口在获得焦点时弹出。
     */
    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Also sets adjust-resize so the layout shrinks above the keyboard. This replaces whatever
        // soft-input mode the window had before.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view only the window mode applies.
        if (focus != null && imm != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
