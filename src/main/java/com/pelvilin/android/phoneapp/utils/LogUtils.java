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

    /** A marked line, easy to find among the others. */
    public static void logMe999(String msg) {
        Log.d(TAG, "999 " + msg);
    }

    public static void loge(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs msg at error level under the given tag, in pieces of MAX_LENGTH characters, since
     * logcat cuts long lines.
     */
    public static void logVeryLongLoge(String tag, String msg) {
        String text = String.valueOf(msg);
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.e(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
