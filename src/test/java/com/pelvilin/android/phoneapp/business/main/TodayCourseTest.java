/*
 * Exercises TodayCourseActivity against a stub backend started once for the class. It covers the
 * screens each kernel row and the actual-training list open, with the extras they carry. It also
 * covers the bottom button walking every step of section 101 until section 102 opens, the
 * outline's locked and unlocked sections, and the preview and third-challenge cases. Results are
 * committed straight through AppRepository with blockingFirst in place of the learning screens.
 * Each check then builds a fresh TodayCourseActivity so it loads what the server now reports.
 * Before a click, helpers drain the started-activity queue so the intent read afterwards is the
 * one that click started.
 */
package com.pelvilin.android.phoneapp.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainActivity;
import com.pelvilin.android.phoneapp.business.coursedetail.CourseDetailActivity;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveChallengeActivity;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveStudySyntacticInterpretationActivity;
import com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateChallegeActivity;
import com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.PreviewTodayWordsActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.WordFlickerChallegeActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.WordFlickerLearnActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptBody;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyDetailVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateReqBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyBody;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetLearnContentBeanVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.repository.WordFlashRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TodayCourseTest {
    /**
     * One instance serves every test of the class.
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

    /** Home, "start now", and today's course as the user sees it loaded. */
    private static TodayCourseActivity openTodayCourse() {
        MainActivity main = HomeSession.openHome();
        main.findViewById(R.id.btn_start_now).performClick();
        Intent next = HomeSession.nextStarted(main);
        assertEquals(TodayCourseActivity.class.getName(), next.getComponent().getClassName());
        // The check covers what MainActivity passes; for a new user the start button is expected
        // to open section 101.
        assertEquals(101, next.getIntExtra("sectionId", 0));
        TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class, next).setup().get();
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        // The three rows are the word, sentence and thought kernels, at positions 0, 1 and 2 as
        // row() addresses them.
        HomeSession.waitFor(() -> kernel.getChildCount() == 3);
        return today;
    }

    /** Clicks a view of today's course and opens the first screen it starts. */
    private static Intent open(TodayCourseActivity today, android.view.View view, Class<? extends Activity> screen) {
        // What the screens opened before started themselves is not this click's.
        while (shadowOf(today).getNextStartedActivity() != null) {
        }
        view.performClick();
        Intent next = HomeSession.nextStarted(today);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the same intent, and the isFinishing assertion below checks
        // that it stays open with those extras.
        Activity first = Robolectric.buildActivity(screen, next).setup().get();
        HomeSession.waitFor(() -> true);
        assertFalse(screen.getSimpleName(), first.isFinishing());
        return next;
    }

    private static android.view.View row(TodayCourseActivity today, int position, int id) {
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        // getChildAt counts laid-out children only, so the position must be a row on screen;
        // openTodayCourse has waited for all three.
        return kernel.getChildAt(position).findViewById(id);
    }

    /** Today's course of the section loaded afresh (as on coming back to it), then its bottom button. */
    private static Intent pressNext(int sectionId) {
        // A fresh activity per call loads today's course again, so each press sees the progress
        // committed just before it.
        TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class,
                new Intent().putExtra("sectionId", sectionId)).setup().get();
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        HomeSession.waitFor(() -> kernel.getChildCount() == 3);
        // Drains intents started while the screen loaded, so the intent returned is the bottom
        // button's.
        while (shadowOf(today).getNextStartedActivity() != null) {
        }
        today.findViewById(R.id.btn_next_course).performClick();
        return HomeSession.nextStarted(today);
    }

    private static boolean opens(Class<? extends Activity> screen, Intent intent) {
        return screen.getName().equals(intent.getComponent().getClassName());
    }

    /** The sentence study's commit, as WholeImitateStudyNewActivity sends it on leaving. */
    private static void studySentences(int seconds, int goal) {
        // The goal travels in finishTime and the time spent in duration; the main test commits
        // half and then all of the goal.
        WholeImitateStudyBody body = new WholeImitateStudyBody();
        body.setSectionId(101);
        body.setDuration(seconds);
        body.setFinishTime(goal);
        AppRepository.getWholeImitateRepository().commitWholeImitateResultNew(body).blockingFirst();
    }

    @Test
    public void theBottomButtonLeadsThroughSectionOneIntoSectionTwo() {
        String token = HomeSession.newUserWithCourse(server);
        // Word flash learning: each batch the button opens is learnt and committed from its preview.
        Intent screen = pressNext(101);
        assertTrue(opens(WordFlickerLearnActivity.class, screen));
        while (opens(WordFlickerLearnActivity.class, screen)) {
            // Each batch arrives as JSON in the extra, and a TypeToken is needed because a generic
            // List's element type is lost at runtime.
            List<WordFlickerGetLearnContentBeanVo> batch = new Gson().fromJson(screen.getStringExtra("wordFlickerGetLearnContentBeanVoList"),
                    new TypeToken<List<WordFlickerGetLearnContentBeanVo>>() { }.getType());
            List<WordFlashReqBean.ResultListBean> grasped = new ArrayList<>();
            for (WordFlickerGetLearnContentBeanVo word : batch) {
                // Every word of the batch is committed with its own id, so the next press reaches
                // the following batch or, after the last one, the challenge.
                grasped.add(new WordFlashReqBean.ResultListBean(null, true, word.getEnglish(), "", word.getId()));
            }
            AppRepository.getWordFlashRepository().commitLearnResult(token, new WordFlashReqBean(20, true, -1, 101, grasped)).blockingFirst();
            screen = pressNext(101);
        }
        // The loop above runs as many batches as the section holds and ends only when the button
        // stops opening WordFlickerLearnActivity.
        assertTrue(opens(WordFlickerChallegeActivity.class, screen));
        // One challenge commit is enough for the button to move on to the sentence study.
        AppRepository.getWordFlashRepository().commitChallengeResult(token, new WordFlashReqBean(10, true, null, 101,
                Collections.singletonList(new WordFlashReqBean.ResultListBean("?", false, "apple", "", 101)))).blockingFirst();

        // The sentence study left halfway does not count; a second visit reaching the goal does.
        screen = pressNext(101);
        assertTrue(opens(WholeImitateStudyNewActivity.class, screen));
        // With a goal of 60, the first visit commits 30 and the button reopens the study; the
        // second commits 60 and the button moves to the challenge. An odd goal such as 45 commits
        // 22 first, by integer division.
        int goal = screen.getIntExtra("accomplish_time", 0);
        studySentences(goal / 2, goal);
        screen = pressNext(101);
        assertTrue(opens(WholeImitateStudyNewActivity.class, screen));
        // The half-time visit is not lost: it comes back as the duration extra on the next
        // opening.
        assertEquals(goal / 2, screen.getIntExtra("duration", 0));
        studySentences(goal, goal);
        screen = pressNext(101);
        assertTrue(opens(WholeImitateChallegeActivity.class, screen));
        AppRepository.getWholeImitateRepository().commitChallengeResult(token, new WholeImitateReqBean(101, 30, Collections.singletonList(
                new WholeImitateReqBean.ResultListBean(10151, "Could I have a cup of coffee, please?", 80, "", 2)))).blockingFirst();

        screen = pressNext(101);
        assertTrue(opens(ThoughtMoveStudySyntacticInterpretationActivity.class, screen));
        ThoughMoveResultBody study = new ThoughMoveResultBody();
        study.setSectionId(101);
        study.setDuration(40);
        study.setFinish(true);
        ArrayList<ThoughMoveResultBody.ThoughtMoveResultDetailBody> built = new ArrayList<>();
        // Every sentence is marked right, and setProgressId is overwritten on each pass, so it
        // ends as the last sentence's id.
        for (ThoughtMoveStudyDetailVo sentence : ((ThoughtMoveStudyVo) screen.getSerializableExtra("thoughtMoveStudy")).getSentenceList()) {
            ThoughMoveResultBody.ThoughtMoveResultDetailBody result = new ThoughMoveResultBody.ThoughtMoveResultDetailBody();
            result.setSentenceId(sentence.getId());
            result.setRight(true);
            built.add(result);
            study.setProgressId(sentence.getId());
        }
        study.setResultList(built);
        AppRepository.getThoughtMoveRepository().commitThoughtMoveStudyTranscript(study).blockingFirst();
        screen = pressNext(101);
        assertTrue(opens(ThoughtMoveChallengeActivity.class, screen));
        ThoughMoveResultBody challenge = new ThoughMoveResultBody();
        challenge.setSectionId(101);
        challenge.setDuration(12);
        // The challenge reuses the study's result list.
        challenge.setResultList(built);
        AppRepository.getThoughtMoveRepository().commitThoughtMoveChallengeTranscript(challenge).blockingFirst();

        for (int part = 1; part <= 2; part++) {
            screen = pressNext(101);
            assertTrue(opens(ActualTrainActivity.class, screen));
            // The part extra follows the pass, first 1 and then 2; only the first question of each
            // part is answered.
            assertEquals(part, screen.getIntExtra("part", 0));
            ActualTrainVo training = (ActualTrainVo) screen.getSerializableExtra("actualTrainVo");
            ActualTrainCallBackBean answer = new ActualTrainCallBackBean();
            answer.setQuestionId(training.getQuestionList().get(0).getId());
            answer.setRight(true);
            answer.setScore(90);
            ActualTrainTranscriptBody transcript = new ActualTrainTranscriptBody();
            transcript.setActualTrainId(training.getId());
            transcript.setDuration(30);
            transcript.setActualTrainResultList(Collections.singletonList(answer));
            AppRepository.getActualTrainRepository().commitActualTrainTranscript(transcript).blockingFirst();
        }

        // 立即学习 now opens section 2, and the outline has it unlocked; section 1 keeps its steps.
        MainActivity main = HomeSession.openHome();
        main.findViewById(R.id.btn_start_now).performClick();
        Intent next = HomeSession.nextStarted(main);
        assertEquals(102, next.getIntExtra("sectionId", 0));
        TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class, next).setup().get();
        HomeSession.waitFor(() -> "Lesson2/2".equals(((TextView) today.findViewById(R.id.tv_lesson_pro)).getText().toString()));
        today.findViewById(R.id.btn_course_detail).performClick();
        // The outline was started for result, so its intent is read from the for-result queue.
        CourseDetailActivity outline = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(today).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView sections = outline.findViewById(R.id.recycle_view_course_detail);
        HomeSession.waitFor(() -> sections.getChildCount() == 3);
        // Child 2 is section 102, after the header at child 0; it now opens and hands back its id
        // instead of showing the locked toast.
        sections.getChildAt(2).performClick();
        assertTrue(outline.isFinishing());
        assertEquals(102, shadowOf(outline).getResultIntent().getIntExtra("sectionId", 0));
        // Eight finished steps: word learn and challenge, sentence study and challenge, thought
        // study and challenge, and two training parts.
        assertEquals(8, AppRepository.getHomeIndexRepository().getTodayCourse(101).blockingFirst().getSectionProgress().getFinishNum());
    }

    @Test
    public void todaysCourseOpensItsCourseDetail() {
        HomeSession.newUserWithCourse(server);
        TodayCourseActivity today = openTodayCourse();
        // Lesson1/2 here, against Lesson2/2 once section 102 opens in the first test.
        assertEquals("Lesson1/2", ((TextView) today.findViewById(R.id.tv_lesson_pro)).getText().toString());

        today.findViewById(R.id.btn_course_detail).performClick();
        Intent next = shadowOf(today).getNextStartedActivityForResult().intent;
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        TextView textbook = detail.findViewById(R.id.tv_course_detail_describe1);
        // The describe text is awaited rather than read at once, since it fills in after the
        // detail loads.
        HomeSession.waitFor(() -> textbook != null && textbook.getText().length() > 0);
        assertEquals("Everyday English: Starter", textbook.getText().toString());
    }

    @Test
    public void onTheFirstDayOnlyTheFirstSectionOfTheOutlineOpens() {
        HomeSession.newUserWithCourse(server);
        TodayCourseActivity today = openTodayCourse();
        today.findViewById(R.id.btn_course_detail).performClick();
        Intent next = shadowOf(today).getNextStartedActivityForResult().intent;
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        RecyclerView outline = detail.findViewById(R.id.recycle_view_course_detail);
        // Child 0 is the outline's header; the two sections follow.
        HomeSession.waitFor(() -> outline.getChildCount() == 3);

        // Section 102 is still locked for a new user: a toast appears and the outline stays open.
        outline.getChildAt(2).performClick();
        HomeSession.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未解锁", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_text)).getText().toString());
        assertFalse(detail.isFinishing());
        outline.getChildAt(1).performClick();
        assertTrue(detail.isFinishing());
        // The outline answers with result code 200, not Activity.RESULT_OK, and puts the chosen
        // section in sectionId.
        assertEquals(200, shadowOf(detail).getResultCode());
        assertEquals(101, shadowOf(detail).getResultIntent().getIntExtra("sectionId", 0));
    }

    @Test
    public void eachKernelPartOpensItsFirstScreenWithTheSection() {
        HomeSession.newUserWithCourse(server);
        TodayCourseActivity today = openTodayCourse();

        // Rows 0, 1 and 2 each hold a study part and a challenge part; open() clears earlier
        // intents before each click.
        Intent learn = open(today, row(today, 0, R.id.linear_layout_course_study), WordFlickerLearnActivity.class);
        assertEquals(101, learn.getIntExtra("sectionId", 0));
        // The word list travels as a JSON string, so finding "apple" in it shows the batch was
        // passed.
        assertTrue(learn.getStringExtra("wordFlickerGetLearnContentBeanVoList").contains("apple"));
        Intent challenge = open(today, row(today, 0, R.id.linear_layout_course_challenge), WordFlickerChallegeActivity.class);
        assertNotNull(challenge.getSerializableExtra("wordFlickerGetChallengeContentBean"));

        Intent whole = open(today, row(today, 1, R.id.linear_layout_course_study), WholeImitateStudyNewActivity.class);
        assertEquals(101, whole.getIntExtra("sectionId", 0));
        assertNotNull(whole.getSerializableExtra("wholeValues"));
        Intent wholeChallenge = open(today, row(today, 1, R.id.linear_layout_course_challenge), WholeImitateChallegeActivity.class);
        assertNotNull(wholeChallenge.getSerializableExtra("wholeImitateGetChallengeDetailBean"));

        Intent thought = open(today, row(today, 2, R.id.linear_layout_course_study), ThoughtMoveStudySyntacticInterpretationActivity.class);
        assertNotNull(thought.getSerializableExtra("thoughtMoveStudy"));
        assertEquals(101, thought.getIntExtra("sectionId", 0));
        Intent thoughtChallenge = open(today, row(today, 2, R.id.linear_layout_course_challenge), ThoughtMoveChallengeActivity.class);
        assertNotNull(thoughtChallenge.getSerializableExtra("thoughtMoveChallenge"));
    }

    @Test
    public void wordsLearntUpToTheLastOneOpenThePreviewInstead() {
        String token = HomeSession.newUserWithCourse(server);
        WordFlashRepository words = AppRepository.getWordFlashRepository();
        List<WordFlickerGetLearnContentBeanVo> batch = words.getLearnContent(token, 101).blockingFirst();
        Object lastWord = batch.get(batch.size() - 1).getId();
        // Committing progress up to the last word of the first batch, with no results, makes the
        // word study open the preview instead.
        words.commitLearnResultObj(token, new WordFlashReqBean(30, false, lastWord, 101, new ArrayList<>())).blockingFirst();
        TodayCourseActivity today = openTodayCourse();

        Intent preview = open(today, row(today, 0, R.id.linear_layout_course_study), PreviewTodayWordsActivity.class);
        // The preview reads the section as a long.
        assertEquals(101L, preview.getLongExtra("sectionId", 0));
    }

    @Test
    public void aThirdWordChallengeOnTheSameDayIsRefused() {
        String token = HomeSession.newUserWithCourse(server);
        // Two challenges are committed first, so the click below is the third of the day.
        for (int i = 0; i < 2; i++) {
            List<WordFlashReqBean.ResultListBean> answers = new ArrayList<>();
            answers.add(new WordFlashReqBean.ResultListBean("?", false, "apple", "", 101));
            AppRepository.getWordFlashRepository().commitChallengeResult(token, new WordFlashReqBean(10, true, null, 101, answers)).blockingFirst();
        }
        TodayCourseActivity today = openTodayCourse();
        while (shadowOf(today).getNextStartedActivity() != null) {
        }

        row(today, 0, R.id.linear_layout_course_challenge).performClick();
        TextView notice = today.findViewById(R.id.tv_challenge_finish);
        // The refusal is shown on the screen itself, and no screen is started.
        assertEquals(android.view.View.VISIBLE, notice.getVisibility());
        assertEquals("今日单词频闪挑战次数已用完", notice.getText().toString());
        assertEquals(null, shadowOf(today).getNextStartedActivity());
    }

    @Test
    public void theActualTrainingOpensWithItsPart() {
        HomeSession.newUserWithCourse(server);
        TodayCourseActivity today = openTodayCourse();
        // Actual training lives in a separate RecyclerView from the kernel rows and is awaited on
        // its own.
        RecyclerView actual = today.findViewById(R.id.recycl_view_today_course_actual);
        HomeSession.waitFor(() -> actual.getChildCount() > 0);

        Intent train = open(today, actual.getChildAt(0), ActualTrainActivity.class);
        assertEquals(101, train.getIntExtra("sectionId", 0));
        assertEquals(1, train.getIntExtra("part", 0));
        // Only that a type is set is checked, not which one.
        assertTrue(train.getIntExtra("type", 0) != 0);
        assertNotNull(train.getSerializableExtra("actualTrainVo"));
    }
}
