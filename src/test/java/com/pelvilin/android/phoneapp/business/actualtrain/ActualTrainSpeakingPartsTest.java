/*
 * Drives the training screen through the speaking parts and reads the levels that the transcript
 * gives each spoken answer. Before each test a fresh user logs in, the recording and storage
 * permissions are granted, and two one-second tones are written to a temporary folder: one loud
 * and one silent. speak sets the phoneapp.speech.wav property to one of these files, toggles the
 * record button and waits until the page reacts. start and finish open a part and collect its
 * transcript. Each test speaks the loud file for the first question and the silent file for the
 * second, then expects the first row above the retry level and the second at it.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import static com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainJourney.tap;
import static com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainJourney.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Parts answered by speaking (types 3 to 6 of section 101), scored from the recording. */
@RunWith(RobolectricTestRunner.class)
public class ActualTrainSpeakingPartsTest {
    private static BackendServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Rebuilt before each test inside the TemporaryFolder rule's folder, which the rule deletes
     * afterwards.
     */
    private File loud;
    private File silent;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void logIn() throws IOException {
        ActualTrainJourney.logInNewUser(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loud = wav("loud.wav", 1.0);
        silent = wav("silent.wav", 0.0);
    }

    @After
    public void clearRecording() {
        // Cleared so that a path set in one test is not left set for the next.
        System.clearProperty("phoneapp.speech.wav");
    }

    /** One second of 16 kHz mono 16-bit PCM, a 440 Hz tone at the given loudness. */
    private File wav(String name, double loudness) throws IOException {
        int samples = 16000;
        // A 44-byte header plus 2 bytes per sample: 44 + 16000 × 2 = 32044 bytes, little-endian as
        // WAV requires.
        ByteBuffer data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 more header bytes plus 32000
        // data bytes.
        data.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // A 16-byte PCM fmt chunk: format 1, one channel, 16000 samples a second, 32000 bytes a
        // second (16000 × 2), 2 bytes per frame and 16 bits per sample.
        data.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16);
        data.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // The peak is loudness × 0.5 × 32767, about 16383 for the loud file and 0 at every
            // sample for the silent one, and sample 0 is 0 in both.
            data.putShort((short) (loudness * 0.5 * Math.sin(2 * Math.PI * 440 * i / 16000) * 32767));
        }
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }
        return file;
    }

    private static View page(ActualTrainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_actual).getView();
    }

    /** Holds the record button down while the recording plays, then waits for the engine's score. */
    static void speak(ActualTrainActivity activity, File recording) {
        System.setProperty("phoneapp.speech.wav", recording.getAbsolutePath());
        View page = page(activity);
        CompoundButton record = page.findViewById(R.id.iv_record);
        RecyclerView list = page.findViewById(R.id.recycle_view_see_video);
        // The item count and the latest dialog are taken before recording so the wait can spot any
        // of three outcomes: a new row in the list, a disabled record button, or a new dialog.
        int before = list.getAdapter().getItemCount();
        Dialog dialogBefore = ShadowDialog.getLatestDialog();
        record.setChecked(true);
        // Idling between the two state changes lets the work triggered by checking run before the
        // button is released.
        shadowOf(Looper.getMainLooper()).idle();
        record.setChecked(false);
        waitFor("the score", () -> list.getAdapter().getItemCount() != before || !record.isEnabled()
                || ShadowDialog.getLatestDialog() != dialogBefore);
    }

    private static ActualTrainActivity start(int row, String typeTitle) {
        ActualTrainActivity activity = ActualTrainJourney.openActualPart(row).get();
        // Waits until no dialog from opening the part is still showing before going on.
        waitFor("the speech engine", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        tap(activity, R.id.btn_actual_go);
        assertEquals(typeTitle, ((TextView) activity.findViewById(R.id.tv_actual_type_title)).getText().toString());
        return activity;
    }

    private static List<String> finish(ActualTrainActivity activity) {
        tap(activity, R.id.btn_next_course);
        waitFor("the transcript", () -> activity.findViewById(R.id.ll_finish).getVisibility() == View.VISIBLE);
        return ActualTrainJourney.transcriptRows(activity);
    }

    private static void assertLevels(List<String> rows, String first, String second) {
        assertEquals(2, rows.size());
        // The first row must carry a level other than the retry one, and rows.toString() serves as
        // the failure message.
        assertTrue(rows.toString(), rows.get(0).startsWith(first + " level:"));
        assertFalse(rows.toString(), rows.get(0).endsWith("ic_big_retry"));
        // The second row must be exactly its title followed by the retry level.
        assertEquals(second + " level:ic_big_retry", rows.get(1));
    }

    @Test
    public void oralPracticeScoresEachSpokenAnswer() {
        ActualTrainActivity activity = start(2, "口语练习");
        tap(activity, R.id.btn_next_course);
        // Tapping next with nothing recorded shows the toast instead of moving on.
        waitFor("the toast", () -> "请完成题目".equals(ActualTrainJourney.latestToast()));
        speak(activity, loud);
        tap(activity, R.id.btn_next_course);
        speak(activity, silent);
        assertLevels(finish(activity), "1.Answer Tom's greeting.", "2.Answer Amy's question.");
    }

    @Test
    public void aSpokenAnswerToAVideoIsScored() {
        ActualTrainActivity activity = start(3, "看视频回答问题");
        speak(activity, loud);
        tap(activity, R.id.btn_next_course);
        speak(activity, silent);
        assertLevels(finish(activity), "1.Watch and answer: when do you get up?", "2.Watch and answer: what do you eat?");
    }

    @Test
    public void aLowSceneScoreOffersOneRetry() {
        ActualTrainActivity activity = start(4, "情景实战");
        speak(activity, silent);
        // The silent answer brings up a dialog titled with score_low_title, and confirming it lets
        // the same question be recorded again.
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.score_low_title), ((TextView) retry.findViewById(R.id.tv_confirm_title)).getText().toString());
        retry.findViewById(R.id.tv_confirm).performClick();
        speak(activity, loud);
        tap(activity, R.id.btn_next_course);

        speak(activity, silent);
        // Cancel is taken for the second low score, so that question keeps the retry level.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertLevels(finish(activity), "1.Order a drink.", "2.Pay the bill.");
    }

    @Test
    public void dubbingScoresEverySentenceOfTheQuestion() {
        ActualTrainActivity activity = start(5, "配音训练");
        CompoundButton record = page(activity).findViewById(R.id.iv_record);
        speak(activity, loud);
        speak(activity, loud);
        // Two recordings leave the record button usable and the third disables it, so the first
        // question takes three recordings.
        assertTrue(record.isEnabled());
        speak(activity, loud);
        assertFalse(record.isEnabled());
        tap(activity, R.id.btn_next_course);
        speak(activity, silent);
        speak(activity, silent);
        assertLevels(finish(activity), "1.Dub the teacher.", "2.Dub the student.");
    }
}
