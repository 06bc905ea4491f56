/*
 * Runs one Robolectric test against a BackendServer that is started once for the class and stopped
 * after it. Each refused repository call must fail with an AppRespException that carries the
 * server's message. The steps share the server's state for one phone number, so they must run in
 * order: captcha, SMS code, registration, login, password change.
 */
package com.pelvilin.android.phoneapp.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.exceptions.AppRespException;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetImageCoordinateBean;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.LoginAppBean;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;
import com.pelvilin.android.phoneapp.utils.AesUtils;

import io.reactivex.Observable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepositoryErrorPathsTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Blocks for the first item and returns the AppRespException message. Any other exception
     * propagates, and a call that emits fails the test.
     */
    private static String errorOf(Observable<?> call) {
        try {
            call.blockingFirst();
        } catch (AppRespException e) {
            return e.getMessage();
        }
        fail("the call was not refused");
        // fail always throws, so this line is never reached, but the method still needs a return.
        return null;
    }

    @Test
    public void refusedCallsArriveAsAppRespExceptionWithTheServersMessage() {
        AuthControllerRepository auth = AppRepository.getAuthControllerRepository();
        PersonalCenterRepository personal = AppRepository.getPersonalCenterRepository();

        // With an empty token the refusal arrives as an HTTP status message, not as a server
        // message.
        assertEquals("HTTP 403", errorOf(personal.changePassword("", "secret1", "secret2")));

        GetImageCoordinateBean captcha = auth.getImageCoordinate("13800000001", null).blockingFirst();
        assertEquals("Please finish the picture check first", errorOf(auth.sendSmsCode("13800000001", "key", "10", "20", 1)));
        // The captcha offsets are decrypted and encrypted again, and sent back as the answer that
        // solves the check.
        auth.sendSmsCode("13800000001", captcha.getImageKey(), AesUtils.encrypt(AesUtils.decrypt(captcha.getMarginTop())),
                AesUtils.encrypt(AesUtils.decrypt(captcha.getMarginLeft())), 1).blockingFirst();
        assertEquals("The verification code is wrong", errorOf(auth.registerApp("13800000001", "not-it", "secret1")));
        // lastSmsCode reads the code the server issued, so registration uses the right one.
        auth.registerApp("13800000001", server.lastSmsCode("13800000001"), "secret1").blockingFirst();
        assertEquals("The phone number or password is wrong", errorOf(auth.loginApp("13800000001", "secret2")));

        LoginAppBean login = auth.loginApp("13800000001", "secret1").blockingFirst();
        assertNotNull(login.getToken());
        assertTrue(login.isIsFirstLogin());
        KeyValueCache.saveToken(login.getToken());
        assertEquals("The old password is wrong", errorOf(personal.changePassword(login.getToken(), "wrong", "secret2")));
        personal.changePassword(login.getToken(), "secret1", "secret2").blockingFirst();
        // Logging in with the new password proves that the change took effect.
        assertNotNull(auth.loginApp("13800000001", "secret2").blockingFirst().getToken());
    }
}
