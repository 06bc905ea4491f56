/*
 * Checks the launcher's two start paths: with no stored token it stays open and its login link
 * starts LoginActivity, and with a stored token it goes straight to MainActivity. The stub backend
 * is started once for the class and stopped after it.
 */
package com.pelvilin.android.phoneapp.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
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
    public void withoutATokenTheLauncherOffersRegisterAndLogin() {
        RegisterAndLoginActivity activity = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        // Runs what the launcher posted to the main looper, so a delayed jump away would already
        // have happened before the isFinishing check.
        shadowOf(Looper.getMainLooper()).idle();

        // With no token the launcher must still be open, waiting for the user to choose.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_login).performClick();
        // The click starts the screen through the activity, so its shadow holds the Intent; the
        // component's class name identifies the target.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredTokenGoesStraightToTheHomeScreen() {
        // The token is stored before the launcher is built, because the launcher decides where to
        // go during setup.
        KeyValueCache.saveToken("some-token");
        RegisterAndLoginActivity activity = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();

        // No looper idling is needed here: the launcher starts MainActivity within setup itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
