/*
 * Walks the word-flash learning flow for section 101, with the stub backend serving the data. Each
 * batch of words is paged through on the learning screen, which then opens a preview where the
 * words grasped are ticked. Confirming the preview starts the next batch or, after the last one,
 * the learn result. Between batches the test reopens today's course to check the progress bar of
 * the word row and where its buttons lead. The second test leaves a preview by back and checks
 * that today's course reopens the preview with its earlier tick.
 */
package com.pelvilin.android.phoneapp.business.wordflicker;

import static com.pelvilin.android.phoneapp.business.wordflicker.WordFlashSteps.nextScreen;
import static com.pelvilin.android.phoneapp.business.wordflicker.WordFlashSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WordFlashLearnTest {
    /**
     * One stub backend serves both tests. Each test logs in a new user, so their progress is kept
     * apart.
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

    /** Pages through the learning screen's words to its last, which leads to the preview. */
    private static PreviewTodayWordsActivity learnAll(Intent learnIntent, int words) {
        // The next button is clicked once per word, so the last click lands on the final word of
        // the batch, and that click starts the preview.
        WordFlickerLearnActivity learn = Robolectric.buildActivity(WordFlickerLearnActivity.class, learnIntent).setup().get();
        for (int i = 0; i < words; i++) {
            learn.findViewById(R.id.btn_next_flicker_learn).performClick();
        }
        Intent preview = nextScreen(learn, PreviewTodayWordsActivity.class);
        return Robolectric.buildActivity(PreviewTodayWordsActivity.class, preview).setup().get();
    }

    /**
     * Children without a word-name view are skipped. The preview list's first child is not a word
     * row, so the word rows sit at child indices 1 to n.
     */
    private static List<String> rows(PreviewTodayWordsActivity preview) {
        RecyclerView list = preview.findViewById(R.id.rv_preview_today_words);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_word_name_preview);
            if (name != null) {
                rows.add(name.getText().toString());
            }
        }
        return rows;
    }

    @Test
    public void learningEverySectionWordEndsOnTheLearnResult() {
        WordFlashSteps.logInAsNewUser(server);
        TodayCourseActivity today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, false);

        PreviewTodayWordsActivity preview = learnAll(nextScreen(today, WordFlickerLearnActivity.class), 3);
        // The first batch holds these three words, in this order.
        assertEquals(List.of("apple", "river", "window"), rows(preview));
        // The user ticks the words grasped: apple and window, not river.
        RecyclerView list = preview.findViewById(R.id.rv_preview_today_words);
        // Children 1 and 3 are the first and third word rows, because child 0 carries no word.
        list.getChildAt(1).performClick();
        list.getChildAt(3).performClick();
        preview.findViewById(R.id.tv_has_grasped_word).performClick();
        Intent secondBatch = nextScreen(preview, WordFlickerLearnActivity.class);

        // One batch of two learnt: today's course goes on with learning, its word row at 3 of 5.
        today = WordFlashSteps.openTodayCourse();
        // Reads the word row's progress bar as a percentage: 3 of 5 words gives 3 / 5 = 60.
        assertEquals(60f, wordRowProgress(today), 0.1f);
        today.findViewById(R.id.btn_next_course).performClick();
        // Taking the started intent both checks where the next-course button leads and clears it,
        // so later `nextScreen` calls see only newer starts.
        nextScreen(today, WordFlickerLearnActivity.class);

        preview = learnAll(secondBatch, 2);
        assertEquals(List.of("candle", "garden"), rows(preview));
        ((RecyclerView) preview.findViewById(R.id.rv_preview_today_words)).getChildAt(2).performClick();
        preview.findViewById(R.id.tv_has_grasped_word).performClick();

        Intent resultIntent = nextScreen(preview, WordFlickerLearnResultActivity.class);
        WordFlickerLearnResultActivity result = Robolectric.buildActivity(WordFlickerLearnResultActivity.class, resultIntent).setup().get();
        assertEquals("你已完成今日单词频闪学习，共学习5个单词",
                ((TextView) result.findViewById(R.id.tv_has_challeged_times_flicker_learn_result)).getText().toString());
        // Three words ticked over both batches, out of five, hence "3/5".
        assertEquals("本次掌握 3/5",
                ((TextView) result.findViewById(R.id.tv_vocabulary_flicker_learn_result)).getText().toString());
        result.findViewById(R.id.btn_share_flicker_learn_result).performClick();
        assertTrue(new File(nextScreen(result, StudyShareActivity.class).getStringExtra("filePath")).length() > 0);

        // Every word learnt: the row is complete and its study opens nothing; the button goes on.
        today = WordFlashSteps.openTodayCourse();
        assertEquals(100f, wordRowProgress(today), 0.1f);
        WordFlashSteps.clickWordFlash(today, false);
        // Lets the toast posted by the click appear before it is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("你已完成本节学习", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_text)).getText().toString());
        // A finished section starts no activity from the study button.
        assertNull(shadowOf(today).getNextStartedActivity());
        today.findViewById(R.id.btn_next_course).performClick();
        nextScreen(today, WordFlickerChallegeActivity.class);
    }

    private static float wordRowProgress(TodayCourseActivity today) {
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        // Reads the progress view's private `progress` field by reflection, since the assertions
        // need its raw float value.
        return ReflectionHelpers.getField(kernel.getChildAt(0).findViewById(R.id.progress_view), "progress");
    }

    @Test
    public void aPreviewLeftByBackOpensAgainFromTodaysCourseWithItsTicks() {
        WordFlashSteps.logInAsNewUser(server);
        TodayCourseActivity today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, false);
        PreviewTodayWordsActivity preview = learnAll(nextScreen(today, WordFlickerLearnActivity.class), 3);
        RecyclerView list = preview.findViewById(R.id.rv_preview_today_words);
        list.getChildAt(1).performClick();

        // Back asks first; "keep learning" leaves the preview as it is.
        preview.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // The cancel button of the back dialog keeps the preview open; only confirm closes it.
        assertEquals(false, preview.isFinishing());
        preview.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Copied to a separate variable so the method reference below keeps pointing at this
        // activity, because `preview` is reassigned further down.
        PreviewTodayWordsActivity left = preview;
        // Closing may wait on work outside the main thread, so this polls rather than checking
        // once.
        waitFor("the preview to close", left::isFinishing);

        // Every word was shown: today's course opens the preview again, apple still ticked.
        today = WordFlashSteps.openTodayCourse();
        WordFlashSteps.clickWordFlash(today, false);
        preview = Robolectric.buildActivity(PreviewTodayWordsActivity.class,
                nextScreen(today, PreviewTodayWordsActivity.class)).setup().get();
        assertEquals(List.of("apple", "river", "window"), rows(preview));
        list = preview.findViewById(R.id.rv_preview_today_words);
        // Child 1 is apple, ticked before leaving. Child 2, river, was never ticked.
        assertEquals(true, ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_grasp_preview)).isChecked());
        assertEquals(false, ((CheckBox) list.getChildAt(2).findViewById(R.id.cb_grasp_preview)).isChecked());
        preview.findViewById(R.id.tv_has_grasped_word).performClick();
        // Confirming the reopened preview starts the second batch, which still holds the last two
        // words.
        assertEquals(List.of("candle", "garden"), rows(learnAll(nextScreen(preview, WordFlickerLearnActivity.class), 2)));
    }
}
