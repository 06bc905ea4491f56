/*
 * Keeps a per-day challenge counter in the private preference file thought_move, shared by every
 * instance newInstance creates.
 */
package com.pelvilin.android.phoneapp.orm.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvilin.android.phoneapp.utils.DateUtil;

import java.util.Date;

/**
 * 思维挪移在本机保存的数据：每天完成的挑战次数，按日期分开记。
 */
public class ThoughtMoveServer {
    private static final String PREFS_NAME = "thought_move";
    private static final String KEY_CHALLENGE_NUMBER = "challenge_number_";

    private final SharedPreferences preferences;

    private ThoughtMoveServer(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ThoughtMoveServer newInstance(Context context) {
        return new ThoughtMoveServer(context);
    }

    /**
     * 今天的挑战次数加一，例如今天第二次挑战完成后记为 2。
     */
    public void saveThoughtMoveNumber() {
        // Each day gets its own key from DateUtil's yyyy-MM-dd form, so a new day counts up from
        // the default 0.
        String key = KEY_CHALLENGE_NUMBER + DateUtil.format(new Date(), "yyyy-MM-dd");
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
