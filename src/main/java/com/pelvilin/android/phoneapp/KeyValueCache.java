/*
 * Wraps one private SharedPreferences file with a typed getter and setter per key: the login
 * token, first-run flags, the member key and a cached day preview stored as JSON. Every method
 * reads the static preferences field that init sets, so any call before init throws
 * NullPointerException. Writes use apply, which changes the in-memory values at once and writes to
 * disk in the background.
 */
package com.pelvilin.android.phoneapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvilin.android.phoneapp.models.vos.wordflicker.PreViewTodayCacheDataBean;
import com.pelvilin.android.phoneapp.utils.GsonUtils;

/**
 * The app's small key-value store, kept in SharedPreferences so it outlives a restart.
 * init must run first, from PhoneApp.onCreate.
 */
public class KeyValueCache {
    private static final String PREFS_NAME = "phoneapp_cache";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_TOKEN_TIME_OUT = "token_time_out";
    private static final String KEY_FIRST_LOGIN = "first_login";
    private static final String KEY_FIRST_RECORD = "first_record";
    private static final String KEY_FIRST_FLICKER = "first_flicker";
    private static final String KEY_MEMBER_KEY = "member_key";
    private static final String KEY_IMAGE_VERIFICATION_ID = "image_verification_id";
    private static final String KEY_RETURN_FROM_PRE_PAGE = "return_from_pre_page";
    private static final String KEY_PREVIEW_TODAY = "preview_today";

    /**
     * Null until init runs; every method below shares this one instance.
     */
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken() {
        // Returns an empty string when no token is stored, so callers test for emptiness rather
        // than null.
        return preferences.getString(KEY_TOKEN, "");
    }

    /**
     * Set when the server refused the token (logged in elsewhere), until the login page has said so.
     */
    public static void saveTokenTimeOut(boolean timeOut) {
        preferences.edit().putBoolean(KEY_TOKEN_TIME_OUT, timeOut).apply();
    }

    public static boolean getTokenTimeOut() {
        return preferences.getBoolean(KEY_TOKEN_TIME_OUT, false);
    }

    public static void saveFirstLoginLocal(boolean firstLogin) {
        preferences.edit().putBoolean(KEY_FIRST_LOGIN, firstLogin).apply();
    }

    public static boolean getFirstLoginLocal() {
        // Defaults to true, so a fresh install counts as a first login until false is saved.
        return preferences.getBoolean(KEY_FIRST_LOGIN, true);
    }

    /**
     * False until the first recording result has been shown.
     */
    public static void setIsFirstRecord(boolean recorded) {
        preferences.edit().putBoolean(KEY_FIRST_RECORD, recorded).apply();
    }

    public static boolean getIsFirstRecord() {
        // Defaults to false when nothing has been stored under this key.
        return preferences.getBoolean(KEY_FIRST_RECORD, false);
    }

    /**
     * True until the word-flash guide has been shown once.
     */
    public static void saveIsFirstFlicker(boolean firstFlicker) {
        preferences.edit().putBoolean(KEY_FIRST_FLICKER, firstFlicker).apply();
    }

    public static boolean getIsFirstFlicker() {
        return preferences.getBoolean(KEY_FIRST_FLICKER, true);
    }

    public static void saveMemberkeyFromLogin(String memberKey) {
        preferences.edit().putString(KEY_MEMBER_KEY, memberKey).apply();
    }

    public static String getMemberkeyFromLogin() {
        return preferences.getString(KEY_MEMBER_KEY, "");
    }

    public static void saveImageVerificationId(String imageVerificationId) {
        preferences.edit().putString(KEY_IMAGE_VERIFICATION_ID, imageVerificationId).apply();
    }

    public static void saveReturnFromPrePage(boolean returnFromPrePage) {
        preferences.edit().putBoolean(KEY_RETURN_FROM_PRE_PAGE, returnFromPrePage).apply();
    }

    public static void savePreViewTodayDataCache(PreViewTodayCacheDataBean data) {
        // Stores the bean as a JSON string, which the getter reads back through the same
        // GsonUtils.
        preferences.edit().putString(KEY_PREVIEW_TODAY, GsonUtils.toJson(data)).apply();
    }

    /**
     * The last preview saved; with none yet, an empty one.
     */
    public static PreViewTodayCacheDataBean getPreViewTodayDataCache() {
        // A null default, not an empty string, lets an absent key be told apart from a stored
        // value.
        String json = preferences.getString(KEY_PREVIEW_TODAY, null);
        PreViewTodayCacheDataBean data = json == null ? null : GsonUtils.fromJson(json, PreViewTodayCacheDataBean.class);
        // Covers both a missing key and a parse that yields null, so callers never receive null;
        // the fallback bean has all three fields null.
        return data != null ? data : new PreViewTodayCacheDataBean(null, null, null);
    }
}
