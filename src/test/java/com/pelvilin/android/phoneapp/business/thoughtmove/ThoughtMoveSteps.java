/*
 * Holds the steps the thought-move tests share: sign-in and course choice through the
 * repositories, opening today's course and tapping its thought-move row, taking the next started
 * intent, finding and tapping views by their shown text, and pumping the main looper. Any step
 * that depends on loaded data goes through waitFor, which idles the main looper, checks its
 * condition, and sleeps 20 ms between tries, for up to 5 seconds. All members are static, and the
 * private constructor keeps the class from being instantiated.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import com.pelvilin.android.phoneapp.TestAccounts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** What a new user does before the thought-move part, and the taps the thought-move tests share. */
final class ThoughtMoveSteps {
    private ThoughtMoveSteps() {
    }

    /** Registers and logs in a new user who picks the first course; returns today's section id. */
    static int newUserOnFirstCourse(BackendServer server, String phone) {
        String token = TestAccounts.signIn(server, phone);
        // blockingFirst waits for the server's answer, so the section id is known before any
        // screen opens.
        return (int) AppRepository.getHomeIndexRepository().chooseCourse(token, 1, 1).blockingFirst().getSectionId();
    }

    /** Today's course as MainActivity opens it, loaded. */
    static TodayCourseActivity openTodayCourse(int sectionId) {
        Intent intent = new Intent().putExtra("sectionId", sectionId);
        final TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class, intent).setup().get();
        final RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        // The thought-move row is the third, so the list must lay out at least three rows before
        // tapThoughtMove reads child 2.
        waitFor(() -> kernel.getChildCount() >= 3);
        return today;
    }

    /** Taps the study (or challenge) half of the thought-move row (the third kernel part). */
    static void tapThoughtMove(TodayCourseActivity today, boolean challenge) {
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        // Child 2 is counted among laid-out children, which matches the third row only while the
        // list is still at its top, as on a new screen.
        kernel.getChildAt(2).findViewById(challenge ? R.id.linear_layout_course_challenge : R.id.linear_layout_course_study).performClick();
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off the queue, so each started
     * activity is returned once; the one-element array lets the lambda store it.
     */
    static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given string; views
     * that are not shown are skipped, and it returns null when nothing matches.
     */
    static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tapText(View root, String text) {
        View[] view = new View[1];
        int[] scrolled = {0};
        waitFor(() -> {
            view[0] = viewWithText(root, text);
            if (view[0] == null && root instanceof RecyclerView) {
                // The user scrolls the list to the word.
                RecyclerView list = (RecyclerView) root;
                // Each failed poll scrolls one position further and wraps with the modulo, e.g.
                // with 5 items it visits 0, 1, 2, 3, 4, 0; Math.max keeps an empty adapter from
                // causing a modulo by zero.
                list.scrollToPosition(scrolled[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            }
            return view[0] != null;
        });
        assertNotNull(text, view[0]);
        view[0].performClick();
        // Runs the work the click posted, so the next step sees its result.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Rx io() answers on real threads). */
    static void waitFor(Callable<Boolean> condition) {
        // The deadline uses wall-clock time because the answers come from real background threads,
        // not from the looper's clock.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }
}
