/*
 * Both loading paths end in fill, which also rereads the token from KeyValueCache. The login flag
 * therefore follows the stored token, not anything in the record. Both paths need
 * PhoneApp.INSTANCE to be set, since they open the default preferences through it.
 */
package com.pelvilin.android.phoneapp;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo;
import com.pelvilin.android.phoneapp.utils.GsonUtils;

/**
 * 当前用户的信息，供各页面（分享图、评论、设置）直接读取。
 * 首页数据到达时由 parseUserInfo 填写，并把学习记录以 JSON 存入默认 SharedPreferences 的
 * "learnrecord_vo"；进程重启后页面用 parseUserInfoFromChache 从缓存恢复。退出登录时由设置页清空。
 */
public class UserInfo {
    private static final String KEY_LEARN_RECORD = "learnrecord_vo";

    public static boolean userIsLogin;
    public static String token;
    public static int accountId;
    public static String accountKey;
    public static String nickname;
    public static String avatar;
    public static int courseId;
    public static int learnDay;
    /**
     * 当前分享背景图的 id；每次 getShareImage 返回后更新为返回的 id，下次请求时带上。
     */
    public static long shareImgId;

    private UserInfo() {
    }

    /**
     * 从首页的学习记录中取出用户信息并缓存。
     */
    public static void parseUserInfo(HomeIndexVo.LearnRecordVo learnRecordVo) {
        // A null record leaves the fields and the cache untouched.
        if (learnRecordVo == null) {
            return;
        }
        fill(learnRecordVo);
        PreferenceManager.getDefaultSharedPreferences(PhoneApp.INSTANCE).edit()
                .putString(KEY_LEARN_RECORD, GsonUtils.toJson(learnRecordVo))
                .apply();
    }

    /**
     * 从缓存的学习记录恢复用户信息；没有缓存时不做任何改变。
     */
    public static void parseUserInfoFromChache() {
        String json = PreferenceManager.getDefaultSharedPreferences(PhoneApp.INSTANCE)
                .getString(KEY_LEARN_RECORD, null);
        // isEmpty covers both an absent key and an empty stored string.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        HomeIndexVo.LearnRecordVo learnRecordVo = GsonUtils.fromJson(json, HomeIndexVo.LearnRecordVo.class);
        if (learnRecordVo != null) {
            fill(learnRecordVo);
        }
    }

    private static void fill(HomeIndexVo.LearnRecordVo learnRecordVo) {
        learnDay = learnRecordVo.getLearnDay();
        HomeIndexVo.AccountVo account = learnRecordVo.getAccount();
        // Without an account, the account fields keep whatever values they held before; only
        // learnDay and the login state change.
        if (account != null) {
            accountId = account.getId();
            accountKey = account.getAccountKey();
            nickname = account.getNickname();
            avatar = account.getAvatar();
            courseId = account.getCourseId();
        }
        token = KeyValueCache.getToken();
        // Example: an empty stored token gives userIsLogin false even when the record carries an
        // account.
        userIsLogin = !TextUtils.isEmpty(token);
    }
}
