package com.pelvilin.android.phoneapp.business.main;

import com.pelvilin.android.phoneapp.TestAccounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelvilin.android.phoneapp.business.login.RegisterAndLoginActivity;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** The home area's tests: a new user who chose a course, and waiting for the app's answers. */
final class HomeSession {
    private static int phones;

    private HomeSession() {
    }

    /** Registers and logs in a new phone (captcha, SMS code, password), chooses course 1, keeps the token. */
    static String newUserWithCourse(BackendServer server) {
        String phone = "1390000" + String.format("%04d", ++phones);
        String token = TestAccounts.signIn(server, phone);
        AppRepository.getHomeIndexRepository().chooseCourse(token, 1, 1).blockingFirst();
        return token;
    }

    /** The launcher with the stored token, then the home screen it starts, as the user sees it loaded. */
    static MainActivity openHome() {
        RegisterAndLoginActivity launcher = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> main.findViewById(com.pelvilin.android.phoneapp.R.id.btn_start_now).getVisibility() == android.view.View.VISIBLE);
        return main;
    }

    /** The next screen the activity started, waiting for the network answer that starts it. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 8000;
        try {
            while (System.currentTimeMillis() < end) {
                // Advances the main looper's clock too, for what the app posts with a delay (toasts).
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("the screen did not get there in time");
    }
}
