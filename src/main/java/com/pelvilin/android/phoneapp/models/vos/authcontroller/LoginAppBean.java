package com.pelvilin.android.phoneapp.models.vos.authcontroller;

/**
 * 登录结果: token, member key, whether this is the first login, and (from InvitationCodeBean)
 * whether an invitation code must be bound.
 */
public class LoginAppBean extends InvitationCodeBean {
    private String token;
    private String accountKey;
    private boolean isFirstLogin;

    public String getToken() {
        return token;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public boolean isIsFirstLogin() {
        return isFirstLogin;
    }

    @Override
    public String toString() {
        return "LoginAppBean{accountKey='" + accountKey + "', isFirstLogin=" + isFirstLogin + "}";
    }
}
