/*
 * Reports a second click on the same view within 500 ms, using one static last-click record shared
 * by all views.
 */
package com.pelvilin.android.phoneapp.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public class ClickUtil {
    /** 同一个控件两次点击至少相隔的毫秒数 */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static int lastViewId = 0;
    private static long lastClickTime = 0;

    /**
     * 记下这次点击，返回它是否是同一个控件在 MIN_CLICK_INTERVAL 之内的又一次点击。
     */
    public static synchronized boolean fliterFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks on view 5 at 1000 ms and then 1300 ms return true for the second. The
        // time is recorded even then, so a stream of rapid taps keeps returning true. A click on
        // another view starts the check over.
        boolean fastDoubleClick = viewId == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return fastDoubleClick;
    }
}
