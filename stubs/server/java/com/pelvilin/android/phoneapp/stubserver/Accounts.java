// Part of the backend replacement (stubs/server): registration by SMS code, login with the token
// it issues, password reset and change.
package com.pelvilin.android.phoneapp.stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class Accounts {
    static final int SMS_TYPE_REGISTER = 1;

    private Accounts() {
    }

    static void register(BackendServer server) {
        server.route("pub/auth/send-sms-code", call -> {
            String phone = call.param("phone");
            int type = Integer.parseInt(call.optParam("type", "0"));
            if (type == SMS_TYPE_REGISTER && server.accountByPhone(phone) != null) {
                throw new ApiError(400, "This phone number is already registered");
            }
            server.sendSmsCode(phone);
            return null;
        });
        server.route("pub/auth/verify-sms-code", call -> {
            server.checkSmsCode(call.param("phone"), call.param("code"));
            return null;
        });
        server.route("pub/auth/register", call -> {
            String phone = call.param("phone");
            if (server.accountByPhone(phone) != null) {
                throw new ApiError(400, "This phone number is already registered");
            }
            server.useSmsCode(phone, call.param("code"));
            server.newAccount(phone, call.param("password"));
            return null;
        });
        server.route("pub/auth/reset-password", call -> {
            Account account = existing(server, call.param("phone"));
            server.useSmsCode(account.phone, call.param("code"));
            account.password = call.param("password");
            return null;
        });
        server.route("pub/auth/login", call -> {
            Account account = existing(server, call.param("phone"));
            if (!account.password.equals(call.param("password"))) {
                throw new ApiError(400, "The phone number or password is wrong");
            }
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("token", server.issueToken(account));
            login.put("accountKey", account.accountKey());
            login.put("isFirstLogin", !account.courseChosen);
            login.put("isIntercept", false);
            login.put("studentFlg", 0);
            return login;
        });
        server.route("api/personal-center/changePassword", call -> {
            if (!call.account.password.equals(call.param("oldPassword"))) {
                throw new ApiError(400, "The old password is wrong");
            }
            call.account.password = call.param("newPassword");
            return null;
        });
        registerRocky(server);
    }

    /** The member api under NetClientRocky's base path answers plain JSON. */
    private static void registerRocky(BackendServer server) {
        server.route("rocky:memberApi/changePwd", call -> {
            Account account = server.accountByKey(call.param("memberKey"));
            if (account == null || !account.password.equals(call.param("oldPassword"))) {
                throw new ApiError(400, "The old password is wrong");
            }
            account.password = call.param("newPassword");
            return Collections.singletonMap("message", "success");
        });
        server.route("rocky:memberApi/forgetPwd", call -> {
            existing(server, call.param("mobile")).password = call.param("password");
            return Collections.singletonMap("message", "success");
        });
    }

    private static Account existing(BackendServer server, String phone) {
        Account account = server.accountByPhone(phone);
        if (account == null) {
            throw new ApiError(400, "This phone number is not registered");
        }
        return account;
    }
}
