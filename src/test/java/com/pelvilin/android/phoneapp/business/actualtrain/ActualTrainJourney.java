/*
 * Test helpers that drive the actual-training screens under Robolectric against the backend
 * replacement. logInNewUser signs up a fresh phone number and chooses course 1; openActualPart or
 * openTodayCourse then start TodayCourseActivity and wait for its list of parts. waitFor is the
 * shared polling loop: it runs the main looper and checks a condition until it holds or 8 seconds
 * of real time pass. The remaining helpers tap views, read toasts and the transcript, and fill the
 * sentence blanks on an opened ActualTrainActivity.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import com.pelvilin.android.phoneapp.TestAccounts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A new user's way into actual training: register, log in, choose course 1, open today's course. */
final class ActualTrainJourney {
    /**
     * Incremented on each call, so successive users get 13900000500, 13900000501 and so on, and
     * registrations do not collide.
     */
    private static int phoneCounter = 500;

    private ActualTrainJourney() {
    }

    /** Registers and logs in a new user of course 1 (its first section, 101, is today's). */
    static void logInNewUser(BackendServer server) {
        String phone = "13900000" + (phoneCounter++);
        String token = TestAccounts.signIn(server, phone);
        // blockingFirst waits for the reply, so the course choice is in place before any screen
        // opens.
        AppRepository.getHomeIndexRepository().chooseCourse(token, 1, 1).blockingFirst();
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 8 seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            // Advances the main looper by 60 ms of its clock so posted and delayed tasks run, then
            // checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short real sleep gives work off the main thread time to post its results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws an AssertionError, so no caller continues after a timeout.
        fail("timed out waiting for " + what);
    }

    /** Opens today's course of section 101 and taps its actual-training row `row`; returns the training screen. */
    static ActivityController<ActualTrainActivity> openActualPart(int row) {
        // openTodayCourse returns only once the requested row is attached, so the click below has
        // a target.
        TodayCourseActivity course = openTodayCourse(101, row);
        RecyclerView list = course.findViewById(R.id.recycl_view_today_course_actual);
        // getChildAt uses the attached child's index, which equals the adapter row only while the
        // list is scrolled to its top.
        list.getChildAt(row).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the intent is kept in the
        // one-element array for the checks below.
        waitFor("the training screen", () -> (next[0] = shadowOf(course).getNextStartedActivity()) != null);
        assertEquals(ActualTrainActivity.class.getName(), next[0].getComponent().getClassName());
        // A new controller is built from the captured intent, so the training screen gets the same
        // extras today's course gave it.
        ActivityController<ActualTrainActivity> controller = Robolectric.buildActivity(ActualTrainActivity.class, next[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Today's course of the section, once it lists more than `row` actual-training parts. */
    static TodayCourseActivity openTodayCourse(int sectionId, int row) {
        // Only the sectionId extra is set before the activity is built.
        Intent today = new Intent().putExtra("sectionId", sectionId);
        TodayCourseActivity course = Robolectric.buildActivity(TodayCourseActivity.class, today).setup().get();
        RecyclerView list = course.findViewById(R.id.recycl_view_today_course_actual);
        // Rows are 0-based, so more than row attached children means the requested row exists.
        waitFor("today's actual-training parts", () -> list.getAdapter() != null && list.getChildCount() > row);
        return course;
    }

    /**
     * The training screen of a part of a later section, opened with the extras today's course gives
     * it (the section itself stays locked until the one before it is finished).
     */
    static ActivityController<ActualTrainActivity> openLockedPart(int sectionId, int part, int type) {
        // The part's detail is fetched straight from the repository and passed as the
        // actualTrainVo extra, the same extras today's course would give.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActualTrainActivity.class)
                .putExtra("type", type)
                .putExtra("actualTrainVo", AppRepository.getActualTrainRepository().getActualTrainDetail(sectionId, part).blockingFirst())
                .putExtra("sectionId", sectionId)
                .putExtra("part", part);
        ActivityController<ActualTrainActivity> controller = Robolectric.buildActivity(ActualTrainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static void tap(ActualTrainActivity activity, int id) {
        View view = activity.findViewById(id);
        // Fails the test with an assertion if the id is not in the current layout.
        assertNotNull(view);
        view.performClick();
        // Runs the work posted by the click before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the newest toast (ToastUtil shows its text in a view of its own). */
    static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Reads tv_msg_text from the toast's own view, and returns null when no toast has been
        // shown since the last reset.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_msg_text)).getText().toString();
    }

    static void clearToasts() {
        // Clears the recorded toasts, so latestToast reports only what follows.
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** Expands the newest run of the transcript; gives "n.question" -> right icon shown. */
    static List<String> transcriptRows(ActualTrainActivity activity) {
        RecyclerView transcript = activity.findViewById(R.id.recycle_view_transcript);
        // Waits for more than one item, because position 1 is read below.
        waitFor("the transcript's runs", () -> transcript.getAdapter() != null && transcript.getAdapter().getItemCount() > 1);
        // The list is measured and laid out at 1080x4000 so that view holders exist for
        // findViewHolderForAdapterPosition.
        transcript.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        transcript.layout(0, 0, 1080, 4000);
        View run = transcript.findViewHolderForAdapterPosition(1).itemView;
        // Clicking the item's layout expands it and fills its child list.
        run.findViewById(R.id.layout_item).performClick();
        RecyclerView children = run.findViewById(R.id.child_recycle_view);
        // The child list is measured and laid out the same way, so each of its rows has a view
        // holder.
        children.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        children.layout(0, 0, 1080, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < children.getAdapter().getItemCount(); i++) {
            View row = children.findViewHolderForAdapterPosition(i).itemView;
            ImageView level = row.findViewById(R.id.iv_item_level);
            // Icons are identified by the drawable resource they were created from, so each row
            // reads as the question followed by "right", "wrong" or "level:" and the resource
            // name.
            int icon = shadowOf(level.getDrawable()).getCreatedFromResId();
            rows.add(((TextView) row.findViewById(R.id.tv_question)).getText() + " "
                    + (icon == R.drawable.ic_actual_train_right ? "right" : icon == R.drawable.ic_actual_train_error ? "wrong" : "level:" + activity.getResources().getResourceEntryName(icon)));
        }
        return rows;
    }

    /** Fills the blanks of the sentence in order, tapping each blank and typing its word. */
    static void fillBlanks(ActualTrainActivity activity, String... words) {
        // The page is the fragment currently held in frame_layout_actual.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_actual).getView();
        TextView sentence = page.findViewById(R.id.tv_content);
        EditText input = page.findViewById(R.id.et_input);
        Spanned text = (Spanned) sentence.getText();
        // Each blank is a ClickableSpan in the sentence; they are sorted by start offset so that
        // words line up with blanks from left to right.
        ClickableSpan[] blanks = text.getSpans(0, text.length(), ClickableSpan.class);
        java.util.Arrays.sort(blanks, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (int i = 0; i < words.length; i++) {
            // The span's onClick selects the blank, the word is typed into the shared input, and
            // idling lets the screen react before the next blank.
            blanks[i].onClick(sentence);
            input.setText(words[i]);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
