// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player, not served). It decodes and
// plays nothing: it keeps its source, goes through the player states, takes the source's duration
// from android.media.MediaMetadataRetriever (0, "not known", when that gives none) and reports
// prepared, completion and error to the listeners the app registers, on the looper of the thread
// that created it. With a known duration, completion comes once that much time has passed at the
// set speed; with none, playback runs until it is paused, stopped or reset.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** The app streams through ijkio's cache protocol; the source proper follows this prefix. */
    private static final String IJKIO_CACHE_PREFIX = "ijkio:cache:ffio:";

    private static final AtomicInteger nextAudioSessionId = new AtomicInteger(1);

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END }

    private final Handler handler;
    private State state = State.IDLE;
    private Context context;
    private String source;
    private long durationMs;
    private long positionMs;
    private long startedAtMs;
    private float speed = 1.0f;
    private boolean looping;
    private int audioSessionId;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            finishPrepare();
        }
    };

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            reachEnd();
        }
    };

    public IjkMediaPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /**
     * Options tune ijkplayer's decoder, probing and download cache. Nothing is decoded or
     * downloaded here, so they change nothing.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    /**
     * ijkplayer applies the speed to actual playback through a native property; here it only
     * scales the elapsed time folded into the position and the delay before completion is posted,
     * so a speed of 2 with 10000 ms left schedules completion after 5000 ms.
     */
    public void setSpeed(float speed) {
        if (speed <= 0) return;
        foldElapsed();
        this.speed = speed;
        if (state == State.STARTED) scheduleCompletion();
    }

    @Override
    public void setDataSource(String path) throws IOException {
        setSource(null, path);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setSource(context, uri.toString());
    }

    private void setSource(Context context, String uri) throws IOException {
        if (state != State.IDLE) throw new IllegalStateException("setDataSource in state " + state);
        // ijkplayer passes ijkio:cache:ffio: URLs to its caching IO layer; this stub strips the
        // prefix and keeps only the plain source, so nothing is cached and only the remainder is
        // checked and later read for its duration.
        String target = uri.startsWith(IJKIO_CACHE_PREFIX) ? uri.substring(IJKIO_CACHE_PREFIX.length()) : uri;
        String localPath = localPath(target);
        if (localPath != null && !new File(localPath).exists()) {
            throw new FileNotFoundException(localPath);
        }
        this.context = context;
        this.source = target;
        state = State.INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        // ijkplayer opens the stream on its own native threads, but here the posted task reads the
        // duration on this handler's looper, so a remote source blocks that thread while
        // MediaMetadataRetriever fetches it.
        handler.post(prepareTask);
    }

    private void finishPrepare() {
        if (state != State.PREPARING) return;
        try {
            durationMs = readDurationMs();
        } catch (RuntimeException e) {
            state = State.ERROR;
            if (onErrorListener != null) onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            return;
        }
        positionMs = 0;
        // ijkplayer reports the session of its real audio output; this stub hands out 1, 2, 3 and
        // so on from a shared counter, one fresh number per successful preparation.
        audioSessionId = nextAudioSessionId.getAndIncrement();
        state = State.PREPARED;
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
    }

    @Override
    public void start() {
        switch (state) {
            case STARTED:
                return;
            case COMPLETED:
                positionMs = 0;
                // fall through
            case PREPARED:
            case PAUSED:
                state = State.STARTED;
                startedAtMs = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            default:
                throw new IllegalStateException("start in state " + state);
        }
    }

    @Override
    public void pause() {
        switch (state) {
            case STARTED:
                foldElapsed();
                handler.removeCallbacks(completionTask);
                state = State.PAUSED;
                return;
            case PAUSED:
            case COMPLETED:
                return;
            default:
                throw new IllegalStateException("pause in state " + state);
        }
    }

    /** Stopping a player that has no prepared source leaves it as it is. */
    @Override
    public void stop() {
        switch (state) {
            case PREPARING:
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                foldElapsed();
                handler.removeCallbacks(prepareTask);
                handler.removeCallbacks(completionTask);
                state = State.STOPPED;
                return;
            default:
        }
    }

    @Override
    public void reset() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        state = State.IDLE;
        context = null;
        source = null;
        durationMs = 0;
        positionMs = 0;
        audioSessionId = 0;
        looping = false;
    }

    @Override
    public void release() {
        reset();
        state = State.END;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    @Override
    public void seekTo(long msec) {
        switch (state) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                long to = Math.max(0, msec);
                if (durationMs > 0) to = Math.min(to, durationMs);
                positionMs = to;
                startedAtMs = SystemClock.uptimeMillis();
                if (state == State.STARTED) scheduleCompletion();
                return;
            default:
                throw new IllegalStateException("seekTo in state " + state);
        }
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    /** 0 until a source has been prepared, and again after reset. */
    @Override
    public int getAudioSessionId() {
        return audioSessionId;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    private void reachEnd() {
        if (state != State.STARTED) return;
        if (looping) {
            positionMs = 0;
            startedAtMs = SystemClock.uptimeMillis();
            scheduleCompletion();
            return;
        }
        positionMs = durationMs;
        state = State.COMPLETED;
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    /** Adds the time played since the last start, seek or speed change to the position. */
    private void foldElapsed() {
        if (state != State.STARTED) return;
        long now = SystemClock.uptimeMillis();
        positionMs += (long) ((now - startedAtMs) * speed);
        if (durationMs > 0) positionMs = Math.min(positionMs, durationMs);
        startedAtMs = now;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        if (durationMs <= 0) return;
        long delay = (long) Math.ceil((durationMs - positionMs) / speed);
        handler.postDelayed(completionTask, Math.max(0, delay));
    }

    private long readDurationMs() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String localPath = localPath(source);
            if (localPath != null) {
                retriever.setDataSource(localPath);
            } else if (source.startsWith("http:") || source.startsWith("https:")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(context, Uri.parse(source));
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration.trim());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Releasing frees the retriever's native side; a failure there changes nothing here.
            }
        }
    }

    /** The file path a source names, or null when it names something other than a local file. */
    private static String localPath(String source) {
        if (source.startsWith("file://")) return Uri.parse(source).getPath();
        if (source.startsWith("/")) return source;
        return null;
    }
}
