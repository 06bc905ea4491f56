// Stand-in for YCVideoPlayer's VideoPlayer (org.yczbj.ycvideoplayerlib, not served). A FrameLayout
// that holds its controller, keeps the URL the controller's clarity names and goes through the
// play states on the ijkplayer stand-in (which decodes nothing), telling the controller of each
// state. It draws nothing of the video; what shows is the controller (cover and buttons).
package org.yczbj.ycvideoplayerlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayer extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    /** The app's listeners take 3 as "the video started playing". */
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    /** Kept as given; there is one engine here, the ijkplayer stand-in. */
    private int playerType;
    private String url;
    private VideoPlayerController controller;
    private IjkMediaPlayer mediaPlayer;
    private int currentState = STATE_IDLE;
    private int currentMode = MODE_NORMAL;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** Replaces the shown controller with this one; the URL comes from its chosen clarity. */
    public void setController(VideoPlayerController controller) {
        if (this.controller != null) removeView(this.controller);
        this.controller = controller;
        if (controller == null) return;
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller.setVideoPlayer(this);
        controller.showState(currentState);
        controller.onPlayModeChanged(currentMode);
    }

    /** A new URL takes effect on the next start from idle. */
    void setUp(String url) {
        if (TextUtils.equals(this.url, url)) return;
        release();
        this.url = url;
    }

    /** From idle, error or completion this opens the URL anew; from pause it resumes. */
    public void start() {
        switch (currentState) {
            case STATE_PAUSED:
                mediaPlayer.start();
                setState(STATE_PLAYING);
                return;
            case STATE_IDLE:
            case STATE_ERROR:
            case STATE_COMPLETED:
                open();
                return;
            default:
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public void release() {
        if (currentMode == MODE_FULL_SCREEN) exitFullScreen();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (currentState != STATE_IDLE) setState(STATE_IDLE);
    }

    boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    void enterFullScreen() {
        currentMode = MODE_FULL_SCREEN;
        if (controller != null) controller.onPlayModeChanged(currentMode);
    }

    void exitFullScreen() {
        currentMode = MODE_NORMAL;
        if (controller != null) controller.onPlayModeChanged(currentMode);
    }

    private void open() {
        if (TextUtils.isEmpty(url)) return;
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    setState(STATE_PREPARED);
                    mp.start();
                    setState(STATE_PLAYING);
                }
            });
            mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    setState(STATE_COMPLETED);
                }
            });
            mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    setState(STATE_ERROR);
                    return true;
                }
            });
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(getContext(), android.net.Uri.parse(url));
        } catch (IOException e) {
            setState(STATE_ERROR);
            return;
        }
        setState(STATE_PREPARING);
        mediaPlayer.prepareAsync();
    }

    private void setState(int state) {
        currentState = state;
        if (controller != null) controller.onPlayStateChanged(state);
    }
}
