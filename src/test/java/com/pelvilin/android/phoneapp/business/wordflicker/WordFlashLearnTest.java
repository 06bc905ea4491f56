package com.pelvilin.android.phoneapp.business.wordflicker;

import static com.pelvilin.android.phoneapp.business.wordflicker.WordFlashSteps.nextScreen;
import static com.pelvilin.android.phoneapp.business.wordflicker.WordFlashSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordFlashLearnTest {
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
        WordFlickerLearnActivity learn = Robolectric.buildActivity(WordFlickerLearnActivity.class, learnIntent).setup().get();
        for (int i = 0; i < words; i++) {
            learn.findViewById(R.id.btn_next_flicker_learn).performClick();
        }
        Intent preview = nextScreen(learn, PreviewTodayWordsActivity.class);
        return Robolectric.buildActivity(PreviewTodayWordsActivity.class, preview).setup().get();
    }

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
        assertEquals(List.of("apple", "river", "window"), rows(preview));
        // The user ticks the words grasped: apple and window, not river.
        RecyclerView list = preview.findViewById(R.id.rv_preview_today_words);
        list.getChildAt(1).performClick();
        list.getChildAt(3).performClick();
        preview.findViewById(R.id.tv_has_grasped_word).performClick();

        preview = learnAll(nextScreen(preview, WordFlickerLearnActivity.class), 2);
        assertEquals(List.of("candle", "garden"), rows(preview));
        ((RecyclerView) preview.findViewById(R.id.rv_preview_today_words)).getChildAt(2).performClick();
        preview.findViewById(R.id.tv_has_grasped_word).performClick();

        Intent resultIntent = nextScreen(preview, WordFlickerLearnResultActivity.class);
        WordFlickerLearnResultActivity result = Robolectric.buildActivity(WordFlickerLearnResultActivity.class, resultIntent).setup().get();
        assertEquals("你已完成今日单词频闪学习，共学习5个单词",
                ((TextView) result.findViewById(R.id.tv_has_challeged_times_flicker_learn_result)).getText().toString());
        assertEquals("本次掌握 3/5",
                ((TextView) result.findViewById(R.id.tv_vocabulary_flicker_learn_result)).getText().toString());
    }
}
