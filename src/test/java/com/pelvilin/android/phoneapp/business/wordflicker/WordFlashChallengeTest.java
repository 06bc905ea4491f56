/*
 * Drives a full word-flash challenge through its screens, with the stub backend serving the data,
 * and checks that the result matches the picks made. The test logs in a fresh user, opens today's
 * course for section 101, and starts the challenge. It taps an answer for each of the five words,
 * then reads the result page's title, accuracy row and per-word answers. Finally it shares the
 * result and starts the challenge again. Each screen is rebuilt by hand from the intent the
 * previous one started, so the steps must run in this order. `pick` is package-visible and is
 * reused by the rules test.
 */
package com.pelvilin.android.phoneapp.business.wordflicker;

import static com.pelvilin.android.phoneapp.business.wordflicker.WordFlashSteps.nextScreen;
import static com.pelvilin.android.phoneapp.business.wordflicker.WordFlashSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.frament.WordFlickerChallegeFragment;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so the result page has room for its report list below the score.
@Config(qualifiers = "h1600dp")
public class WordFlashChallengeTest {
    /**
     * Started once for the whole class and shared by every test in it; each test signs in its own
     * new user, so their data don't overlap.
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

    /** On the page showing this word, picks the option holding its meaning (right) or the other one. */
    static void pick(WordFlickerChallegeActivity challenge, String english, String meaning, boolean right) {
        // The page stays null unless some attached fragment holds this word, so the word's page
        // must already be created when this is called. If more than one fragment matches, the last
        // one wins.
        View page = null;
        for (Fragment fragment : challenge.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WordFlickerChallegeFragment
                    && english.equals(((WordFlickerChallegeFragment) fragment).getWordListBean().getEnglish())) {
                page = fragment.getView();
            }
        }
        TextView a = page.findViewById(R.id.tv_meaning_flicker_challege);
        TextView b = page.findViewById(R.id.tv_meaning2_flicker_challege);
        // The choice rests on whether the first option holds the meaning. For example, with
        // right=false and "河流" in the first option, the comparison is true == false, so the second
        // option, the wrong one, is tapped. With right=true and the meaning absent from the first
        // option, the second is tapped.
        TextView option = a.getText().toString().contains(meaning) == right ? a : b;
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same point and time reach the option through its touch
        // handling as one tap, instead of going through a click call.
        option.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        option.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the tap posted to the main looper, so the next page or the result screen
        // is started before the next pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects, depth first, the text of every TextView under the view, in child order. Row
     * positions in the assertions below depend on this order. A TextView is never a ViewGroup, so
     * a leaf adds exactly one entry.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void aChallengeWithRightAndWrongPicksEndsOnAResultThatMatchesThem() {
        WordFlashSteps.logInAsNewUser(server);
        TodayCourseActivity today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, true);

        WordFlickerChallegeActivity challenge = Robolectric.buildActivity(WordFlickerChallegeActivity.class,
                nextScreen(today, WordFlickerChallegeActivity.class)).setup().get();
        challenge.findViewById(R.id.btn_go_flicker_challege).performClick();
        // Advances the paused main-looper clock by four seconds, so the delayed steps after the go
        // button have run before the first word is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        pick(challenge, "apple", "苹果", true);
        pick(challenge, "river", "河流", false);
        pick(challenge, "window", "窗户", true);
        pick(challenge, "candle", "蜡烛", true);
        pick(challenge, "garden", "花园", false);

        WordFlickerChallegeResultctivity result = Robolectric.buildActivity(WordFlickerChallegeResultctivity.class,
                nextScreen(challenge, WordFlickerChallegeResultctivity.class)).setup().get();
        assertEquals("你已完成今日第1次单词频闪挑战",
                ((TextView) result.findViewById(R.id.tv_finish_course_title_flicker_challege_result)).getText().toString());
        RecyclerView report = result.findViewById(R.id.rv_transcript_flicker_challege_result);
        // The report list fills after the result data arrives, so this polls until its first row
        // has bound the accuracy view.
        waitFor("the report", () -> report.getChildCount() > 0 && report.getChildAt(0).findViewById(R.id.tv_transcript) != null);
        View row = report.getChildAt(0);
        // Three of the five picks above were right (apple, window, candle) and two wrong (river,
        // garden), so 3 / 5 gives 60%.
        assertEquals("正确率 60%", ((TextView) row.findViewById(R.id.tv_transcript)).getText().toString());

        row.findViewById(R.id.layout_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView answers = row.findViewById(R.id.child_recycle_view);
        // One row per word, in the order the words were asked, so child 1 is river.
        assertEquals(5, answers.getChildCount());
        List<String> river = texts(answers.getChildAt(1), new ArrayList<>());
        assertTrue(river.toString(), river.get(0).startsWith("river"));
        // The wrong pick shows the other word's meaning, with the right answer beside it.
        assertTrue(river.toString(), river.get(2).endsWith("窗户") && river.get(4).endsWith("河流"));

        // The result is shared as a picture of its card, and the challenge can be taken again.
        result.findViewById(R.id.tv_share_flicker_challege_result).performClick();
        // The share screen receives the path of the card picture. A non-empty file shows the
        // picture was actually written.
        Intent share = nextScreen(result, StudyShareActivity.class);
        assertTrue(new File(share.getStringExtra("filePath")).length() > 0);
        result.findViewById(R.id.tv_challenge_again_flicker_challenge_result).performClick();
        // The dialog's right-hand button, "继续挑战", starts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        WordFlickerChallegeActivity again = Robolectric.buildActivity(WordFlickerChallegeActivity.class,
                nextScreen(result, WordFlickerChallegeActivity.class)).setup().get();
        // A new challenge screen built from the intent shows its full starting time.
        assertEquals("25s", ((TextView) again.findViewById(R.id.tv_time_word_flicker_challege)).getText().toString());
    }
}
