/*
 * Drives the training screen through the second section's word parts, each opened directly with
 * openLockedPart for section 102, and checks how today's course shows that section. A fresh user
 * logs in before each test, against one backend server shared by the class. Answers are given by
 * tapping word views found by their text or by filling fields. assertRefused taps next and waits
 * for the toast, and finish waits for the transcript. The last test loops over three parts and
 * expects each to refuse moving on when nothing is answered, while keeping the next button
 * visible.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import static com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainJourney.latestToast;
import static com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainJourney.tap;
import static com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainJourney.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The word parts of the second section (types 8 to 14 of section 102). Today's course lists them but
 * keeps them locked until the first section is finished; they are opened with the extras today's
 * course gives the training screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActualTrainWordPartsTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void logIn() {
        ActualTrainJourney.logInNewUser(server);
    }

    private static View page(ActualTrainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_actual).getView();
    }

    private static ActualTrainActivity start(int part, int type, String typeTitle) {
        // Opens the part from the section, the part's place and its type number, without going
        // through today's course list.
        ActualTrainActivity activity = ActualTrainJourney.openLockedPart(102, part, type).get();
        tap(activity, R.id.btn_actual_go);
        assertEquals(typeTitle, ((TextView) activity.findViewById(R.id.tv_actual_type_title)).getText().toString());
        return activity;
    }

    private static List<String> finish(ActualTrainActivity activity) {
        tap(activity, R.id.btn_next_course);
        waitFor("the transcript", () -> activity.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        return ActualTrainJourney.transcriptRows(activity);
    }

    private static void assertRefused(ActualTrainActivity activity) {
        tap(activity, R.id.btn_next_course);
        waitFor("the toast", () -> "请完成题目".equals(latestToast()));
        // The toasts are cleared so that a later assertRefused has to see a new toast, not the one
        // matched here.
        ActualTrainJourney.clearToasts();
    }

    /** The first view under root showing exactly this text. */
    private static View withText(View root, String text) {
        // Searches depth-first in child order, so the first match wins when two views show the
        // same word, and returns null when no view shows it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tapWords(ActualTrainActivity activity, String... words) {
        for (String word : words) {
            View keys = page(activity).findViewById(R.id.flow_layout);
            // Words are searched inside flow_layout when the page has one and over the whole page
            // otherwise, and a word on no view leaves view null, so the click throws.
            View view = withText(keys != null ? keys : page(activity), word);
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLaterSectionsPartsWaitUntilTheFirstSectionIsFinished() {
        TodayCourseActivity course = ActualTrainJourney.openTodayCourse(102, 5);
        RecyclerView list = course.findViewById(R.id.recycl_view_today_course_actual);
        // Today's course lists six parts for section 102.
        assertEquals(6, list.getAdapter().getItemCount());
        // Tapping the second row shows the toast and starts no screen.
        list.getChildAt(1).performClick();
        waitFor("the toast", () -> "之前还有课程未完成".equals(latestToast()));
        assertEquals(null, shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void pickingTheWordsForAPictureNeedsEveryGap() {
        ActualTrainActivity activity = start(1, 8, "看图填词");
        // With one word the question still has a gap, so next is refused, and once bed is added
        // the question counts as right.
        tapWords(activity, "cat");
        assertRefused(activity);
        tapWords(activity, "bed");
        tap(activity, R.id.btn_next_course);
        // Both gaps are filled, with words the transcript marks wrong.
        tapWords(activity, "driving", "bicycle");
        assertEquals("[1.Where is the cat? right, 2.What is he riding? wrong]", finish(activity).toString());
    }

    @Test
    public void spellingWithAnEmptyFieldIsRefusedAndAMisspellingIsWrong() {
        ActualTrainActivity activity = start(2, 9, "单词拼写");
        // With a single field filled next is refused, and both fields are needed to go on.
        ActualTrainJourney.fillBlanks(activity, "drink");
        assertRefused(activity);
        ActualTrainJourney.fillBlanks(activity, "drink", "milk");
        tap(activity, R.id.btn_next_course);
        ActualTrainJourney.fillBlanks(activity, "cat", "bad");
        assertEquals("[1.Spell: breakfast right, 2.Spell: the cat wrong]", finish(activity).toString());
    }

    @Test
    public void linkingWordsScoresTheShareOfRightLinks() {
        ActualTrainActivity activity = start(3, 10, "单词连线");
        // Three pairs leave the question unfinished, while the fourth pair below completes it and
        // the transcript gives it ic_big_perfect.
        tapWords(activity, "apple", "苹果", "bread", "面包", "milk", "牛奶");
        assertRefused(activity);
        tapWords(activity, "egg", "鸡蛋");
        tap(activity, R.id.btn_next_course);
        // These pairs leave the second question at ic_big_retry.
        tapWords(activity, "teacher", "书", "book", "老师", "desk", "桌子");
        List<String> rows = finish(activity);
        assertEquals("[1.Match the fruit and food. level:ic_big_perfect, 2.Match the school words. level:ic_big_retry]", rows.toString());
    }

    @Test
    public void theReadingListeningAndVoiceTestPartsTakeNoAnswerToMoveOn() {
        // Each entry is {part, type}: parts 4, 5 and 6 with types 11, 12 and 14.
        for (int[] part : new int[][]{{4, 11}, {5, 12}, {6, 14}}) {
            ActualTrainActivity activity = ActualTrainJourney.openLockedPart(102, part[0], part[1]).get();
            tap(activity, R.id.btn_actual_go);
            assertRefused(activity);
            // After the refusal the next button is still visible.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_next_course).getVisibility());
        }
    }
}
