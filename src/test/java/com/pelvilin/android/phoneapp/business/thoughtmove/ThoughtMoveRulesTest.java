/*
 * Exercises the thought-move study and challenge screens end to end under Robolectric, against one
 * backend server shared by the whole class. Each test signs in a new user with its own phone
 * number, so study progress and the day's challenge count start empty for that test. Robolectric
 * only records the intents an activity starts, so each test builds the next screen itself from the
 * intent that nextStarted returns. Loads finish on real threads, so the steps poll through waitFor
 * and idle from ThoughtMoveSteps until the views show the data. The private helpers commit a
 * challenge straight through the repository and walk from today's course into the study sentences.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import static com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThoughtMoveRulesTest {
    /**
     * Started once before the first test and stopped after the last, so all tests share its data;
     * the distinct phone numbers keep their users apart.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void aStudyLeftAfterTheFirstSentenceResumesAtTheSecondAndCountsOnlyTheRest() {
        // The study screen plays this file, and Robolectric's media player shadow needs media info
        // registered for a data source before it can use it: here 1000 ms long with no preparation
        // delay.
        int sectionId = newUserOnFirstCourse(server, "13900001611");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/tm-syntax-1.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        ThoughtMoveStudyFlexBoxActivity flexbox = openStudy(sectionId);
        View hints = flexbox.findViewById(R.id.recycle_view_hint);
        // These three words complete the first sentence, which the resumed screen below shows as
        // built and marked right.
        tapText(hints, "room");
        tapText(hints, "is");
        tapText(hints, "clean");
        // Leaving by back must finish the screen without starting a result screen, so the finished
        // first sentence is kept as progress and not scored.
        flexbox.onBackPressed();
        waitFor(flexbox::isFinishing);
        assertNull(shadowOf(flexbox).getNextStartedActivity());

        // Reopening repeats the whole path through today's course and the syntax explanation.
        flexbox = openStudy(sectionId);
        hints = flexbox.findViewById(R.id.recycle_view_hint);
        // The first sentence stands built; the words offered are the second sentence's.
        RecyclerView chat = flexbox.findViewById(R.id.recycle_view_content);
        assertNotNull(viewWithText(chat, "房间很干净。"));
        assertEquals("right", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_ask_right)).getText().toString());
        // The small test screen shows one sentence at a time: the user scrolls down to the next.
        chat.scrollToPosition(1);
        idle();
        assertNotNull(viewWithText(chat, "我姐姐很高。"));
        // "room" belongs only to the first sentence, so it must no longer be among the offered
        // words.
        assertNull(viewWithText(hints, "room"));
        // The first three taps build the second sentence and the last three the third, which
        // finishes the rest of the study.
        tapText(hints, "is");
        tapText(hints, "very");
        tapText(hints, "tall");
        tapText(hints, "apples");
        tapText(hints, "are");
        tapText(hints, "sweet");
        flexbox.findViewById(R.id.btn_next_page).performClick();

        // The next-page button leads to the result screen only once the remaining sentences are
        // built.
        Intent toResult = nextStarted(flexbox);
        ThoughtMoveStudyResultActivity result = Robolectric.buildActivity(ThoughtMoveStudyResultActivity.class, toResult).setup().get();
        // Both sentences of this run right: the whole syntax, one point of ability.
        assertEquals(100, ((HorProgressView) result.findViewById(R.id.progress_bar_thought_value)).getProgress());
        assertEquals("+1.0", ((TextView) result.findViewById(R.id.tv_ability_value)).getText().toString());
    }

    @Test
    public void aThirdChallengeOnOneDayIsRefusedWithANotice() {
        int sectionId = newUserOnFirstCourse(server, "13900001612");
        commitChallenge(sectionId);
        TodayCourseActivity today = openTodayCourse(sectionId);
        tapThoughtMove(today, true);
        // With one challenge on record, the tap still starts the challenge screen.
        assertEquals(ThoughtMoveChallengeActivity.class.getName(), nextStarted(today).getComponent().getClassName());

        // A second committed challenge uses up the day, so a new today screen is built to load the
        // new count.
        commitChallenge(sectionId);
        today = openTodayCourse(sectionId);
        tapThoughtMove(today, true);
        // Lets the tap's handling post the notice before its visibility is checked.
        idle();
        TextView notice = today.findViewById(R.id.tv_challenge_finish);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("今日思维挪移挑战次数已用完", notice.getText().toString());
        assertNull(shadowOf(today).getNextStartedActivity());
    }

    @Test
    public void aQuestionLeftBlankUntilItsTimeRunsOutIsSubmittedUnansweredAndCountedWrong() {
        int sectionId = newUserOnFirstCourse(server, "13900001613");
        TodayCourseActivity today = openTodayCourse(sectionId);
        tapThoughtMove(today, true);
        ThoughtMoveChallengeActivity challenge = Robolectric.buildActivity(ThoughtMoveChallengeActivity.class, nextStarted(today)).setup().get();
        // Starts the challenge; each answer call then waits for its question to appear.
        challenge.findViewById(R.id.btn_thought_go).performClick();
        View commit = challenge.findViewById(R.id.btn_commit_result);
        answer(challenge, "房间很干净。", "room", "is", "clean");
        commit.performClick();
        answer(challenge, "我姐姐很高。", "is", "very", "tall");
        commit.performClick();
        // The third question comes up only after the second commit is handled.
        waitFor(() -> "这些苹果很甜。".equals(((TextView) challenge.findViewById(R.id.tv_sentence)).getText().toString()));
        // The last question's 20 seconds pass without a word picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));

        // The timeout submits on its own and starts the result screen, with a toast that says so.
        Intent toResult = nextStarted(challenge);
        // ToastUtil shows its message in a view of its own.
        assertTrue(textOf(ShadowToast.getLatestToast().getView()).contains("时间到，自动为您提交答案"));
        ThoughtMoveChallengeResultActivity result = Robolectric.buildActivity(ThoughtMoveChallengeResultActivity.class, toResult).setup().get();
        // Two right out of three is 66.7%, which the screen shows as 67%, so the blank question is
        // counted as wrong.
        assertEquals("67%", ((TextView) result.findViewById(R.id.tv_accuracy_value)).getText().toString());
        RecyclerView reports = result.findViewById(R.id.recycle_view_transcript);
        // The transcript rows arrive asynchronously, so the test waits until the second row exists
        // and has its clickable item.
        waitFor(() -> reports.getChildCount() >= 2 && reports.getChildAt(1).findViewById(R.id.layout_item) != null);
        reports.getChildAt(1).findViewById(R.id.layout_item).performClick();
        idle();
        TextView blank = (TextView) viewWithText(reports, "未填写答案");
        assertNotNull(blank);
        // The unanswered text must be drawn in this opaque ARGB red.
        assertEquals(0xFFFF2222, blank.getCurrentTextColor());
    }

    @Test
    public void goingBackDuringTheLeadInAndContinuingKeepsTheFirstQuestionOpen() {
        int sectionId = newUserOnFirstCourse(server, "13900001614");
        TodayCourseActivity today = openTodayCourse(sectionId);
        tapThoughtMove(today, true);
        ThoughtMoveChallengeActivity challenge = Robolectric.buildActivity(ThoughtMoveChallengeActivity.class, nextStarted(today)).setup().get();
        challenge.findViewById(R.id.btn_thought_go).performClick();
        // Lets the lead-in start before the back press.
        idle();
        // During the 3-2-1 lead-in the user goes back, then chooses to go on.
        challenge.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // A second passes: the question's own time has begun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        // The first question is still on screen after the second has passed.
        assertEquals("房间很干净。", ((TextView) challenge.findViewById(R.id.tv_sentence)).getText().toString());
        // No toast at all means no automatic submission happened during the pause.
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * Joins the text of every TextView under the view, depth first; a view that is neither a
     * TextView nor a group adds an empty string.
     */
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // The loop test includes the instanceof check, so for a non-group the loop never runs and
        // no cast is tried.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Checks the question shown and picks the words into its blanks, in order. */
    private static void answer(ThoughtMoveChallengeActivity challenge, String question, String... words) {
        // Questions change asynchronously, and the sentence view may not be inflated yet, hence
        // the null check before the cast.
        waitFor(() -> {
            View sentence = challenge.findViewById(R.id.tv_sentence);
            return sentence != null && question.equals(((TextView) sentence).getText().toString());
        });
        for (String word : words) {
            tapText(challenge.findViewById(R.id.random_text_layout), word);
        }
        // The commit button is enabled only once every blank is filled, so this also checks that
        // the right number of words was picked.
        assertTrue(challenge.findViewById(R.id.btn_commit_result).isEnabled());
    }

    /** A challenge as ThoughtMoveChallengeActivity commits it, with its first sentence answered. */
    private static void commitChallenge(int sectionId) {
        ThoughMoveResultBody.ThoughtMoveResultDetailBody answer = new ThoughMoveResultBody.ThoughtMoveResultDetailBody();
        // The sentence id is built from the section id, e.g. section 7 gives 701, to name the
        // section's first sentence.
        answer.setSentenceId(sectionId * 100 + 1);
        answer.setAccountAnswer("The room is clean.");
        answer.setRight(true);
        ArrayList<ThoughMoveResultBody.ThoughtMoveResultDetailBody> answers = new ArrayList<>();
        answers.add(answer);
        ThoughMoveResultBody body = new ThoughMoveResultBody();
        body.setSectionId(sectionId);
        body.setDuration(12);
        body.setResultList(answers);
        // Waits for the commit so the next today screen loads a count that already includes it.
        AppRepository.getThoughtMoveRepository().commitThoughtMoveChallengeTranscript(body).blockingFirst();
    }

    /** From today's course through the syntax explanation into the sentences. */
    private static ThoughtMoveStudyFlexBoxActivity openStudy(int sectionId) {
        TodayCourseActivity today = openTodayCourse(sectionId);
        tapThoughtMove(today, false);
        ThoughtMoveStudySyntacticInterpretationActivity interpretation = Robolectric
                .buildActivity(ThoughtMoveStudySyntacticInterpretationActivity.class, nextStarted(today)).setup().get();
        // Plays the syntax audio; the caller must register media info for that file first, as the
        // study test does.
        interpretation.findViewById(R.id.iv_play_audio).performClick();
        interpretation.findViewById(R.id.btn_enter_flexbox).performClick();
        return Robolectric.buildActivity(ThoughtMoveStudyFlexBoxActivity.class, nextStarted(interpretation)).setup().get();
    }
}
