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
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainWrongAnswerVm;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parts whose questions are a choice among pictures or answers (types 1 and 2 of section 101). */
@RunWith(RobolectricTestRunner.class)
public class ActualTrainChoicePartsTest {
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

    /** Taps the choice that is (or is not) the question's answer, as the user picks it on screen. */
    static void choose(ActualTrainActivity activity, int listId, boolean right) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_actual);
        RecyclerView list = fragment.getView().findViewById(listId);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            boolean isAnswer = ((ActualTrainWrongAnswerVm) adapter.getData().get(i)).model.get().getId() == 0;
            if (isAnswer == right) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no such choice");
    }

    /** Expands the newest run of the transcript; gives "n.question" -> right icon shown. */
    static List<String> transcriptRows(ActualTrainActivity activity) {
        RecyclerView transcript = activity.findViewById(R.id.recycle_view_transcript);
        waitFor("the transcript's runs", () -> transcript.getAdapter() != null && transcript.getAdapter().getItemCount() > 1);
        transcript.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        transcript.layout(0, 0, 1080, 4000);
        View run = transcript.findViewHolderForAdapterPosition(1).itemView;
        run.findViewById(R.id.layout_item).performClick();
        RecyclerView children = run.findViewById(R.id.child_recycle_view);
        children.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        children.layout(0, 0, 1080, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < children.getAdapter().getItemCount(); i++) {
            View row = children.findViewHolderForAdapterPosition(i).itemView;
            ImageView level = row.findViewById(R.id.iv_item_level);
            int icon = shadowOf(level.getDrawable()).getCreatedFromResId();
            rows.add(((TextView) row.findViewById(R.id.tv_question)).getText() + " "
                    + (icon == R.drawable.ic_actual_train_right ? "right" : icon == R.drawable.ic_actual_train_error ? "wrong" : "level:" + activity.getResources().getResourceEntryName(icon)));
        }
        return rows;
    }

    @Test
    public void listeningToAVoiceAndPickingTheSceneEndsOnTheTranscript() {
        ActualTrainActivity activity = ActualTrainJourney.openActualPart(0).get();
        assertEquals("Where are they?", ((TextView) activity.findViewById(R.id.tv_challenge_title)).getText().toString());

        tap(activity, R.id.btn_actual_go);
        assertEquals("听语音选场景", ((TextView) activity.findViewById(R.id.tv_actual_type_title)).getText().toString());
        tap(activity, R.id.btn_next_course);
        waitFor("the toast", () -> "请完成题目".equals(ActualTrainJourney.latestToast()));

        choose(activity, R.id.recycle_view_voice_scene, true);
        tap(activity, R.id.btn_next_course);
        assertEquals(activity.getString(R.string.push_result), ((TextView) activity.findViewById(R.id.btn_next_course)).getText().toString());
        choose(activity, R.id.recycle_view_voice_scene, false);
        tap(activity, R.id.btn_next_course);

        waitFor("the transcript", () -> activity.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next_course).getVisibility());
        List<String> rows = transcriptRows(activity);
        assertEquals("[1.Listen: where are they? right, 2.Listen: where is the man? wrong]", rows.toString());
    }

    @Test
    public void choosingTheAnswerToAVoiceOrAPictureIsMarkedOnTheTranscript() {
        ActualTrainActivity activity = ActualTrainJourney.openActualPart(1).get();
        tap(activity, R.id.btn_actual_go);
        assertEquals("根据语音/图片选答案", ((TextView) activity.findViewById(R.id.tv_actual_type_title)).getText().toString());

        choose(activity, R.id.recycle_view_voice_result, false);
        choose(activity, R.id.recycle_view_voice_result, true);
        tap(activity, R.id.btn_next_course);
        choose(activity, R.id.recycle_view_voice_result, false);
        tap(activity, R.id.btn_next_course);

        waitFor("the transcript", () -> activity.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        assertEquals("[1.What does the woman want? right, 2.What is in the picture? wrong]", transcriptRows(activity).toString());
    }

    /** Fills the blanks of the sentence in order, tapping each blank and typing its word. */
    static void fillBlanks(ActualTrainActivity activity, String... words) {
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_actual).getView();
        TextView sentence = page.findViewById(R.id.tv_content);
        android.widget.EditText input = page.findViewById(R.id.et_input);
        android.text.Spanned text = (android.text.Spanned) sentence.getText();
        android.text.style.ClickableSpan[] blanks = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        java.util.Arrays.sort(blanks, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (int i = 0; i < words.length; i++) {
            blanks[i].onClick(sentence);
            input.setText(words[i]);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fillingTheGapsOfWhatWasHeardNeedsEveryGapAndTheRightWords() {
        ActualTrainActivity activity = ActualTrainJourney.openActualPart(6).get();
        tap(activity, R.id.btn_actual_go);
        assertEquals("听语音填空", ((TextView) activity.findViewById(R.id.tv_actual_type_title)).getText().toString());

        fillBlanks(activity, "is");
        tap(activity, R.id.btn_next_course);
        waitFor("the toast", () -> "请完成题目".equals(ActualTrainJourney.latestToast()));
        fillBlanks(activity, "is", "park");
        tap(activity, R.id.btn_next_course);
        fillBlanks(activity, "likes", "coffee");
        tap(activity, R.id.btn_next_course);

        waitFor("the transcript", () -> activity.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        assertEquals("[1.Where is he going? right, 2.What does she like? wrong]", transcriptRows(activity).toString());
    }
}
