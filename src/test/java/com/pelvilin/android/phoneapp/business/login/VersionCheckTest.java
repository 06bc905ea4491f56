/*
 * Checks that the launcher shows an update dialog only when the stub backend publishes a version
 * newer than the installed one, and that the dialog shows the published note. updateDialog finds
 * the dialog fragment by its tag, and shows searches its view tree for the note. The stub backend
 * is started once for the class and stopped after it.
 */
package com.pelvilin.android.phoneapp.business.login;

import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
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
     * Returns the fragment added under this tag, or null while none has been shown.
     */
    private static Fragment updateDialog(RegisterAndLoginActivity launcher) {
        return launcher.getSupportFragmentManager().findFragmentByTag("InvitationCodeDialog");
    }

    /**
     * Depth-first search of the view tree: true as soon as any TextView's text contains the given
     * text. For example, a ViewGroup holding a title TextView and a body TextView with the note
     * matches on the body.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theLauncherOffersTheUpdateOnlyWhenTheBackendHasANewerVersion() throws Exception {
        // The installed version (1) is the backend's newest: no dialog, however long the user waits.
        RegisterAndLoginActivity current = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        // About 1.5 seconds of wall time, during which the wait keeps running the main looper, so
        // a late dialog would still appear before the assert.
        long until = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertNull(updateDialog(current));

        // Published before the second launcher is built, so its version check sees the newer
        // entry.
        server.publishVersion(2, 1, "Version 1.1.0: word flash remembers your place.");
        RegisterAndLoginActivity launcher = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        // The fragment can be found before its view is created, so both are awaited before the
        // text is searched.
        waitUntil(() -> updateDialog(launcher) != null && updateDialog(launcher).getView() != null);
        assertTrue(shows(updateDialog(launcher).getView(), "Version 1.1.0: word flash remembers your place."));
    }
}
