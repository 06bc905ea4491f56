/*
 * Plays a list of audio URIs one after another in a started service, driven by the "flag" and
 * "records" extras of each start command. onStartCommand turns a start into a new recordUrls list.
 * getAudio hands out entries by advancing position. startRecord plays each entry and chains to the
 * next from its completion listener. recordUrls, position and mediaPlayer are shared by all these
 * paths, only one MediaPlayer is held at a time, and onDestroy releases it.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

public class RecordService extends Service {
    private static final int RECORD_START = 1;
    private static final int RECORD_STOP = 2;
    private static final int RECORD_PAUSE = 3;
    private static final int RECORD_FINISH = 4;  // 播放一遍完成
    private String records;
    private String[] recordUrls;
    private MediaPlayer mediaPlayer;
    private int position;

    public RecordService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it restarts a sticky service, carries no
        // command, so nothing is played.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        // A missing flag gives -1, which matches no case; records is still overwritten, but only a
        // start reads it.
        int flag = intent.getIntExtra("flag",-1);
        records = intent.getStringExtra("records");
        switch (flag) {
            case RECORD_START:
                if (!TextUtils.isEmpty(records)) {
                    // "a.mp3;b.mp3" becomes two entries played in order. position is reset
                    // here so a new list starts from its first entry.
                    recordUrls = records.split(";");
                    position = 0;
                }
                // With empty records the old list and position are kept, so a start plays the next
                // unplayed entry; once a list has finished, position is back at 0 and playback
                // begins again from the first entry.
                String audio = getAudio();
                if (!TextUtils.isEmpty(audio)) {
                    startRecord(audio);
                }
                break;
            // The paused player is kept, but a later start releases it rather than resuming it.
            case RECORD_PAUSE:
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                break;
            case RECORD_STOP:
                // Only a player that is currently playing is stopped and released; a paused one is
                // kept until the next start replaces it.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void startRecord(String recordUrl) {

        if (mediaPlayer != null && !mediaPlayer.isPlaying()) { // 暂停或停下的旧录音不再续播
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // MediaPlayer.create returns null when the URI can't be opened; playback is then skipped,
        // and because getAudio has already advanced position, the next start tries the following
        // entry.
        if (mediaPlayer == null) mediaPlayer = MediaPlayer.create(this, Uri.parse(recordUrl));
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) { // 播放中
            mediaPlayer.stop();  // 先停止之前其他录音
            mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = MediaPlayer.create(this, Uri.parse(recordUrl));
            if (mediaPlayer == null) return;
            mediaPlayer.start();
        } else {
            mediaPlayer.start();
        }
        // This listener, registered on each new player, drives the list: for "a;b", the start
        // plays a (position 1), completion plays b (position 2), and the next completion finds no
        // entry and resets position to 0.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.release();
                mediaPlayer = null;
                String audio = getAudio();
                if (audio != null) {
                    startRecord(audio);
                }else {
                    position = 0;
                }
            }
        });
    }

    /**
     * Returns the entry at position and then increments it; returns null when no list was given or
     * every entry has been handed out.
     */
    public String getAudio() {
        if (recordUrls != null && position < recordUrls.length) {
            return recordUrls[position++];
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Only a playing player is stopped, but any existing player is released.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding isn't supported; the service is driven only by start commands.
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
