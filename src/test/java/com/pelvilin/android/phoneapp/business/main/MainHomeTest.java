/*
 * Checks MainActivity's home screen against a stub backend that is started once for the class. A
 * fresh user with a course commits one learnt word, then sees the course name, the progress bars,
 * the drawer header and the word-book count. A user without a course is sent to
 * QuestionnaireActivity from the custom-course label.
 */
package com.pelvilin.android.phoneapp.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.TestAccounts;
import com.pelvilin.android.phoneapp.business.login.QuestionnaireActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {
    /**
     * One instance serves every test of the class: it is started once before them and stopped once
     * after them.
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
    public void aNewUserLandsOnTheHomeScreenWithTheChosenCourse() {
        String token = HomeSession.newUserWithCourse(server);
        List<WordFlashReqBean.ResultListBean> results = new ArrayList<>();
        results.add(new WordFlashReqBean.ResultListBean("apple", true, "apple", "apple", 101));
        // blockingFirst waits for the server's answer, so the word is committed before the home
        // screen loads its progress.
        AppRepository.getWordFlashRepository().commitLearnResult(token, new WordFlashReqBean(20, true, 101, 101, results)).blockingFirst();
        MainActivity main = HomeSession.openHome();

        assertEquals("生活英语·零基础", ((TextView) main.findViewById(R.id.tv_course_name)).getText().toString());
        // Only words were studied: the vocabulary bar is full, voice and syntax stay empty.
        assertEquals(100, ((HorProgressView) main.findViewById(R.id.progress_bar_voc)).getProgress());
        assertEquals(0, ((HorProgressView) main.findViewById(R.id.progress_bar_voice)).getProgress());
        // The drawer: the user's name in its header, and the word book holding the word learnt.
        String nickname = AppRepository.getPersonalCenterRepository().getPersonalInfo(token).blockingFirst().getNickname();
        ListView menu = main.findViewById(R.id.navigation_list_view);
        // Adapter position 0 is the drawer header; building it with a null convertView gives a
        // fresh view to search.
        ViewGroup header = (ViewGroup) menu.getAdapter().getView(0, null, menu);
        List<String> headerTexts = new ArrayList<>();
        // Only direct TextView children are collected, so text nested deeper in the header is not
        // seen.
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof TextView) {
                headerTexts.add(((TextView) header.getChildAt(i)).getText().toString());
            }
        }
        assertTrue(headerTexts.toString(), headerTexts.contains(nickname));
        // Position 1 is the word-book entry; its count is awaited with waitFor rather than read at
        // once.
        HomeSession.waitFor(() -> "1".equals(((TextView) menu.getAdapter().getView(1, null, menu).findViewById(R.id.tv_item_value)).getText().toString()));
    }

    @Test
    public void aUserWithoutACourseOpensTheQuestionnaireFromTheCustomCourseLabel() {
        TestAccounts.signIn(server, "13900019001");
        // Built directly, unlike the first test, which goes through HomeSession.openHome.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeSession.waitFor(() -> main.findViewById(R.id.btn_custom_course).getVisibility() == View.VISIBLE);
        // The label fills the middle of the button.
        main.findViewById(R.id.tv_custom_course).performClick();
        assertEquals(QuestionnaireActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
