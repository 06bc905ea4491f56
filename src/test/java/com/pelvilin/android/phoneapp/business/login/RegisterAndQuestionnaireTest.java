/*
 * Covers the path from registering a new phone, through the two questionnaire screens and the
 * recommended course, to the home screen showing that course. A second test drives
 * QuestionnaireTypeActivity straight from Intent extras: with no course list or an unparsable one
 * it closes, and with a hand-written list it skips locked or absent levels. The stub backend is
 * started once for the class and stopped after it.
 */
package com.pelvilin.android.phoneapp.business.login;

import static com.pelvilin.android.phoneapp.business.login.AccountFlows.click;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.login;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.nextScreen;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.register;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.signedInQuickly;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ListCourseBean;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndQuestionnaireTest {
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
    public void aNewPhoneRegistersAnswersTheQuestionnaireAndLandsOnItsCourse() {
        // register returns the Intent of the login screen that registration opens; login types the
        // credentials there and returns the LoginActivity.
        LoginActivity loginScreen = login(register(server, "13900000001", "secret1"), "13900000001", "secret1");

        QuestionnaireActivity goal = Robolectric.buildActivity(QuestionnaireActivity.class,
                nextScreen(loginScreen, QuestionnaireActivity.class)).setup().get();
        // Everyday English opens once the courses have arrived.
        waitUntil(() -> goal.findViewById(R.id.rl_living_english).performClick()
                && goal.findViewById(R.id.btn_next_questionnaire).isEnabled());
        // The goal screen hands its course list on in the Intent that nextScreen returns, so the
        // level screen is built from that Intent.
        click(goal, R.id.btn_next_questionnaire);
        QuestionnaireTypeActivity level = Robolectric.buildActivity(QuestionnaireTypeActivity.class,
                nextScreen(goal, QuestionnaireTypeActivity.class)).setup().get();
        click(level, R.id.rl_img_level_junior);
        click(level, R.id.btn_complish_quest_type);
        RecommendedCourseActivity recommended = Robolectric.buildActivity(RecommendedCourseActivity.class,
                nextScreen(level, RecommendedCourseActivity.class)).setup().get();
        // The home screen's course title is filled from the network, so the check waits for it;
        // course 2 is the one these choices are expected to lead to.
        click(recommended, R.id.btn_start_learn);

        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                nextScreen(recommended, MainActivity.class)).setup().get();
        TextView courseName = home.findViewById(R.id.tv_course_name);
        waitUntil(() -> CourseNameType.getCourseTitle(2).equals(courseName.getText().toString()));
    }

    @Test
    public void theLevelScreenClosesWithoutCoursesAndStartsOnTheFirstOpenLevel() {
        // Without a course list, or with one that does not parse, the screen closes.
        assertTrue(Robolectric.buildActivity(QuestionnaireTypeActivity.class).setup().get().isFinishing());
        // The list arrives as a JSON string in the courseBeanList extra; a string that is not JSON
        // must close the screen as well.
        assertTrue(Robolectric.buildActivity(QuestionnaireTypeActivity.class,
                new Intent().putExtra("courseBeanList", "not json")).setup().get().isFinishing());

        // Level 1 is locked and no course carries level 4.
        signedInQuickly(server, "13900000002", "secret1");
        // Course 1 (level 1) has isEnable 0, courses 2 and 3 are enabled, and the trailing null
        // element checks that an empty entry does not break parsing.
        String courses = "[{\"id\":1,\"learnGoal\":1,\"englishBasic\":1,\"isEnable\":0},"
                + "{\"id\":2,\"learnGoal\":1,\"englishBasic\":2,\"isEnable\":1},"
                + "{\"id\":3,\"learnGoal\":1,\"englishBasic\":3,\"isEnable\":1},null]";
        QuestionnaireTypeActivity level = Robolectric.buildActivity(QuestionnaireTypeActivity.class,
                new Intent().putExtra("learnGoal", 1).putExtra("courseBeanList", courses)).setup().get();
        // This tap must not pick a course; it shows the tip toast checked next.
        click(level, R.id.rl_img_level_master);
        // The toast uses a custom view, so its text is read from that view's tv_toast rather than
        // from the toast's own text.
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(level.getString(R.string.str_tip_english_business_upgrade), tip.getText().toString());
        // Submitted without a tap, the highlighted level 2 goes on, not the locked level 1.
        click(level, R.id.btn_complish_quest_type);
        Intent recommended = nextScreen(level, RecommendedCourseActivity.class);
        // The recommended screen receives the chosen course as a serialized ListCourseBean; id 2
        // is the first enabled course in the list above.
        assertEquals(2, ((ListCourseBean) recommended.getSerializableExtra("listCourseBean")).getId());
    }
}
