/*
 * Checks three word-flash rules against the stub backend, each with a fresh user on section 101.
 * The first test leaves learning at different words and checks where a reopened learning screen
 * resumes. The second lets one challenge word's time run out and reads the accuracy sent on to the
 * result screen. The third commits two challenge results straight through the repository, then
 * checks that neither the result screen nor today's course offers another try.
 */
package com.pelvilin.android.phoneapp.business.wordflicker;

import static com.pelvilin.android.phoneapp.business.wordflicker.WordFlashSteps.nextScreen;
import static com.pelvilin.android.phoneapp.business.wordflicker.WordFlashSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerCommitChallengeResultBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The same tall screen as the challenge test, since the third test builds the challenge result
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class WordFlashRulesTest {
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
    public void learningLeftHalfwayResumesAfterTheLastWordShown() {
        WordFlashSteps.logInAsNewUser(server);
        TodayCourseActivity today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, false);
        WordFlickerLearnActivity learn = Robolectric.buildActivity(WordFlickerLearnActivity.class,
                nextScreen(today, WordFlickerLearnActivity.class)).setup().get();
        // Back on the first word closes the screen without committing: it starts again from apple.
        learn.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Leaving from the first word finishes the screen at once, so no polling is needed here.
        assertEquals(true, learn.isFinishing());
        today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, false);
        learn = Robolectric.buildActivity(WordFlickerLearnActivity.class,
                nextScreen(today, WordFlickerLearnActivity.class)).setup().get();
        // Page 0 is apple: nothing was committed, so learning restarts from the beginning.
        assertEquals(0, ((ViewPager) learn.findViewById(R.id.vp_word_flicker_learn)).getCurrentItem());

        // One click moves to river, so apple and river have been shown when back is pressed.
        learn.findViewById(R.id.btn_next_flicker_learn).performClick();
        learn.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Unlike the first leave, this one finishes after background work, so it is awaited.
        waitFor("the learning to close", learn::isFinishing);

        today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, false);
        learn = Robolectric.buildActivity(WordFlickerLearnActivity.class,
                nextScreen(today, WordFlickerLearnActivity.class)).setup().get();
        // Runs the looper so the pager has moved to its resume position before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // apple and river were shown: learning goes on with window, the last of the batch.
        assertEquals(2, ((ViewPager) learn.findViewById(R.id.vp_word_flicker_learn)).getCurrentItem());
        // On the last word of the batch, the next button shows the finish text instead.
        assertEquals(learn.getString(R.string.str_finsih_learn_flicker),
                ((TextView) learn.findViewById(R.id.btn_next_flicker_learn)).getText().toString());
    }

    @Test
    public void aWordLeftUnpickedUntilItsTimeEndsCountsWrong() {
        WordFlashSteps.logInAsNewUser(server);
        TodayCourseActivity today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, true);
        WordFlickerChallegeActivity challenge = Robolectric.buildActivity(WordFlickerChallegeActivity.class,
                nextScreen(today, WordFlickerChallegeActivity.class)).setup().get();
        challenge.findViewById(R.id.btn_go_flicker_challege).performClick();
        // Advances the clock past the delayed start before the first word is picked, as in the
        // full challenge test.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        WordFlashChallengeTest.pick(challenge, "apple", "苹果", true);
        // river: no pick; its five seconds run out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5100));
        WordFlashChallengeTest.pick(challenge, "window", "窗户", true);
        WordFlashChallengeTest.pick(challenge, "candle", "蜡烛", true);
        WordFlashChallengeTest.pick(challenge, "garden", "花园", true);

        Intent resultIntent = nextScreen(challenge, WordFlickerChallegeResultctivity.class);
        WordFlickerCommitChallengeResultBean bean = (WordFlickerCommitChallengeResultBean)
                resultIntent.getSerializableExtra("wordFlickerCommitChallengeResultBean");
        // Four right picks out of five words, with the unanswered river counted wrong: 4 / 5 gives
        // 80.
        assertEquals(80, ((Number) bean.getAccuracy()).intValue());
    }

    @Test
    public void aThirdChallengeOnTheSameDayIsRefused() {
        WordFlashSteps.logInAsNewUser(server);
        WordFlashReqBean answers = new WordFlashReqBean(10, false, "101", "101", Collections.singletonList(
                new WordFlashReqBean.ResultListBean("A 苹果", true, "apple", "A 苹果", 101L)));
        // The same answers are committed twice through the repository, without using any screen.
        // Only the second response feeds the result page.
        AppRepository.getWordFlashRepository().commitChallengeResult(KeyValueCache.getToken(), answers).blockingFirst();
        WordFlickerCommitChallengeResultBean second = AppRepository.getWordFlashRepository()
                .commitChallengeResult(KeyValueCache.getToken(), answers).blockingFirst();

        // The second result offers no further try.
        WordFlickerChallegeResultctivity result = Robolectric.buildActivity(WordFlickerChallegeResultctivity.class,
                new Intent().putExtra("sectionId", 101).putExtra("wordFlickerCommitChallengeResultBean", second)).setup().get();
        // Invisible rather than gone, so the page layout stays the same.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.tv_challenge_again_flicker_challenge_result).getVisibility());

        TodayCourseActivity today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView notice = today.findViewById(R.id.tv_challenge_finish);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("今日单词频闪挑战次数已用完", notice.getText().toString());
        // The click only shows the notice; no challenge screen is started.
        assertNull(shadowOf(today).getNextStartedActivity());
    }
}
