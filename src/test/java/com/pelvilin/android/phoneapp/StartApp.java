package com.pelvilin.android.phoneapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.business.login.RegisterAndLoginActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the backend replacement, opens the
 * app at its launcher under Robolectric and prints what the screen shows. Left out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static BackendServer server;

    /** Before the app is created, so that it talks to the backend replacement. */
    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() {
        RegisterAndLoginActivity launcher = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Backend replacement at " + server.baseUrl());
        System.out.println("Screen: " + launcher.getClass().getSimpleName());
        print(launcher.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
