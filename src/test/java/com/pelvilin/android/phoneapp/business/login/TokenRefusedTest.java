/*
 * Checks what happens when the backend no longer accepts the stored token: MainActivity's request
 * fails, the token is cleared, the launcher is started again, and it shows the backend's message
 * and stays put. The second login for the same phone, made through AppRepository, is what
 * invalidates the first token. The stub backend is started once for the class and stopped after
 * it.
 */
package com.pelvilin.android.phoneapp.business.login;

import static com.pelvilin.android.phoneapp.business.login.AccountFlows.signedInQuickly;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitForToast;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;
import com.pelvilin.android.phoneapp.utils.Md5Utils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenRefusedTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsLeadsBackToTheLauncherWithItsMessage() {
        // The first sign-in stores the token that the second login below makes stale.
        signedInQuickly(server, "13900000041", "secret1");
        // The same phone logs in elsewhere: the backend forgets this device's token.
        AppRepository.getAuthControllerRepository().loginApp("13900000041", Md5Utils.encryptByMD5("secret1", "martin")).blockingFirst();

        // Building the home screen makes it call the backend with the stale token.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The launcher is started through the application context, so the application's shadow
        // holds the Intent, not the activity's.
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda keep the Intent it found.
        Intent[] back = new Intent[1];
        // Intents without a component are skipped; the wait ends on the first one naming a class.
        waitUntil(() -> (back[0] = shadowOf(app).getNextStartedActivity()) != null && back[0].getComponent() != null);
        assertEquals(RegisterAndLoginActivity.class.getName(), back[0].getComponent().getClassName());
        // The stored token must be cleared to an empty string.
        assertEquals("", KeyValueCache.getToken());

        // The launcher is built from the Intent it was started with, which carries the message for
        // the toast.
        RegisterAndLoginActivity launcher = Robolectric.buildActivity(RegisterAndLoginActivity.class, back[0]).setup().get();
        // The toast means the account has logged in on another device and must log in again.
        waitForToast("该账号已在其他设备登录，请重新登录");
        // It stays for the user to log in again instead of going on to the home screen.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
