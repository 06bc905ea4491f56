/*
 * Returns the login token after binding; accountKey is read in and shown by toString but has no
 * getter.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

/**
 * 第三方平台账号绑定已注册手机号的结果（pub/auth/third-platform-bindPhone）：登录用的 token。
 */
public class ThirdPlatformBindPhoneBean {
    private String token;
    private String accountKey;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ThirdPlatformBindPhoneBean{accountKey='" + accountKey + "'}";
    }
}
