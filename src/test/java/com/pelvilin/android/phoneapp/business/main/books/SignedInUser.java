package com.pelvilin.android.phoneapp.business.main.books;

import com.pelvilin.android.phoneapp.TestAccounts;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Test support for the books and records screens: a new user signed in, and waiting for answers. */
public final class SignedInUser {
    private static final AtomicInteger NEXT_PHONE = new AtomicInteger();

    private SignedInUser() {
    }

    /** Registers a new phone number (captcha, SMS code), logs in and keeps the token as the app does. */
    public static String signUp(BackendServer server, String prefix) {
        String phone = prefix + String.format("%04d", NEXT_PHONE.incrementAndGet());
        return TestAccounts.signIn(server, phone);
    }

    /** The text of the latest toast ToastUtil showed (its own view), after its 50 ms delay. */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (Rx io() answers arrive on real threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
