/*
 * Lists study records, each with a date, a level badge and a voice button whose tag holds audio
 * paths separated by semicolons. All rows share one MediaPlayer and one AnimationDrawable: tag and
 * view record which button owns them, records holds the parsed paths, and position is the index of
 * the next path to play. Clicking a different button stops the current playback. A click when no
 * player exists starts the first clip, and a click on the owning button pauses or resumes it.
 * startRecord plays one clip, and its completion listener fetches the next one from getAudio,
 * resetting all state once the list runs out.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.ItemWholeImitateTranscriptBinding;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyRecordItemVo;
import com.pelvilin.android.phoneapp.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WholeImitateStudyTranscriptAdapter extends BaseQuickAdapter<WholeImitateStudyRecordItemVo, BaseViewHolder> {

    private Context context;
    private String tag;
    /**
     * The paths parsed from the owning button's tag, in order, or null when that tag was empty.
     */
    private List<String> records;
    /**
     * Index of the next path in records that getAudio will return.
     */
    private int position;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable;
    /**
     * The button that owns the current playback, so its icon can be reset when another button is
     * clicked.
     */
    private ImageView view;


    public WholeImitateStudyTranscriptAdapter(Context context) {
        super(R.layout.item_whole_imitate_transcript);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeImitateStudyRecordItemVo item) {
        ItemWholeImitateTranscriptBinding binding = DataBindingUtil.bind(helper.itemView);

        // A null finish time skips setText, so a recycled row can keep the previous row's date.
        if (item.getFinishTime() != null) {
            binding.tvDate.setText(DateUtil.changeTimeZone(item.getFinishTime(), DateUtil.PATTERN_YMDHM));
        }

        showLevel(binding.ivLevel, item.getPoint());
        // The raw record string travels on the view tag to the click handler, which splits it into
        // paths.
        binding.ivVoice.setTag(item.getRecord());
        playRecord(binding.ivVoice);
        binding.executePendingBindings();
    }

    private void playRecord(ImageView imageView){

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a different button resets the previous button's icon, releases the
                // player, stops the animation and sets position back to 0, so the new list plays
                // from its first clip.
                if (!TextUtils.isEmpty(tag) && !tag.equals(v.getTag())){
                    view.setImageResource(R.drawable.ic_actual_train_voice_btn);
                    if (mediaPlayer != null){
                        mediaPlayer.release(); mediaPlayer = null;
                    }
                    if (animationDrawable != null && animationDrawable.isRunning()){
                        animationDrawable.stop();animationDrawable = null;
                    }

                    position = 0;
                }

                // With no player, this button takes ownership. An empty tag sets records to null,
                // so getAudio returns null and nothing plays.
                if (mediaPlayer == null){
                    tag = (String) v.getTag();
                    view = (ImageView) v;
                    if (!TextUtils.isEmpty(tag)) {
                        // Example: "a.mp3;null;;b.mp3" splits into four parts, and getRecords
                        // keeps a.mp3 and b.mp3.
                        String[] aud = tag.split(";");
                        records = getRecords(aud);
                    } else {
                        records = null;
                    }
                    String record = getAudio();

                    if (record != null){
                        startRecord(imageView,record);
                    }
                }else{
                    // A click on the owning button pauses or resumes the player and the animation
                    // together.
                    if (mediaPlayer.isPlaying()){
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    }else if (!mediaPlayer.isPlaying()){
                        mediaPlayer.start();
                        animationDrawable.start();
                    }

                }

            }
        });


    }

    /**
     * Switches the icon to the animation drawable and starts it. It then prepares the clip
     * asynchronously and starts playback in onPrepared. An existing player is reset and reused, so
     * chained clips share one player.
     */
    public void startRecord(ImageView imageView, String record){
        imageView.setImageResource(R.drawable.voice_play_animation);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();

        try {

            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }

            mediaPlayer.setDataSource(record);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            // An IOException stops the animation, then releases and nulls the player, and returns
            // before the completion listener is attached.
            e.printStackTrace();
            animationDrawable.stop();
            mediaPlayer.release(); mediaPlayer = null;
            return;
        } catch (IllegalStateException e) {
            // An IllegalStateException only stops the animation. The player is kept and still gets
            // the completion listener below.
            e.printStackTrace();
            animationDrawable.stop();
        }

        // Each completion plays the next path on the same button, and when none is left it resets
        // the icon, player, tag and position. Example: with records [a, b], the first click plays
        // a and sets position to 1; completion plays b and sets it to 2; the next completion finds
        // nothing left and resets.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                String aud = getAudio();
                if (aud != null){
                    startRecord(imageView,aud);
                }else{
                    imageView.setImageResource(R.drawable.ic_actual_train_voice_btn);
                    mediaPlayer.release(); mediaPlayer = null;
                    tag = null;

                    if (animationDrawable.isRunning()){animationDrawable.stop();}

                    position = 0;
                }
            }
        });
    }


    /**
     * Returns the path at position and advances position by one. It returns null when records is
     * null or every path has been played.
     */
    public  String getAudio() {
        if (records != null) {
            if (position >= records.size()) {
                return null;
            }
            return records.get(position++);
        }
        return null;
    }

    public void showLevel(ImageView iv_level, int level) {
        switch (level) {
            case 1:
                iv_level.setImageResource(R.drawable.ic_imitate_perfect);
                return;
            case 2:
                iv_level.setImageResource(R.drawable.ic_imitate_great);
                return;
            case 3:
                iv_level.setImageResource(R.drawable.ic_imitate_good);
                return;
            case 4:
                iv_level.setImageResource(R.drawable.ic_imitate_retry);
                return;
            default:
        }
    }

    /**
     * Keeps the parts in order and drops empty parts and the literal string "null".
     */
    private List<String> getRecords(String[] aud) {
        List<String> recordList = new ArrayList<>();
        for (int i = 0; i < aud.length; i++) {
            if (!("null").equals(aud[i]) && !TextUtils.isEmpty(aud[i])) {
                recordList.add(aud[i]);
            }
        }
        return recordList;
    }

    /**
     * Releases only the shared player; tag, records, position and the animation are left
     * unchanged.
     */
    public void onDestory(){
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
