/*
 * Renders a question-and-answer list of text asks, scored voice answers and text answers, choosing
 * each row's layout from the item's type and binding the item as vm. All voice answer bubbles
 * share one MediaPlayer and one AnimationDrawable kept in fields. A click reuses the player when
 * the same audio is loaded; otherwise it releases the player and creates one for the new clip, and
 * playback completion releases it again. The host calls onPause to pause playback and onDestory to
 * release the player.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.ItemVideoToQuestionAnswerBinding;
import com.pelvilin.android.phoneapp.databinding.ItemVideoToQuestionAnswerTextBinding;
import com.pelvilin.android.phoneapp.databinding.ItemVideoToQuestionAskBinding;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.utils.VoiceLayoutParmsUtils;

import java.util.List;

/**
 * VideoToQuestion
 */

public class VideoToQuestionAdapter extends BaseMultiItemQuickAdapter<VideoToQuestionItem, BaseViewHolder> {

    /**
     * Used only to create the MediaPlayer.
     */
    private Context context;
    /**
     * Shared by every answer row; null until a click, after completion and after onDestory.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Animation of the bubble clicked last; pausing, completion and onPause stop it.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Audio string the current player was created from, compared on each click to decide whether
     * to reuse the player.
     */
    private String playingAudio;
    private SingSongUtils.SingSongPlayRecordListener playRecordListener;

    public VideoToQuestionAdapter(List<VideoToQuestionItem> data, Context context) {
        super(data);
        this.context = context;
        // Only these three types have layouts here, and each layout must generate the binding
        // class that convert casts to.
        addItemType(VideoToQuestionItem.TYPE_ASK, R.layout.item_video_to_question_ask);
        addItemType(VideoToQuestionItem.TYPE_ANSWER, R.layout.item_video_to_question_answer);
        addItemType(VideoToQuestionItem.TYPE_ANSWER_TEXT, R.layout.item_video_to_question_answer_text);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void convert(BaseViewHolder helper, VideoToQuestionItem item) {

        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        // Hands the item to the layout's data binding as variable vm, so every layout
        // registered above must declare it.
        binding.setVariable(BR.vm, item);
        switch (helper.getItemViewType()) {
            case VideoToQuestionItem.TYPE_ASK:
                setAskItem((ItemVideoToQuestionAskBinding) binding, item);
                break;
            case VideoToQuestionItem.TYPE_ANSWER:
                setAnswerItem((ItemVideoToQuestionAnswerBinding) binding, item);
                break;
            case VideoToQuestionItem.TYPE_ANSWER_TEXT:
                setAnswerTextItem((ItemVideoToQuestionAnswerTextBinding) binding, item.model.get().getSentence());
                break;
        }
        binding.executePendingBindings();


    }

    // 显示回答文字结果
    private void setAnswerTextItem(ItemVideoToQuestionAnswerTextBinding binding, String sentence) {

        binding.tvAnswerRight.setText(sentence);
    }

    // 显示语音信息
    private void setAnswerItem(ItemVideoToQuestionAnswerBinding binding, VideoToQuestionItem item) {
        if (item.model.get().getAudio() != null) {
            showLevel(binding, item);
            VoiceLayoutParmsUtils.setVoiceLayoutParms(binding.llUserAnswer, item.model.get().getWavetime());
            binding.llUserAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A player is created when none exists or it holds another row's audio, and is
                    // kept between clicks on the same row, so a second click pauses and a third resumes.
                    String audio = item.model.get().getAudio();
                    // Example: clip A is playing and another row's clip B is clicked, so A's
                    // player is released and its animation stopped, then a player for B is created
                    // below.
                    if (mediaPlayer != null && !audio.equals(playingAudio)) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                    }
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(context, Uri.parse(audio));
                        // MediaPlayer.create returns null when the clip cannot be prepared. The
                        // click then does nothing, and the next click tries again because the
                        // field is still null.
                        if (mediaPlayer == null) {
                            return;
                        }
                        playingAudio = audio;
                    }
                    // Setting the animated drawable and reading it back points the field at this
                    // bubble's animation.
                    binding.ivPronounce.setImageResource(R.drawable.voice_play_chat_left_animation);
                    animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();

                    // Toggle: a playing clip is paused and its animation stopped; otherwise the
                    // clip starts, or resumes from the paused point.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    } else {
                        mediaPlayer.start();
                        animationDrawable.start();
                    }
                    // Replaced on every click. On completion the still icon returns and the player
                    // is released and nulled, so the next click creates a new one.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (animationDrawable.isRunning()){
                                animationDrawable.stop();
                            }
                            binding.ivPronounce.setImageResource(R.drawable.ic_chat_voice_left);
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    });

                }
            });
        } else {
            // A row without audio clears the badge, the click handler and the fixed width that a
            // recycled view may still carry from a row with audio; the width goes back to
            // WRAP_CONTENT.
            binding.ivLevel.setImageDrawable(null);
            binding.llUserAnswer.setOnClickListener(null);
            ViewGroup.LayoutParams params = binding.llUserAnswer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.llUserAnswer.setLayoutParams(params);
        }
    }

    // 显示ask 信息
    private void setAskItem(ItemVideoToQuestionAskBinding binding, VideoToQuestionItem item) {
        binding.tvAsk.setText(item.model.get().getSentence());
    }


    public void showLevel(ItemVideoToQuestionAnswerBinding binding, VideoToQuestionItem item) {
        // Bands: below 60 is retry, 60 to 84 is good, 85 to 97 is great, and 98 and above is
        // perfect. A score of 60 shows good.
        if (item.model.get().getScore() < 60) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_retry);
        } else if (item.model.get().getScore() < 85) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_good);
        } else if (item.model.get().getScore() < 98) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_great);
        } else {
            binding.ivLevel.setImageResource(R.drawable.ic_big_perfect);
        }
    }

    /**
     * Pauses without releasing, so a later click on the same row resumes where playback stopped.
     */
    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }

    }


    /**
     * Both fields are nulled after release, since the click handler treats a null player as none.
     */
    public void onDestory() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }
}
