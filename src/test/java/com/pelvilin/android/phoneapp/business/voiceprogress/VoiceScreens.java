package com.pelvilin.android.phoneapp.business.voiceprogress;

import com.pelvilin.android.phoneapp.TestAccounts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the voice-area tests: a new user signs in, screens are waited on and read. */
final class VoiceScreens {
    private VoiceScreens() {
    }

    /** Registers the phone (captcha + SMS as the app does) and logs in; the token is stored as after login. */
    static String signIn(BackendServer server, String phone) {
        return TestAccounts.signIn(server, phone);
    }

    /** The home screen once its data has come in (as the user sees it before tapping anything). */
    static MainActivity home(String phone) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String nickname = "user" + phone.substring(phone.length() - 4);
        await("the home screen's data", () -> nickname.equals(UserInfo.nickname));
        return home;
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // ToastUtil shows its toasts after a short delay: let the main looper's clock run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the activity asked for last, left in place for follow(). */
    static Intent nextStarted(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }

    /** The screen the activity started, built with the intent it gave, as the user arrives there. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started", next != null);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The list's rows as laid out on a phone screen. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row whose text view `id` shows `text` (a header holding a list of its own is not a row). */
    static View rowWith(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (row.findViewById(R.id.recycle_view_myself_comment) != null) {
                continue;
            }
            TextView view = row.findViewById(id);
            if (view != null && view.getText().toString().contains(text)) {
                return row;
            }
        }
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text the latest toast shows (ToastUtil's toasts carry their own view). */
    static String toastText() {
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
}
