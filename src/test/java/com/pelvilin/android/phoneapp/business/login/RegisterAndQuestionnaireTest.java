package com.pelvilin.android.phoneapp.business.login;

import static com.pelvilin.android.phoneapp.business.login.AccountFlows.click;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.login;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.nextScreen;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.register;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitUntil;

import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        LoginActivity loginScreen = login(register(server, "13900000001", "secret1"), "13900000001", "secret1");

        QuestionnaireActivity goal = Robolectric.buildActivity(QuestionnaireActivity.class,
                nextScreen(loginScreen, QuestionnaireActivity.class)).setup().get();
        // Everyday English opens once the courses have arrived.
        waitUntil(() -> goal.findViewById(R.id.rl_living_english).performClick()
                && goal.findViewById(R.id.btn_next_questionnaire).isEnabled());
        click(goal, R.id.btn_next_questionnaire);
        QuestionnaireTypeActivity level = Robolectric.buildActivity(QuestionnaireTypeActivity.class,
                nextScreen(goal, QuestionnaireTypeActivity.class)).setup().get();
        click(level, R.id.rl_img_level_junior);
        click(level, R.id.btn_complish_quest_type);
        RecommendedCourseActivity recommended = Robolectric.buildActivity(RecommendedCourseActivity.class,
                nextScreen(level, RecommendedCourseActivity.class)).setup().get();
        click(recommended, R.id.btn_start_learn);

        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                nextScreen(recommended, MainActivity.class)).setup().get();
        TextView courseName = home.findViewById(R.id.tv_course_name);
        waitUntil(() -> CourseNameType.getCourseTitle(2).equals(courseName.getText().toString()));
    }
}
