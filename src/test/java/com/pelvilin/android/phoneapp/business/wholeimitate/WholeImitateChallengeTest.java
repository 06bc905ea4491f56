/*
 * Walks a new user from today's course into the whole-imitation challenge by clicking its row,
 * then builds each later screen from the intent the previous one started. Each sentence's
 * recording is read from the WAV file named by the "phoneapp.speech.wav" system property at the
 * moment that recording starts. The loop therefore sets the next file before waiting for the pager
 * to move. The default time zone is moved away from UTC and Beijing time for the test and put back
 * in clearTake. The report's shown time must fall on one of the minutes between the first
 * recording and the commit.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.newUserWithCourse;
import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.waitFor;
import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The whole-imitation challenge as a new user reaches it from today's course: three sentences read, committed, the report. */
@RunWith(RobolectricTestRunner.class)
public class WholeImitateChallengeTest {
    private static BackendServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * JUnit builds a new instance for each test, so this field holds the zone from before the test
     * changed it, and clearTake restores it.
     */
    private final TimeZone machineZone = TimeZone.getDefault();

    @After
    public void clearTake() {
        // Clearing the property after each test keeps one test's take from leaking into other
        // tests in the same JVM.
        System.clearProperty("phoneapp.speech.wav");
        TimeZone.setDefault(machineZone);
    }

    /** Each minute from one time to another, as the device's zone writes it. */
    private static List<String> minutes(long from, long to) {
        // Locale.ROOT keeps the digits plain. The format uses the default zone current when it is
        // created, which is the device zone the test set.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        List<String> minutes = new ArrayList<>();
        // The start is rounded down to its minute and the end is inclusive. For example, from =
        // 125000 and to = 190000 give the minutes starting at 120000 and 180000, so a commit late
        // in a minute still matches that minute.
        for (long time = from - from % 60000; time <= to; time += 60000) {
            minutes.add(format.format(new Date(time)));
        }
        return minutes;
    }

    @Test
    public void aChallengeReadsEachSentenceAndEndsOnAReportOfWhatWasCommitted() throws Exception {
        // A device neither in UTC nor in Beijing time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // Granting microphone and storage access lets the recording path run without stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two takes that differ only in the level passed to wav(). The spread of their scores is
        // what the voice bound below rests on.
        File loud = wav(folder.getRoot(), "loud.wav", 1000);
        File quiet = wav(folder.getRoot(), "quiet.wav", 150);
        newUserWithCourse(server);
        TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class).setup().get();
        WholeImitateStudyNewTest.wholeImitationRow(today).findViewById(R.id.linear_layout_course_challenge).performClick();
        // The click may start the challenge only after loading data, so the test waits for an
        // intent before taking it.
        waitFor("the challenge screen", () -> shadowOf(today).peekNextStartedActivity() != null);
        Intent challengeIntent = shadowOf(today).getNextStartedActivity();
        assertEquals(WholeImitateChallegeActivity.class.getName(), challengeIntent.getComponent().getClassName());

        WholeImitateChallegeActivity challenge = Robolectric.buildActivity(WholeImitateChallegeActivity.class, challengeIntent).setup().get();
        // The latest dialog is taken to be the loading dialog. A null result means none was shown,
        // which also counts as ready.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the speech engine", () -> loading == null || !loading.isShowing());
        ViewPager pages = challenge.findViewById(R.id.vp_holo_challege);
        assertEquals(3, pages.getAdapter().getCount());

        // each sentence's take is the WAV named when its recording starts
        File[] takes = {loud, quiet, loud};
        // Taken before the first recording starts, as the lower bound of the minute window.
        long started = System.currentTimeMillis();
        // Must be set before the go button is clicked, because the file is named when the
        // recording starts.
        System.setProperty("phoneapp.speech.wav", takes[0].getAbsolutePath());
        challenge.findViewById(R.id.btn_go_flicker_holo_challege).performClick();
        // Advances the main looper's clock four seconds so the timed steps started by the go
        // button have run before the first submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < takes.length; i++) {
            // After the last submit nothing is set or awaited; the result screen is awaited below.
            challenge.findViewById(R.id.btn_submit_holo_challege).performClick();
            int next = i + 1;
            if (next < takes.length) {
                System.setProperty("phoneapp.speech.wav", takes[next].getAbsolutePath());
                waitFor("sentence " + (next + 1), () -> pages.getCurrentItem() == next);
            }
        }
        waitFor("the result screen", () -> shadowOf(challenge).peekNextStartedActivity() != null);
        Intent resultIntent = shadowOf(challenge).getNextStartedActivity();
        // Taken only after the result intent appears, so it is an upper bound for the commit time.
        long committed = System.currentTimeMillis();
        assertEquals(WholeImitateChallegeResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        WholeImitateChallegeResultActivity result = Robolectric.buildActivity(WholeImitateChallegeResultActivity.class, resultIntent).setup().get();
        assertEquals("你已完成今日第1次全息模仿挑战",
                ((TextView) result.findViewById(R.id.tv_finish_course_title_imitate_challenge_result)).getText().toString());
        RecyclerView report = result.findViewById(R.id.rv_transcript_imitate_challenge_result);
        // Waits for at least three rows, then asserts exactly three so that extra rows still fail
        // the test.
        waitFor("the report", () -> report.getAdapter() != null && report.getAdapter().getItemCount() >= 3);
        assertEquals(3, report.getAdapter().getItemCount());
        // two loud takes and a mostly silent one: the average is above the quiet take, below full marks
        int voice = ((ProgressBar) result.findViewById(R.id.progress_bar_hearing_value_imitate_challenge_result)).getProgress();
        assertTrue("voice " + voice, voice > 50 && voice < 100);
        // Each recording's time is the commit's, in the device's zone.
        String shown = ((TextView) report.getChildAt(0).findViewById(R.id.tv_date)).getText().toString();
        // The shown minute must be one the device zone produces between start and commit. A UTC or
        // Beijing-time rendering would not match.
        assertTrue(shown, minutes(started, committed).contains(shown));
    }
}
