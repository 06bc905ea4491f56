// Part of the backend replacement (stubs/server): registration by SMS code, login with the token
// it issues, password reset and change, and third-party sign-in (a platform account is bound to a
// registered phone, or registers one with a password).
//
// An SMS code is sent only after the swipe captcha: getImageCoordinate issues a picture with a gap
// whose position (percent of the picture's width and height) goes out AES-encrypted (CaptchaAes, the
// app's AesUtils); the app decrypts it to draw the piece and, once the user has matched it, returns
// both values encrypted again with the captcha's imageKey to send-sms-code, which checks them against
// what it issued. Each captcha serves one SMS.
package com.pelvilin.android.phoneapp.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {
    static final int SMS_TYPE_REGISTER = 1;
    static final int SMS_TYPE_FIND_PASSWORD = 2;
    static final int PLATFORM_WEIXIN = 2;
    static final int PLATFORM_QQ = 3;

    /** The captcha issued to a phone, until an SMS uses it. */
    private static final class Captcha {
        final long id;
        final String imageKey;
        final int marginLeft;
        final int marginTop;

        Captcha(long id, String imageKey, int marginLeft, int marginTop) {
            this.id = id;
            this.imageKey = imageKey;
            this.marginLeft = marginLeft;
            this.marginTop = marginTop;
        }
    }

    private Accounts() {
    }

    static void register(BackendServer server) {
        Map<String, Captcha> captchas = new ConcurrentHashMap<>();
        SecureRandom random = new SecureRandom();
        server.route("pub/auth/getImageCoordinate", call -> {
            String phone = call.param("phone");
            JsonArray images = server.areaContent("home").getAsJsonArray("captchaImages");
            Captcha captcha = new Captcha(server.nextId(), UUID.randomUUID().toString(),
                    20 + random.nextInt(56), 10 + random.nextInt(51));
            // A new picture replaces the phone's earlier one (the app asks again after five misses).
            captchas.put(phone, captcha);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("imagePath", server.baseUrl() + BackendServer.FILES
                    + images.get((int) (captcha.id % images.size())).getAsString());
            answer.put("marginLeft", CaptchaAes.encrypt(String.valueOf(captcha.marginLeft)));
            answer.put("marginTop", CaptchaAes.encrypt(String.valueOf(captcha.marginTop)));
            answer.put("imageKey", captcha.imageKey);
            answer.put("imageVerificationId", captcha.id);
            return answer;
        });
        server.route("pub/auth/send-sms-code", call -> {
            String phone = call.param("phone");
            Captcha captcha = captchas.get(phone);
            if (captcha == null || !captcha.imageKey.equals(call.optParam("imageKey", ""))) {
                throw new ApiError(400, "Please finish the picture check first");
            }
            if (!String.valueOf(captcha.marginLeft).equals(CaptchaAes.decrypt(call.optParam("marginLeft", "")))
                    || !String.valueOf(captcha.marginTop).equals(CaptchaAes.decrypt(call.optParam("marginTop", "")))) {
                throw new ApiError(400, "The picture check failed, please try again");
            }
            captchas.remove(phone);
            int type = Integer.parseInt(call.optParam("type", "0"));
            if (type == SMS_TYPE_REGISTER && server.accountByPhone(phone) != null) {
                throw new ApiError(400, "This phone number is already registered");
            }
            if (type == SMS_TYPE_FIND_PASSWORD && server.accountByPhone(phone) == null) {
                throw new ApiError(400, "This phone number is not registered");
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
            Map<String, Object> login = signedIn(server, account);
            login.put("isFirstLogin", !account.courseChosen);
            return login;
        });
        server.route("api/personal-center/changePassword", call -> {
            if (!call.account.password.equals(call.param("oldPassword"))) {
                throw new ApiError(400, "The old password is wrong");
            }
            call.account.password = call.param("newPassword");
            return null;
        });
        registerThirdPlatform(server);
        registerRocky(server);
    }

    /** The token and member key of a login, and whether the account must bind an invitation code. */
    private static Map<String, Object> signedIn(BackendServer server, Account account) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", server.issueToken(account));
        login.put("accountKey", account.accountKey());
        Home.putInvitation(server, account, login);
        return login;
    }

    /**
     * Third-party sign-in: the platform's sign-in gives the app an account id (platformId) of WeChat
     * (platformType 2) or QQ (3). third-platform-login logs in the account it is bound to, or refuses
     * while none is; the app then binds it to a registered phone (third-platform-bindPhone), or, when
     * the phone is new, registers the phone with a password (third-platform-setPassword). Both need the
     * phone's SMS code; the profile the platform gave at the refused login becomes the account's.
     */
    private static void registerThirdPlatform(BackendServer server) {
        Map<String, JsonObject> profiles = new ConcurrentHashMap<>();
        server.route("pub/auth/third-platform-login", call -> {
            int platformType = platformType(call);
            String platformId = call.param("platformId");
            Account account = boundAccount(server, platformType, platformId);
            if (account == null) {
                JsonObject profile = new JsonObject();
                profile.addProperty("nickname", call.optParam("nickname", ""));
                profile.addProperty("avatar", call.optParam("avatar", ""));
                profiles.put(platformType + ":" + platformId, profile);
                throw new ApiError(400, "This account is not bound to a phone number yet");
            }
            return signedIn(server, account);
        });
        server.route("pub/auth/third-platform-bindPhone", call -> {
            int platformType = platformType(call);
            String platformId = call.param("platformId");
            String phone = call.param("phone");
            server.checkSmsCode(phone, call.param("code"));
            Account account = existing(server, phone);
            checkUnbound(server, account, platformType, platformId);
            server.useSmsCode(phone, call.param("code"));
            bind(account, platformType, platformId, profiles.remove(platformType + ":" + platformId));
            return signedIn(server, account);
        });
        server.route("pub/auth/third-platform-setPassword", call -> {
            int platformType = platformType(call);
            String platformId = call.param("platformId");
            String phone = call.param("phone");
            if (server.accountByPhone(phone) != null) {
                throw new ApiError(400, "This phone number is already registered");
            }
            checkUnbound(server, null, platformType, platformId);
            server.useSmsCode(phone, call.param("code"));
            Account account = server.newAccount(phone, call.param("password"));
            bind(account, platformType, platformId, profiles.remove(platformType + ":" + platformId));
            return signedIn(server, account);
        });
    }

    private static int platformType(Call call) {
        int type = call.intParam("platformType");
        if (type != PLATFORM_WEIXIN && type != PLATFORM_QQ) {
            throw new ApiError(400, "Unknown platform " + type);
        }
        return type;
    }

    private static Account boundAccount(BackendServer server, int platformType, String platformId) {
        for (Account account : server.accounts()) {
            if (platformId.equals(platformType == PLATFORM_WEIXIN ? account.wxId : account.qqId)) {
                return account;
            }
        }
        return null;
    }

    private static void checkUnbound(BackendServer server, Account account, int platformType, String platformId) {
        Account other = boundAccount(server, platformType, platformId);
        if (other != null && other != account) {
            throw new ApiError(400, "This platform account is bound to another phone number");
        }
    }

    private static void bind(Account account, int platformType, String platformId, JsonObject profile) {
        synchronized (account) {
            if (platformType == PLATFORM_WEIXIN) {
                account.wxId = platformId;
            } else {
                account.qqId = platformId;
            }
            if (profile != null) {
                String nickname = profile.get("nickname").getAsString();
                String avatar = profile.get("avatar").getAsString();
                if (!nickname.isEmpty()) {
                    account.nickname = nickname;
                }
                if (account.avatar == null && !avatar.isEmpty()) {
                    account.avatar = avatar;
                }
            }
        }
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
