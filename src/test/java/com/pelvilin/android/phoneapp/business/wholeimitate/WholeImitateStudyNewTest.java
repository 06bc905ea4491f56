/*
 * Follows a new user from today's course into WholeImitateStudyNewActivity through the row's study
 * button. It closes the instructions fragment and checks the three-sentence list. It then leaves
 * by pressing back and confirming the dialog, which finishes the study and starts the result
 * screen. The result's time text is parsed, and the voice progress is checked against the share of
 * 120 seconds that time represents. wholeImitationRow is also used by the challenge and rules
 * tests in this package.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.newUserWithCourse;
import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The whole-imitation study as a new user reaches it: today's course, its study entry, the sentences, back and confirm, the result. */
@RunWith(RobolectricTestRunner.class)
public class WholeImitateStudyNewTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Today's course opened and loaded; returns the row view of the whole-imitation part. */
    static View wholeImitationRow(TodayCourseActivity today) throws Exception {
        // The course list is measured and laid out by hand because
        // findViewHolderForAdapterPosition returns null for any position without a laid-out
        // holder. The wait requires at least two items because the row used is at position 1.
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        waitFor("today's course", () -> kernel.getAdapter() != null && kernel.getAdapter().getItemCount() >= 2);
        kernel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        kernel.layout(0, 0, 1080, kernel.getMeasuredHeight());
        // In the stub course, position 1 is the whole-imitation part.
        return kernel.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void aStudyRunListsTheSectionsSentencesAndEndsOnTheResultOfTheTimeCommitted() throws Exception {
        newUserWithCourse(server);
        TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class).setup().get();
        View row = wholeImitationRow(today);
        row.findViewById(R.id.linear_layout_course_study).performClick();
        waitFor("the study screen", () -> shadowOf(today).peekNextStartedActivity() != null);
        Intent studyIntent = shadowOf(today).getNextStartedActivity();
        assertEquals(WholeImitateStudyNewActivity.class.getName(), studyIntent.getComponent().getClassName());

        WholeImitateStudyNewActivity study = Robolectric.buildActivity(WholeImitateStudyNewActivity.class, studyIntent).setup().get();
        // The instructions fragment can appear only after loading, so the test waits for it by its
        // tag.
        waitFor("the instructions", () -> study.getSupportFragmentManager().findFragmentByTag("instructions") != null);
        View instructions = study.getSupportFragmentManager().findFragmentByTag("instructions").getView();
        assertTrue(WholeImitateTestSupport.shows(instructions, "How to imitate"));
        // Closed first, so the sentence list behind it is what the user works with next.
        instructions.findViewById(R.id.btn_close).performClick();

        RecyclerView sentences = study.findViewById(R.id.rv_sentence);
        assertEquals(3, sentences.getAdapter().getItemCount());
        // The same manual layout as the course list, so the holder at position 1, the second
        // sentence, exists.
        sentences.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        sentences.layout(0, 0, 1080, sentences.getMeasuredHeight());
        assertEquals("No sugar, just a little milk.", ((TextView) sentences.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_sentence_english)).getText().toString());

        study.onBackPressed();
        // Back opens a confirm dialog, and its confirm button is what ends the study.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("the result screen", () -> shadowOf(study).peekNextStartedActivity() != null);
        Intent resultIntent = shadowOf(study).getNextStartedActivity();
        assertEquals(WholeImitateStudyNewResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // Confirming both starts the result screen and finishes the study.
        assertTrue(study.isFinishing());

        WholeImitateStudyNewResultActivity result = Robolectric.buildActivity(WholeImitateStudyNewResultActivity.class, resultIntent).setup().get();
        TextView time = result.findViewById(R.id.tv_result_time);
        // The pattern accepts only zero hours and zero minutes with two-digit seconds, and it
        // captures the seconds.
        Matcher shown = Pattern.compile("用时 00:00:(\\d\\d)").matcher(time.getText().toString());
        assertTrue(time.getText().toString(), shown.matches());
        int seconds = Integer.parseInt(shown.group(1));
        // the share of the section's 120 seconds the server counted
        assertEquals(Math.round(seconds / 1.2), ((HorProgressView) result.findViewById(R.id.progress_bar_voice_value)).getProgress());
    }
}
