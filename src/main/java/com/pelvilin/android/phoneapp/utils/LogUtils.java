package com.pelvilin.android.phoneapp.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtils {
    private static final String TAG = "PhoneApp";
    /**
     * Logcat cuts a line at about 4000 characters, so long texts go out in pieces.
     */
    private static final int MAX_LENGTH = 3000;

    public static void logMe(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * The challenge screens' trace, under a tag of its own so it can be filtered apart.
     */
    public static void logMe999(String msg) {
        Log.d(TAG + "999", String.valueOf(msg));
    }

    public static void loge(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logVeryLongLoge(String tag, String msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.e(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
