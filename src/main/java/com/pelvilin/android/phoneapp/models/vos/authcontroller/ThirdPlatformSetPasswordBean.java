/*
 * Same shape as the bind-phone result: a readable token, plus an account key that only toString
 * exposes.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

/**
 * 第三方平台账号用新手机号注册并设置密码的结果（pub/auth/third-platform-setPassword）：登录用的 token。
 */
public class ThirdPlatformSetPasswordBean {
    private String token;
    private String accountKey;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ThirdPlatformSetPasswordBean{accountKey='" + accountKey + "'}";
    }
}
