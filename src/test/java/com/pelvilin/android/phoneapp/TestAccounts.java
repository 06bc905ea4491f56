package com.pelvilin.android.phoneapp;

import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetImageCoordinateBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.repository.AuthControllerRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;
import com.pelvilin.android.phoneapp.utils.AesUtils;

/** The tests' one way to a signed-in user: registered through the repositories as the app does. */
public final class TestAccounts {
    private TestAccounts() {
    }

    /** Passes the captcha, registers the phone with the SMS code from the backend's log, logs in and keeps the token. */
    public static String signIn(BackendServer server, String phone) {
        AuthControllerRepository auth = AppRepository.getAuthControllerRepository();
        GetImageCoordinateBean captcha = auth.getImageCoordinate(phone, null).blockingFirst();
        auth.sendSmsCode(phone, captcha.getImageKey(), AesUtils.encrypt(AesUtils.decrypt(captcha.getMarginTop())),
                AesUtils.encrypt(AesUtils.decrypt(captcha.getMarginLeft())), 1).blockingFirst();
        auth.registerApp(phone, server.lastSmsCode(phone), "secret1").blockingFirst();
        String token = auth.loginApp(phone, "secret1").blockingFirst().getToken();
        KeyValueCache.saveToken(token);
        return token;
    }
}
