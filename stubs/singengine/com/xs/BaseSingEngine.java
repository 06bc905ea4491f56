// Stand-in for the speech-evaluation SDK's BaseSingEngine (not served). There is no microphone:
// the "recording" is the PCM WAV file named by the system property phoneapp.speech.wav, read when
// a session starts. stop() keeps that take as a WAV file in the app's files dir (getWavPath, and the
// result's audioUrl) and scores it against the start request's reference text on a worker thread
// (see Evaluation), reporting through the ResultListener the app set. With the cloud server type,
// scoring needs the device to be online; otherwise the result is the network error (errId 60010,
// no request). playback plays a take through an AudioTrack and reports onPlayCompeleted at its end.
package com.xs;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.constraint.CoreProvideTypeEnum;
import com.xs.utils.NetWorkUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseSingEngine {
    /** The system property naming the WAV file that stands in for the microphone. */
    private static final String WAV_PROPERTY = "phoneapp.speech.wav";
    /** onAudioError: the microphone stand-in (the WAV file) cannot be opened. */
    private static final int AUDIO_ERROR_NO_SOURCE = 1;
    /** onEnd: the take could not be kept or scored. */
    private static final int END_EVALUATION_FAILED = 2;
    /** Result errId for a cloud evaluation while the device is offline. */
    private static final int ERR_NETWORK = 60010;

    public interface ResultListener {
        void onBegin();

        void onResult(JSONObject result);

        void onUpdateVolume(int vol);

        void onEnd(int code, String msg);

        void onRecordingBuffer(byte[] data, int size);

        void onBackVadTimeOut();

        void onRecordLengthOut();

        void onRecordStop();

        void onFrontVadTimeOut();

        void onReady();

        void onPlayCompeleted();
    }

    public interface AudioErrorCallback {
        void onAudioError(int code);
    }

    private final Context context;
    private volatile ResultListener listener;
    private volatile AudioErrorCallback audioErrorCallback;
    private CoreProvideTypeEnum serverType;
    private boolean openVad;
    private JSONObject initCfg;
    private JSONObject startCfg;

    private File source;
    private WavClip take;
    private String wavPath = "";
    private int takes;
    /** Bumped by cancel: a result still being computed for an older session is dropped. */
    private volatile int session;
    private volatile Playback playback;

    protected BaseSingEngine(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setAudioErrorCallback(AudioErrorCallback audioErrorCallback) {
        this.audioErrorCallback = audioErrorCallback;
    }

    public void setServerType(CoreProvideTypeEnum serverType) {
        this.serverType = serverType;
    }

    /**
     * Voice activity detection; the stand-in has none, so with it off (as the app asks) a session
     * runs until stop().
     */
    public void setOpenVad(boolean openVad, String vadResource) {
        this.openVad = openVad;
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        return new JSONObject()
                .put("appKey", appKey)
                .put("secretKey", secretKey)
                .put("serverType", serverType != null ? serverType.name().toLowerCase() : null)
                .put("vad", openVad);
    }

    /** Kept as given; the stand-in scores on the device and checks no keys. */
    public void setNewCfg(JSONObject initCfg) {
        this.initCfg = initCfg;
    }

    public void createEngine() {
        ResultListener l = listener;
        if (l != null) {
            l.onReady();
        }
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        return new JSONObject()
                .put("app", new JSONObject().put("userId", userId))
                .put("request", request);
    }

    public void setStartCfg(JSONObject startCfg) {
        this.startCfg = startCfg;
    }

    /**
     * Starts a session: "opens the microphone", i.e. reads the WAV file the setting names.
     */
    public void start() throws JSONException {
        // A session needs the request set by setStartCfg; without it this throws.
        startCfg.getJSONObject("request");
        take = null;
        source = null;
        String path = System.getProperty(WAV_PROPERTY);
        WavClip clip = null;
        if (path != null && !path.trim().isEmpty()) {
            try {
                clip = WavClip.read(new File(path.trim()));
            } catch (IOException e) {
                clip = null;
            }
        }
        if (clip == null) {
            AudioErrorCallback callback = audioErrorCallback;
            if (callback != null) {
                callback.onAudioError(AUDIO_ERROR_NO_SOURCE);
            }
            return;
        }
        source = new File(path.trim());
        take = clip;
        ResultListener l = listener;
        if (l != null) {
            l.onBegin();
        }
    }

    /**
     * Ends the session: keeps the take and scores it on a worker thread.
     */
    public void stop() {
        final WavClip clip = take;
        if (clip == null) {
            return;
        }
        take = null;
        final JSONObject cfg = startCfg;
        final ResultListener l = listener;
        File dir = new File(context.getFilesDir(), "singengine");
        final File kept = new File(dir, "take_" + System.currentTimeMillis() + "_" + (++takes) + ".wav");
        IOException failure = null;
        try {
            dir.mkdirs();
            copy(source, kept);
            wavPath = kept.getAbsolutePath();
        } catch (IOException e) {
            failure = e;
        }
        if (l == null) {
            return;
        }
        l.onRecordStop();
        if (failure != null) {
            l.onEnd(END_EVALUATION_FAILED, "cannot keep the recording: " + failure.getMessage());
            return;
        }
        final int mySession = session;
        new Thread("SingEngine-evaluation") {
            @Override
            public void run() {
                JSONObject result;
                try {
                    if (serverType == CoreProvideTypeEnum.CLOUD && !NetWorkUtil.getInstance().isConnected(context)) {
                        result = new JSONObject()
                                .put("errId", ERR_NETWORK)
                                .put("error", "network unavailable")
                                .put("params", new JSONObject().put("app", cfg.optJSONObject("app")));
                    } else {
                        result = Evaluation.evaluate(cfg, clip, kept.getAbsolutePath());
                    }
                } catch (JSONException e) {
                    if (mySession == session) {
                        l.onEnd(END_EVALUATION_FAILED, e.getMessage());
                    }
                    return;
                }
                if (mySession == session) {
                    l.onResult(result);
                }
            }
        }.start();
    }

    public String getWavPath() {
        return wavPath;
    }

    /** Plays the last take. */
    public void playback() {
        playback(wavPath);
    }

    /** Plays a WAV file; onPlayCompeleted follows when it has played to its end. */
    public void playback(String path) {
        stopPlayBack();
        Playback p = new Playback(path);
        playback = p;
        p.start();
    }

    public void stopPlayBack() {
        Playback p = playback;
        playback = null;
        if (p != null) {
            p.halt();
        }
    }

    /** Drops the running session and any result still being computed. */
    public void cancel() {
        take = null;
        session++;
    }

    /** Releases the engine: nothing more is reported to the app. */
    public void delete() {
        cancel();
        stopPlayBack();
        listener = null;
        audioErrorCallback = null;
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private class Playback extends Thread {
        private final String path;
        private volatile boolean halted;
        private AudioTrack track;

        Playback(String path) {
            super("SingEngine-playback");
            this.path = path;
        }

        void halt() {
            halted = true;
            AudioTrack t = track;
            if (t != null) {
                try {
                    t.pause();
                    t.flush();
                } catch (IllegalStateException ignored) {
                    // already released by the playing thread
                }
            }
        }

        @Override
        public void run() {
            try {
                WavClip clip = WavClip.read(new File(path));
                int channelConfig = clip.channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
                int encoding = clip.bitsPerSample == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
                int bufferSize = Math.max(AudioTrack.getMinBufferSize(clip.sampleRate, channelConfig, encoding), 4096);
                track = new AudioTrack(AudioManager.STREAM_MUSIC, clip.sampleRate, channelConfig, encoding,
                        bufferSize, AudioTrack.MODE_STREAM);
                long started = System.nanoTime();
                track.play();
                for (int off = 0; off < clip.pcm.length && !halted; off += bufferSize) {
                    track.write(clip.pcm, off, Math.min(bufferSize, clip.pcm.length - off));
                }
                // Wait until what was written has been heard (or its length has passed).
                while (!halted && track.getPlaybackHeadPosition() < clip.frameCount()
                        && (System.nanoTime() - started) / 1000000 < clip.durationMs()) {
                    Thread.sleep(20);
                }
                track.stop();
            } catch (IOException | InterruptedException | RuntimeException e) {
                // Unreadable or unplayable file: the playback ends at once.
            } finally {
                if (track != null) {
                    track.release();
                }
            }
            ResultListener l = listener;
            if (!halted && l != null) {
                l.onPlayCompeleted();
            }
        }
    }
}
