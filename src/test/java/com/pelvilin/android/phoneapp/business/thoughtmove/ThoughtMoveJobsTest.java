/*
 * Follows the syntax study and the challenge of today's course through each screen to its result,
 * against one stub backend for the class. Each step takes the intent the previous screen started
 * and builds that activity, so the tests follow the screens' real order. Setup and tapping come
 * from statically imported ThoughtMoveSteps helpers. Both tests answer the same three sentences
 * with the second one wrong, which is why 67% and +1.0 show in each.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import static com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ThoughtMoveJobsTest {
    /**
     * One server serves both tests; their distinct phone numbers keep their data apart.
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
    public void studyFromTodaysCourseExplainsTheSyntaxAndEndsOnAResultWithTheWrongSentenceCounted() {
        // The returned section id is what openTodayCourse needs to open the new user's course.
        int sectionId = newUserOnFirstCourse(server, "13900001601");
        // The explanation audio needs shadow media info (1000 ms, no preparation delay) for the
        // play button to work.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/tm-syntax-1.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        TodayCourseActivity today = openTodayCourse(sectionId);
        // false takes the study path; the challenge test passes true.
        tapThoughtMove(today, false);

        Intent toInterpretation = nextStarted(today);
        assertEquals(ThoughtMoveStudySyntacticInterpretationActivity.class.getName(), toInterpretation.getComponent().getClassName());
        ThoughtMoveStudySyntacticInterpretationActivity interpretation =
                Robolectric.buildActivity(ThoughtMoveStudySyntacticInterpretationActivity.class, toInterpretation).setup().get();
        View root = interpretation.getWindow().getDecorView();
        assertNotNull(viewWithText(root, "Subject + be + adjective"));
        View enter = interpretation.findViewById(R.id.btn_enter_flexbox);
        // The way on opens only once the explanation was listened to.
        assertFalse(enter.isEnabled());
        interpretation.findViewById(R.id.iv_play_audio).performClick();
        // The button is enabled right after the click, with no looper idling, so it unlocks within
        // the tap itself.
        assertTrue(enter.isEnabled());
        enter.performClick();

        Intent toFlexbox = nextStarted(interpretation);
        assertEquals(ThoughtMoveStudyFlexBoxActivity.class.getName(), toFlexbox.getComponent().getClassName());
        ThoughtMoveStudyFlexBoxActivity flexbox = Robolectric.buildActivity(ThoughtMoveStudyFlexBoxActivity.class, toFlexbox).setup().get();
        View hints = flexbox.findViewById(R.id.recycle_view_hint);
        RecyclerView chat = flexbox.findViewById(R.id.recycle_view_content);

        // The first sentence is filled correctly, one hint word per tap.
        tapText(hints, "room");
        tapText(hints, "is");
        tapText(hints, "clean");
        // Second sentence: a wrong word first, taken back out of its blank, then the right ones.
        tapText(hints, "short");
        // Placing the word already marks the sentence wrong, before its blanks are full.
        CheckBox mark = lastAsk(chat).findViewById(R.id.tv_ask_right);
        assertEquals("wrong", mark.getText().toString());
        // Tapping the word inside the sentence's own flex box takes it back out, which frees the
        // blank for the right words.
        tapText(lastAsk(chat).findViewById(R.id.flex_box_layout), "short");
        tapText(hints, "is");
        tapText(hints, "very");
        tapText(hints, "tall");
        tapText(hints, "apples");
        tapText(hints, "are");
        tapText(hints, "sweet");
        View next = flexbox.findViewById(R.id.btn_next_page);
        // Enabled once all three sentences are filled.
        assertTrue(next.isEnabled());
        next.performClick();

        Intent toResult = nextStarted(flexbox);
        assertEquals(ThoughtMoveStudyResultActivity.class.getName(), toResult.getComponent().getClassName());
        ThoughtMoveStudyResultActivity result = Robolectric.buildActivity(ThoughtMoveStudyResultActivity.class, toResult).setup().get();
        assertEquals("您已完成《Describing things》的学习", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // Two of three sentences right: 67 % of the syntax, one point of ability.
        assertEquals(67, ((HorProgressView) result.findViewById(R.id.progress_bar_thought_value)).getProgress());
        assertEquals("+1.0", ((TextView) result.findViewById(R.id.tv_ability_value)).getText().toString());
    }

    /** Takes the challenge the intent opens (one answer of three wrong) through to its result screen. */
    private static ThoughtMoveChallengeResultActivity takeChallenge(Intent toChallenge) {
        assertEquals(ThoughtMoveChallengeActivity.class.getName(), toChallenge.getComponent().getClassName());
        ThoughtMoveChallengeActivity challenge = Robolectric.buildActivity(ThoughtMoveChallengeActivity.class, toChallenge).setup().get();
        assertEquals("每题20秒思维挪移挑战", ((TextView) challenge.findViewById(R.id.tv_count_down_title)).getText().toString());
        // The go button starts the questions; the commit button fetched next is the same view for
        // all three.
        challenge.findViewById(R.id.btn_thought_go).performClick();
        View commit = challenge.findViewById(R.id.btn_commit_result);
        answer(challenge, "房间很干净。", "room", "is", "clean");
        commit.performClick();
        // A word that does not belong in the sentence.
        answer(challenge, "我姐姐很高。", "short", "very", "tall");
        commit.performClick();
        answer(challenge, "这些苹果很甜。", "apples", "are", "sweet");
        assertEquals("提交", ((TextView) commit).getText().toString());
        // The third commit ends the challenge and starts the result screen.
        commit.performClick();

        Intent toResult = nextStarted(challenge);
        assertEquals(ThoughtMoveChallengeResultActivity.class.getName(), toResult.getComponent().getClassName());
        ThoughtMoveChallengeResultActivity result = Robolectric.buildActivity(ThoughtMoveChallengeResultActivity.class, toResult).setup().get();
        RecyclerView reports = result.findViewById(R.id.recycle_view_transcript);
        // The report rows arrive after the screen is built, so the wait lasts until the second row
        // and its clickable item are laid out.
        waitFor(() -> reports.getChildCount() >= 2 && reports.getChildAt(1).findViewById(R.id.layout_item) != null);
        return result;
    }

    @Test
    public void challengeFromTodaysCourseEndsOnAResultAndAReportBuiltFromTheAnswers() {
        int sectionId = newUserOnFirstCourse(server, "13900001602");
        TodayCourseActivity today = openTodayCourse(sectionId);
        tapThoughtMove(today, true);

        ThoughtMoveChallengeResultActivity result = takeChallenge(nextStarted(today));
        // 2 of 3 right rounds to 67%, the same as the study result.
        assertEquals("67%", ((TextView) result.findViewById(R.id.tv_accuracy_value)).getText().toString());
        assertEquals("+1.0", ((TextView) result.findViewById(R.id.tv_ability_value)).getText().toString());
        // The first challenge of the day is numbered 1.
        assertEquals("第1次思维挪移挑战", ((TextView) result.findViewById(R.id.tv_finish_course_title)).getText().toString());
        RecyclerView reports = result.findViewById(R.id.recycle_view_transcript);
        // Tapping row 1's item expands its report; idle runs the looper so the new views are laid
        // out before the text search.
        reports.getChildAt(1).findViewById(R.id.layout_item).performClick();
        idle();
        TextView wrong = (TextView) viewWithText(reports, "My sister short very tall.");
        assertNotNull(wrong);
        // The wrong answer's colour is compared as the ARGB int that TextView reports.
        assertEquals(0xFFFF2222, wrong.getCurrentTextColor());
        // The expected text is built through the same transcript_answer format the screen uses.
        assertNotNull(viewWithText(reports, result.getString(R.string.transcript_answer, "My sister is very tall.")));
        assertNotNull(viewWithText(reports, "The room is clean."));
        assertNotNull(viewWithText(reports, "这些苹果很甜。"));

        // The first challenge of the day offers another (再挑战一次, then 继续挑战); the second does not.
        View again = result.findViewById(R.id.tv_challenge_again);
        // Visible after the first challenge; confirming the dialog starts a new challenge.
        assertEquals(View.VISIBLE, again.getVisibility());
        again.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        result = takeChallenge(nextStarted(result));
        assertEquals("第2次思维挪移挑战", ((TextView) result.findViewById(R.id.tv_finish_course_title)).getText().toString());
        // INVISIBLE rather than GONE, so the view keeps its space in the layout.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.tv_challenge_again).getVisibility());
    }

    /** Checks the question shown and picks the words into its blanks, in order. */
    private static void answer(ThoughtMoveChallengeActivity challenge, String question, String... words) {
        // Waits for the expected sentence, since the next question shows only after the previous
        // commit has been handled.
        waitFor(() -> {
            View sentence = challenge.findViewById(R.id.tv_sentence);
            return sentence != null && question.equals(((TextView) sentence).getText().toString());
        });
        // Words are tapped in the given order, and each is looked up by its text in the random
        // word layout.
        for (String word : words) {
            tapText(challenge.findViewById(R.id.random_text_layout), word);
        }
        // Commit is enabled once these words are placed, even when one of them is wrong.
        assertTrue(challenge.findViewById(R.id.btn_commit_result).isEnabled());
    }

    private static View lastAsk(RecyclerView chat) {
        // Scans the laid-out children from the bottom, so the newest sentence row wins over rows
        // that hold only text. Rows that are not currently children are not seen.
        for (int i = chat.getChildCount() - 1; i >= 0; i--) {
            View row = chat.getChildAt(i);
            if (row.findViewById(R.id.flex_box_layout) != null) {
                return row;
            }
        }
        // The test fails if no shown row has a flex box.
        throw new AssertionError("no sentence shown");
    }
}
