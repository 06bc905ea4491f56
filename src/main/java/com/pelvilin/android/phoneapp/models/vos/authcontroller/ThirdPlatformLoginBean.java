/*
 * Adds a token and account key to the inherited invitation-code fields, so one response tells both
 * whether login succeeded and whether a code must still be bound; toString leaves the token out.
 */
package com.pelvilin.android.phoneapp.models.vos.authcontroller;

/**
 * 第三方登录结果（pub/auth/third-platform-login）：token、会员编号，以及（来自 InvitationCodeBean）
 * 是否需要绑定邀请码。平台账号还没有绑定手机号时，接口返回错误。
 */
public class ThirdPlatformLoginBean extends InvitationCodeBean {
    private String token;
    private String accountKey;

    public String getToken() {
        return token;
    }

    public String getAccountKey() {
        return accountKey;
    }

    @Override
    public String toString() {
        return "ThirdPlatformLoginBean{accountKey='" + accountKey + "'}";
    }
}
