/*
 * Plays one audio recording at a time from a path or URL in a Service, driven by start commands
 * that carry an int "flag" and a "record" string, while bound clients read duration and position
 * and seek through MyBinder. A single static MediaPlayer is shared by the lifecycle methods, the
 * command handler, the completion listener and the binder. A new record goes through reset,
 * setDataSource and prepareAsync, and playback begins in the prepared listener. When playback
 * completes, the player is released and the field set to null, so the command and binder paths
 * check for null before using it.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.io.IOException;

/**
 * description：语音跟读播放audio音频Service类
 */
public class RecordPlayService extends Service {

    public static final int RECORD_START = 1;
    public static final int RECORD_PAUSE = 2;
    public static final int RECORD_CONTINUE = 3;
    private MyBinder mBinder = new MyBinder();
    private String record;
    /**
     * Static, so it outlives one service instance; onCreate releases any player still held from an
     * earlier instance before making a new one.
     */
    public static MediaPlayer mediaPlayer;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate() {
        super.onCreate();

        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing flag yields -1, which falls to the default branch and does nothing; "record"
        // is overwritten on every command, pause ones included.
        int flag = intent.getIntExtra("flag", -1);
        record = intent.getStringExtra("record");
        switch (flag) {
            case RECORD_START:
                if (!TextUtils.isEmpty(record)) {
                    startRecord(record);
                }
                break;
            case RECORD_PAUSE:
                // 播放完成后播放器已释放
                if (mediaPlayer == null) {
                    break;
                }
                // RECORD_PAUSE toggles, so sending it twice pauses and then resumes.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
                break;
            case RECORD_CONTINUE:
                // Unlike RECORD_PAUSE, this only resumes and does nothing if audio is already
                // playing or the player was released.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                break;
            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 启动录音播放
     */
    public void startRecord(String record) {
        try {
            // 上一段播放完成后播放器已被释放，需重新创建
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to the idle state, which setDataSource requires even if a
            // previous record is still playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(record);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();

            // 异步准备监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only once asynchronous preparation finishes, not when
                    // startRecord returns.
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // After this, pause and continue commands are ignored and the binder reports 0
                    // until startRecord creates a new player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });

        } catch (IOException e) {
            // A bad source or an illegal player state is only logged; no playback starts and the
            // player stays in whatever state it reached.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // stop is called only while playing; release follows in any state.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * 自定义Service绑定
     */
    public class MyBinder extends Binder {
        //获取总时长
        public int getDuration() {
            // Returns 0 once the player has been released after completion or destroy.
            return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        }

        //获取当前播放进度
        public int getCurrenPostion() {
            return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        }

        //拖动进度条发送请求
        public void seekTo(int msec) {
            // Seeks are dropped when no player exists.
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(msec);
            }
        }
    }

}
