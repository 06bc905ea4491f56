/*
 * Keeps one shared MediaPlayer in static fields and drives audio playback through it, plus helpers
 * that swap a view between a frame animation and a static icon. playSound loads a path and starts
 * it once asynchronous preparation finishes. pause, resume, release and isPlaying all act on that
 * same player. The flags prepared, isPreparing and isPause link these calls, so a pause issued
 * during preparation keeps playback from starting.
 */
package com.pelvilin.android.phoneapp.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvilin.android.phoneapp.R;

/**
 * 音频播放工具类
 */
public class MediaUtils {


    /**
     * 播放器音频播放状态
     */
    public static int MEDIAPLAY_BEFORE_START = -1;//播放之前
    public static int MEDIAPLAY_PLAYING = 0;//播放中
    public static int MEDIAPLAY_PLAY_END = 1;//播放结束

    private static MediaPlayer mPlayer;
    static String filePathRecord;

    private static int positonRecord = -1;

    /**
     * Set by onPrepared and cleared on each new load or player error; resume calls start only when
     * it is true.
     */
    private static boolean prepared;
    private static boolean isPreparing;
    private static boolean isPause;

    public static void playSound(Context context, String filePathRecord, int mPosition, MediaPlayer.OnCompletionListener listener) {
        // Replaying the same path at the same position on a prepared, unreleased player just
        // rewinds and restarts. Any other case resets the player and prepares it again.
        if (equalsCurrentMediaPath(filePathRecord) && positonRecord == mPosition && prepared && mPlayer != null) {
            mPlayer.seekTo(0);
            mPlayer.start();
            isPause = false;
        } else {
            playSound(context, filePathRecord, listener);
        }
        positonRecord = mPosition;
    }

    public static void playSound(Context context, String filePathRecord, MediaPlayer.OnCompletionListener listener) {
        prepared = false;
        isPreparing = true;
        isPause = false;
        MediaUtils.filePathRecord = filePathRecord;
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        } else {
            // A reused player must be reset to the idle state before a new data source can be set.
            mPlayer.reset();
        }
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(listener);
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Clears prepared so the rewind shortcut cannot reuse a failed player; returning
                // false makes MediaPlayer call the completion listener.
                mPlayer.reset();
                prepared = false;
                return false;
            }
        });
        try {
            mPlayer.setDataSource(filePathRecord);
            mPlayer.prepareAsync();
        }catch (Exception e){
            ToastUtil.showToastMsg("音频文件异常,请重试："+e.getMessage());
        }
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                isPreparing = false;
                // If pause ran during preparation, isPause is true and playback is held back here.
                if (!isPause) {
                    mPlayer.start();
                    isPause = false;
                }
            }
        });
    }

    public static void pause() {
        // While preparation is still running there is nothing to pause, so only the flag is set
        // for onPrepared to read.
        if (mPlayer != null && isPreparing) {
            isPause = true;
        }

        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        if (mPlayer != null && isPause) {
            if (prepared) {
                mPlayer.start();
            }
            // The flag is cleared even when the player is not yet prepared, so onPrepared starts
            // playback itself; for example, pause then resume during preparation still plays once
            // the player is ready.
            isPause = false;
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public static void pauseAndRelease() {
        pause();
        release();
    }

    public static boolean equalsCurrentMediaPath(String path) {
        // Returns false whenever either path is null or empty, so an empty path never counts as
        // the current one.
        return !(TextUtils.isEmpty(filePathRecord) || TextUtils.isEmpty(path)) && filePathRecord.equals(path);
    }

    public static boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;
    }

    public static void startAnimationPlayAudio(ImageView imageView) {
        if (imageView == null) return;
        imageView.setImageResource(R.drawable.voice_bugle_play_animation);
        AnimationDrawable voiceAd = (AnimationDrawable) imageView.getDrawable();
        if (voiceAd != null && !voiceAd.isRunning())
            voiceAd.start();
    }

    public static void stopAnimationPlayAudio(ImageView imageView) {
        if (imageView == null) return;
        // Captured before setImageResource replaces the drawable, so the stop branch runs if
        // either the old or the new drawable was running. Otherwise the view keeps showing the
        // animation resource.
        boolean wasRunning = imageView.getDrawable() instanceof AnimationDrawable
                && ((AnimationDrawable) imageView.getDrawable()).isRunning();
        imageView.setImageResource(R.drawable.voice_bugle_play_animation);
        AnimationDrawable voiceAd = (AnimationDrawable) imageView.getDrawable();
        if (voiceAd != null && (wasRunning || voiceAd.isRunning())) {
            voiceAd.stop();
            imageView.setImageResource(R.drawable.ic_pronounce);
        }
    }

    /*
      停止动画并恢复默认图标
     */
    public static void stopAnimationAndResetIcon(ImageView imageView) {
        if (imageView == null) return;
        imageView.setImageResource(R.drawable.voice_bugle_play_animation);
        AnimationDrawable voiceAd = (AnimationDrawable) imageView.getDrawable();
        if (voiceAd != null && voiceAd.isRunning()) {
            voiceAd.stop();
        }
        imageView.setImageResource(R.drawable.ic_pronounce);
    }

    public static void startAnimationPlayAudio2(View view) {
        if (view == null) return;
        view.setBackgroundResource(R.drawable.voice_bugle_play_animation);
        AnimationDrawable voiceAd = (AnimationDrawable) view.getBackground();
        if (voiceAd != null && !voiceAd.isRunning())
            voiceAd.start();
    }

    public static void stopAnimationPlayAudio2(View view) {
        if (view == null) return;
        view.setBackgroundResource(R.drawable.voice_bugle_play_animation);
        AnimationDrawable voiceAd = (AnimationDrawable) view.getBackground();
        if (voiceAd != null && voiceAd.isRunning()) {
            voiceAd.stop();
            view.setBackgroundResource(R.drawable.ic_pronounce);
        }
    }
}
