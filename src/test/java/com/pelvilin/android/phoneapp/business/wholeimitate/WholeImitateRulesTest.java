/*
 * Checks two rules of the whole-imitation flow. In the older study, pressing next with no
 * recording shows a toast and keeps the same item fragment. Once two challenge results are
 * committed for today through the repository, the course screen's challenge entry shows a used-up
 * notice and starts no activity. Each test signs up its own new user against the class's shared
 * stub backend.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.newUserWithCourse;
import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateReqBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The rules the whole-imitation jobs rest on: no next item without a recording, two challenges a day. */
@RunWith(RobolectricTestRunner.class)
public class WholeImitateRulesTest {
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
    public void theOlderStudyKeepsAnItemUntilItIsRecorded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted so that the only thing missing when next is pressed is the
        // recording itself.
        String token = newUserWithCourse(server);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WholeImitateActivity.class)
                .putExtra("wholeImitate", AppRepository.getWholeImitateRepository().getHolographicImitationDetail(token, 101).blockingFirst())
                .putExtra("sectionId", 101);
        WholeImitateActivity outline = Robolectric.buildActivity(WholeImitateActivity.class, open).setup().get();
        outline.findViewById(R.id.btn_start_study).performClick();
        // The study is built from the intent the outline's start button produced.
        WholeImitateStudyActivity study = Robolectric.buildActivity(WholeImitateStudyActivity.class,
                shadowOf(outline).getNextStartedActivity()).setup().get();
        // Kept so the later assertSame can check that the very same fragment is still shown.
        Fragment first = study.getSupportFragmentManager().findFragmentById(R.id.frame_layout);

        study.findViewById(R.id.btn_next_page).performClick();
        // Lets the looper run 100 ms so that a toast posted with a delay is already showing.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // shows() searches the toast's own view for the text, since the toast carries a custom
        // view.
        assertTrue(WholeImitateTestSupport.shows(ShadowToast.getLatestToast().getView(), "还没有录音哦"));
        assertSame(first, study.getSupportFragmentManager().findFragmentById(R.id.frame_layout));
    }

    @Test
    public void afterTwoChallengesTodayTheChallengeEntryOpensNothing() throws Exception {
        String token = newUserWithCourse(server);
        // The same one-sentence challenge result for section 101 is committed twice. blockingFirst
        // makes each commit finish before the next one.
        for (int i = 0; i < 2; i++) {
            AppRepository.getWholeImitateRepository().commitChallengeResult(token, new WholeImitateReqBean(101, 30,
                    Collections.singletonList(new WholeImitateReqBean.ResultListBean(10151, "Could I have a cup of coffee, please?", 80, "", 2))))
                    .blockingFirst();
        }
        // Built only after both commits are acknowledged, so whatever the course screen loads
        // already includes them.
        TodayCourseActivity today = Robolectric.buildActivity(TodayCourseActivity.class).setup().get();
        WholeImitateStudyNewTest.wholeImitationRow(today).findViewById(R.id.linear_layout_course_challenge).performClick();
        TextView notice = today.findViewById(R.id.tv_challenge_finish);
        // The notice must be visible as soon as the click is handled.
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("今日全息模仿挑战次数已用完", notice.getText().toString());
        // Runs every posted task first, so a start posted after the click would be recorded before
        // the test checks that none happened.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(today).getNextStartedActivity());
    }
}
