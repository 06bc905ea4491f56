package com.pelvilin.android.phoneapp.models.vos.singsong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The scoring path as the screens use it: permission check starts the engine, recordStart, then
 * recordStop, and the result comes to the end listener as SingSongUtils' callback JSON. The
 * speech stand-in "records" the WAV file named by phoneapp.speech.wav.
 */
@RunWith(RobolectricTestRunner.class)
public class SingSongUtilsScoringTest {
    /**
     * The reference text passed to recordStart for both takes.
     */
    private static final String REF_TEXT = "who are you?";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by the end listener and reset to null before each take, so polling waits for that take's
     * own result.
     */
    private String result;
    /**
     * Overwritten by each take's path callback, so after both takes it holds the quiet take's
     * path.
     */
    private String recordPath;

    @After
    public void clearProperty() {
        System.clearProperty("phoneapp.speech.wav");
    }

    @Test
    public void aLoudTakeAndAMostlySilentTakeScoreDifferently() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission lets the check go on to start the engine instead of asking the
        // user.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(SingSongUtils.getInstance().recordPermissionChecks(activity));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);
        // Up to 500 rounds of idling and a 10 ms sleep, about five seconds, for the engine start
        // to close the loading dialog.
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            idleAndWait();
        }
        assertTrue("engine never became ready", !loading.isShowing());

        SingSongCallBackBean loud = score(wav("loud.wav", 1000));
        // 150 ms of tone is 16000 × 150 / 1000 = 2400 samples; the remaining 13600 samples are
        // silent.
        SingSongCallBackBean quiet = score(wav("quiet.wav", 150));

        // The reported length matches the file: 16000 samples at 16 kHz is 1000 ms.
        assertEquals("1000", loud.getWavetime());
        assertEquals(recordPath, quiet.getAudioUrl());
        assertTrue(new File(quiet.getAudioUrl()).isFile());
        float loudScore = Float.parseFloat(loud.getOverall());
        float quietScore = Float.parseFloat(quiet.getOverall());
        assertTrue("loud " + loudScore + " vs quiet " + quietScore, loudScore > quietScore);
    }

    private SingSongCallBackBean score(File wav) throws Exception {
        System.setProperty("phoneapp.speech.wav", wav.getAbsolutePath());
        result = null;
        // A one-element array, because the anonymous listener can only write to an effectively
        // final variable.
        final boolean[] started = {false};
        SingSongUtils.getInstance().recordStart("2", REF_TEXT, "100", 20, new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStart() {
                started[0] = true;
            }

            @Override
            public void onRecordStartTimeOut(String jsonResultStr) {
            }

            @Override
            public void onRecordStartError() {
            }
        });
        // Checked straight after the call, so onRecordStart must have run synchronously inside
        // recordStart.
        assertTrue(started[0]);
        SingSongUtils.getInstance().recordStop(new SingSongUtils.SingSongRecordEndListener() {
            @Override
            public void onRecordResult(String jsonResultStr) {
                result = jsonResultStr;
            }

            @Override
            public void onRecordPath(String path) {
                recordPath = path;
            }
        });
        // The result may come from another thread through the main looper, so this keeps idling
        // for up to about five seconds.
        for (int i = 0; i < 500 && result == null; i++) {
            idleAndWait();
        }
        assertNotNull("no result", result);
        return new Gson().fromJson(result, SingSongCallBackBean.class);
    }

    /**
     * Idling runs posted callbacks; the short sleep gives background threads time to post theirs.
     */
    private static void idleAndWait() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** One second of 16 kHz mono 16-bit PCM: a 440 Hz tone for toneMs, silence after it. */
    private File wav(String name, int toneMs) throws IOException {
        int rate = 16000;
        int samples = rate;
        // A 44-byte WAV header followed by 2 bytes per sample: 44 + 32000 = 32044 bytes.
        ByteBuffer data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        data.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // PCM format 1, one channel, 16000 Hz, a byte rate of 16000 × 2 = 32000, a block align of
        // 2 and 16 bits per sample.
        data.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        data.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double v = i < rate * toneMs / 1000 ? 0.5 * Math.sin(2 * Math.PI * 440 * i / rate) : 0;
            // The amplitude is 0.5 × 32767, about 16383, which is half of full scale and so never
            // clips.
            data.putShort((short) (v * 32767));
        }
        // TemporaryFolder creates the file fresh and deletes it after the test, so each name may
        // be used only once per test.
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(data.array());
        out.close();
        return file;
    }
}
