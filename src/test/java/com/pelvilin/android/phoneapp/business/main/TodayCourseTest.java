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

import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetLearnContentBeanVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.repository.WordFlashRepository;

import java.util.ArrayList;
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
        assertEquals(101, next.getIntExtra("sectionId", 0));
        TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class, next).setup().get();
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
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
        Activity first = Robolectric.buildActivity(screen, next).setup().get();
        HomeSession.waitFor(() -> true);
        assertFalse(screen.getSimpleName(), first.isFinishing());
        return next;
    }

    private static android.view.View row(TodayCourseActivity today, int position, int id) {
        RecyclerView kernel = today.findViewById(R.id.recycle_view_today_course);
        return kernel.getChildAt(position).findViewById(id);
    }

    @Test
    public void todaysCourseOpensItsCourseDetail() {
        HomeSession.newUserWithCourse(server);
        TodayCourseActivity today = openTodayCourse();
        assertEquals("Lesson1/2", ((TextView) today.findViewById(R.id.tv_lesson_pro)).getText().toString());

        today.findViewById(R.id.btn_course_detail).performClick();
        Intent next = shadowOf(today).getNextStartedActivityForResult().intent;
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, next).setup().get();
        TextView textbook = detail.findViewById(R.id.tv_course_detail_describe1);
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

        outline.getChildAt(2).performClick();
        HomeSession.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未解锁", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_text)).getText().toString());
        assertFalse(detail.isFinishing());
        outline.getChildAt(1).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(200, shadowOf(detail).getResultCode());
        assertEquals(101, shadowOf(detail).getResultIntent().getIntExtra("sectionId", 0));
    }

    @Test
    public void eachKernelPartOpensItsFirstScreenWithTheSection() {
        HomeSession.newUserWithCourse(server);
        TodayCourseActivity today = openTodayCourse();

        Intent learn = open(today, row(today, 0, R.id.linear_layout_course_study), WordFlickerLearnActivity.class);
        assertEquals(101, learn.getIntExtra("sectionId", 0));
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
        words.commitLearnResultObj(token, new WordFlashReqBean(30, false, lastWord, 101, new ArrayList<>())).blockingFirst();
        TodayCourseActivity today = openTodayCourse();

        Intent preview = open(today, row(today, 0, R.id.linear_layout_course_study), PreviewTodayWordsActivity.class);
        // The preview reads the section as a long.
        assertEquals(101L, preview.getLongExtra("sectionId", 0));
    }

    @Test
    public void aThirdWordChallengeOnTheSameDayIsRefused() {
        String token = HomeSession.newUserWithCourse(server);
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
        assertEquals(android.view.View.VISIBLE, notice.getVisibility());
        assertEquals("今日单词频闪挑战次数已用完", notice.getText().toString());
        assertEquals(null, shadowOf(today).getNextStartedActivity());
    }

    @Test
    public void theActualTrainingOpensWithItsPart() {
        HomeSession.newUserWithCourse(server);
        TodayCourseActivity today = openTodayCourse();
        RecyclerView actual = today.findViewById(R.id.recycl_view_today_course_actual);
        HomeSession.waitFor(() -> actual.getChildCount() > 0);

        Intent train = open(today, actual.getChildAt(0), ActualTrainActivity.class);
        assertEquals(101, train.getIntExtra("sectionId", 0));
        assertEquals(1, train.getIntExtra("part", 0));
        assertTrue(train.getIntExtra("type", 0) != 0);
        assertNotNull(train.getSerializableExtra("actualTrainVo"));
    }
}
