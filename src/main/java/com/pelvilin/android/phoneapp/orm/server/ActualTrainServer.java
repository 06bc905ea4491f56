package com.pelvilin.android.phoneapp.orm.server;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device's own record of actual training: how many runs reached their results, per day.
 */
public class ActualTrainServer {
    private static final String PREFS_NAME = "actual_train";
    private static final String KEY_NUMBER = "actual_train_number_";

    private final SharedPreferences preferences;

    private ActualTrainServer(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ActualTrainServer newInstance(Context context) {
        return new ActualTrainServer(context);
    }

    /**
     * Counts one more finished run for today.
     */
    public void saveActualTrainNumber() {
        String key = KEY_NUMBER + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
