/*
 * Drives the training screen through the first section's choose-and-fill parts as a user would,
 * from opening a part to the finished transcript. One backend server runs for the whole class, and
 * each test logs in a fresh user before it opens a part by its row with ActualTrainJourney. Each
 * test answers its first question, moves on, answers the second, then waits for the finish panel
 * and compares the transcript rows. The last answer given to a question is the one the transcript
 * marks. The first test also taps share and checks the screen that share starts.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import static com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainJourney.tap;
import static com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainJourney.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainWrongAnswerVm;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parts answered by choosing or filling in what was heard or seen (types 1, 2 and 7 of section 101), and the share of the result. */
@RunWith(RobolectricTestRunner.class)
public class ActualTrainListeningPartsTest {
    /**
     * Started once before the first test and stopped after the last, so every test in the class
     * talks to the same server.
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

    @Before
    public void logIn() {
        // A new user for each test keeps one test's progress from carrying over to the next.
        ActualTrainJourney.logInNewUser(server);
    }

    /** Taps the choice that is (or is not) the question's answer, as the user picks it on screen. */
    static void choose(ActualTrainActivity activity, int listId, boolean right) {
        // The question's list lives in the fragment shown in the frame layout, not among the
        // activity's own views.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_actual);
        RecyclerView list = fragment.getView().findViewById(listId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The choice whose model id is 0 counts as the answer, so right=true clicks the first
            // such choice in list order and right=false clicks the first other one.
            boolean isAnswer = ((ActualTrainWrongAnswerVm) adapter.getData().get(i)).model.get().getId() == 0;
            if (isAnswer == right) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Runs the main looper so the click's effects land before the caller's next step.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when no item matches, for example right=false on a list in which every id is 0.
        throw new AssertionError("no such choice");
    }

    @Test
    public void listeningToAVoiceAndPickingTheSceneEndsOnTheTranscript() {
        ActualTrainActivity activity = ActualTrainJourney.openActualPart(0).get();
        assertEquals("Where are they?", ((TextView) activity.findViewById(R.id.tv_challenge_title)).getText().toString());

        tap(activity, R.id.btn_actual_go);
        assertEquals("听语音选场景", ((TextView) activity.findViewById(R.id.tv_actual_type_title)).getText().toString());
        // Tapping next before choosing anything brings up the toast instead of moving on.
        tap(activity, R.id.btn_next_course);
        waitFor("the toast", () -> "请完成题目".equals(ActualTrainJourney.latestToast()));

        choose(activity, R.id.recycle_view_voice_scene, true);
        tap(activity, R.id.btn_next_course);
        // After the first answer the next button shows the push_result text, so the second
        // question is the last and the next tap hands the answers in.
        assertEquals(activity.getString(R.string.push_result), ((TextView) activity.findViewById(R.id.btn_next_course)).getText().toString());
        choose(activity, R.id.recycle_view_voice_scene, false);
        tap(activity, R.id.btn_next_course);

        waitFor("the transcript", () -> activity.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        // Once the transcript shows, the next button is gone and takes no space.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next_course).getVisibility());
        List<String> rows = ActualTrainJourney.transcriptRows(activity);
        assertEquals("[1.Listen: where are they? right, 2.Listen: where is the man? wrong]", rows.toString());

        View card = activity.findViewById(R.id.layout_share);
        assertEquals("听语音选场景实战训练已完成", ((TextView) card.findViewById(R.id.tv_study_title)).getText().toString());
        tap(activity, R.id.tv_share);
        android.content.Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.pelvilin.android.phoneapp.business.share.StudyShareActivity.class.getName(), share.getComponent().getClassName());
        // The shared picture must exist on disk with at least one byte, not only as a path.
        assertTrue(new java.io.File(share.getStringExtra("filePath")).length() > 0);
    }

    @Test
    public void choosingTheAnswerToAVoiceOrAPictureIsMarkedOnTheTranscript() {
        ActualTrainActivity activity = ActualTrainJourney.openActualPart(1).get();
        tap(activity, R.id.btn_actual_go);
        assertEquals("根据语音/图片选答案", ((TextView) activity.findViewById(R.id.tv_actual_type_title)).getText().toString());

        // Wrong then right on the same question, which the transcript marks right, so only the
        // last choice counts.
        choose(activity, R.id.recycle_view_voice_result, false);
        choose(activity, R.id.recycle_view_voice_result, true);
        tap(activity, R.id.btn_next_course);
        choose(activity, R.id.recycle_view_voice_result, false);
        tap(activity, R.id.btn_next_course);

        waitFor("the transcript", () -> activity.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        assertEquals("[1.What does the woman want? right, 2.What is in the picture? wrong]", ActualTrainJourney.transcriptRows(activity).toString());
    }

    @Test
    public void fillingTheGapsOfWhatWasHeardNeedsEveryGapAndTheRightWords() {
        ActualTrainActivity activity = ActualTrainJourney.openActualPart(6).get();
        tap(activity, R.id.btn_actual_go);
        assertEquals("听语音填空", ((TextView) activity.findViewById(R.id.tv_actual_type_title)).getText().toString());

        // With only one of the two gaps filled, the screen shows the toast and stays on the
        // question.
        ActualTrainJourney.fillBlanks(activity, "is");
        tap(activity, R.id.btn_next_course);
        waitFor("the toast", () -> "请完成题目".equals(ActualTrainJourney.latestToast()));
        ActualTrainJourney.fillBlanks(activity, "is", "park");
        tap(activity, R.id.btn_next_course);
        // Both gaps are filled, but with words the transcript marks wrong.
        ActualTrainJourney.fillBlanks(activity, "likes", "coffee");
        tap(activity, R.id.btn_next_course);

        waitFor("the transcript", () -> activity.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        assertEquals("[1.Where is he going? right, 2.What does she like? wrong]", ActualTrainJourney.transcriptRows(activity).toString());
    }
}
