package com.pelvilin.android.phoneapp.business.wordflicker;

import com.pelvilin.android.phoneapp.TestAccounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** The steps a new user takes to reach the word-flash part of today's course. */
final class WordFlashSteps {
    private static int users;

    private WordFlashSteps() {
    }

    /** Registers a new phone number, logs in, lets the questionnaire pick course 1; keeps the token. */
    static void logInAsNewUser(BackendServer server) {
        String phone = "1390000" + String.format("%04d", ++users);
        String token = TestAccounts.signIn(server, phone);
        AppRepository.getHomeIndexRepository().chooseCourse(token, 1, 1).blockingFirst();
    }

    /** Waits (running the main looper) until the condition holds, a few seconds at most. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next screen the activity starts, waiting for it. */
    static Intent nextScreen(Activity activity, Class<? extends Activity> expected) {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName(), () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Today's course of section 101 once its parts are listed. */
    static TodayCourseActivity openTodayCourse() {
        TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class,
                new Intent().putExtra("sectionId", 101)).setup().get();
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        waitFor("today's course", () -> kernel.getChildCount() > 0);
        return today;
    }

    /** Clicks learn (or challenge) on the word-flash row of today's course. */
    static void clickWordFlash(TodayCourseActivity today, boolean challenge) {
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        View row = kernel.getChildAt(0);
        row.findViewById(challenge ? R.id.linear_layout_course_challenge : R.id.linear_layout_course_study).performClick();
    }
}
