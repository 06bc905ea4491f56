/*
 * Renders a scene dialogue list in which each item's type picks one of five layouts and the item
 * is bound to that layout as vm. Text rows are filled from the item's sentence, and voice rows
 * become tappable bubbles. All voice bubbles share one MediaPlayer and one AnimationDrawable kept
 * in fields, so one clip plays at a time: preparePlayer reuses the player for the same audio and
 * replaces it for another, and playback completion releases it. Voice-ask bubbles are also tracked
 * in a SparseArray, so stopPlay can pause playback and enable or disable them together. The host
 * calls onPause to pause and onDestory to release the player and forget the bubbles.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilin.android.phoneapp.BR;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.databinding.ItemVideoToQuestionAnswerBinding;
import com.pelvilin.android.phoneapp.databinding.ItemVideoToQuestionAnswerTextBinding;
import com.pelvilin.android.phoneapp.databinding.ItemVideoToQuestionAskVoiceBinding;
import com.pelvilin.android.phoneapp.utils.VoiceLayoutParmsUtils;

import java.util.List;

/**
 * Scene 情景
 */

public class SceneActualAdapter extends BaseMultiItemQuickAdapter<VideoToQuestionItem, BaseViewHolder> {


    /**
     * Used only to create the MediaPlayer from an audio URI.
     */
    private Context context;
    /**
     * Shared by all voice rows. It is null before the first click, after playback completes and
     * after onDestory, and preparePlayer creates it again on the next click.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Animation of the bubble clicked most recently, so pausing, completion and stopPlay stop that
     * bubble's animation.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Audio string the current player was created from; preparePlayer compares the clicked clip
     * with it to decide whether the player can be reused.
     */
    private String playerAudio;
    /**
     * Voice-ask bubbles keyed by the view's hashCode, so a recycled view overwrites its own entry
     * instead of adding a second one; setStatus walks this array.
     */
    private SparseArray<View> sparseArray = new SparseArray<>();

    public SceneActualAdapter(List<VideoToQuestionItem> data, Context context) {
        super(data);
        this.context = context;
        // Each type constant gets its own layout, and the casts in convert rely on each layout
        // generating the matching binding class.
        addItemType(VideoToQuestionItem.TYPE_ASK, R.layout.item_video_to_question_ask);
        addItemType(VideoToQuestionItem.TYPE_ASK_VOICE, R.layout.item_video_to_question_ask_voice);
        addItemType(VideoToQuestionItem.TYPE_ANSWER, R.layout.item_video_to_question_answer);
        addItemType(VideoToQuestionItem.TYPE_ANSWER_TEXT, R.layout.item_video_to_question_answer_text);
        addItemType(VideoToQuestionItem.TYPE_IMG, R.layout.item_scene_actual_img_ask);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoToQuestionItem item) {
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        // Hands the item to the layout's data binding as variable vm, so every layout
        // registered above must declare that variable.
        binding.setVariable(BR.vm, item);
        // The multi-item base adapter takes the view type from the item's getItemType, which reads
        // the model's type value.
        switch (helper.getItemViewType()) {
            case VideoToQuestionItem.TYPE_ASK:
                // Text ask rows are filled through the holder by view id, not through the binding.
                setAskItem(helper, item);
                break;
            case VideoToQuestionItem.TYPE_ANSWER:
                setAnswerItem((ItemVideoToQuestionAnswerBinding) binding, item);
                break;
            case VideoToQuestionItem.TYPE_ASK_VOICE:
                setAskVoiceItem((ItemVideoToQuestionAskVoiceBinding) binding, item);
                break;
            case VideoToQuestionItem.TYPE_ANSWER_TEXT:
                setAnswerTextItem((ItemVideoToQuestionAnswerTextBinding) binding, item.model.get().getSentence());
                break;
            case VideoToQuestionItem.TYPE_IMG:
                // Image rows get nothing beyond the vm binding above.
                setImageItem();
                break;
        }
        binding.executePendingBindings();
    }

    // 显示回答文字结果
    private void setAnswerTextItem(ItemVideoToQuestionAnswerTextBinding binding, String sentence) {
        binding.tvAnswerRight.setText(sentence);
    }

    // 显示图片结果
    private void setImageItem() {
    }

    // ask 语音item
    private void setAskVoiceItem(ItemVideoToQuestionAskVoiceBinding binding, VideoToQuestionItem item) {
        // A row without audio gets no bubble behaviour, and the else branch undoes what a recycled
        // view may still carry from an earlier row with audio.
        if (item.model.get().getAudio() != null) {
            sparseArray.put(binding.llUserAsk.hashCode(), binding.llUserAsk);
            // Bubble width follows the clip's wave time.
            VoiceLayoutParmsUtils.setVoiceLayoutParms(binding.llUserAsk, item.model.get().getWavetime());
            binding.llUserAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A player is kept between clicks on the same clip, so a second click pauses
                    // and a third resumes from the same point.
                    if (!preparePlayer(item.model.get().getAudio())) {
                        return;
                    }
                    // The animated drawable is set first and then read back, so the field points
                    // at this bubble's animation.
                    binding.ivPronounce.setImageResource(com.pelvilin.android.phoneapp.R.drawable.voice_play_chat_right_animation);
                    animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();

                    // Toggle: a playing clip is paused and its animation stopped; otherwise the
                    // clip starts, or resumes from where it was paused.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    } else {
                        mediaPlayer.start();
                        animationDrawable.start();
                    }
                    // Set on every click, replacing the previous listener. On completion the icon
                    // returns to the still image, and the player is released and nulled, so the
                    // next click on any bubble creates a new one.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }
                            binding.ivPronounce.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_chat_voice_right);
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    });

                }
            });
        } else {
            // Removing the entry stops stopPlay from toggling a view that no longer shows a voice
            // ask.
            sparseArray.remove(binding.llUserAsk.hashCode());
            binding.llUserAsk.setOnClickListener(null);
        }
    }

    // 暂停播放，并设置语音条是否可点击
    public void stopPlay(boolean isEnable) {
        // Pauses rather than releases, so the same player can resume when a bubble is clicked
        // again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            animationDrawable.stop();
        }
        // Runs even when nothing was playing, so callers can lock or unlock voice-ask bubbles at
        // any time; answer bubbles are not registered and are not affected.
        setStatus(isEnable);
    }

    private void setStatus(boolean isEnable) {
        for (int i = 0; i < sparseArray.size(); i++) {
            sparseArray.get(sparseArray.keyAt(i)).setEnabled(isEnable);
        }
    }

    private boolean preparePlayer(String audio) {
        // A player loaded with different audio is released first. Example: clip A is paused and
        // clip B is clicked, so A's player is released, its animation stopped, and a player for B
        // is created and recorded in playerAudio.
        if (mediaPlayer != null && !audio.equals(playerAudio)) {
            mediaPlayer.release();
            mediaPlayer = null;
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
        if (mediaPlayer == null) {
            // MediaPlayer.create returns null when the clip cannot be prepared. playerAudio is
            // still recorded, but the null player makes the next click try again.
            mediaPlayer = MediaPlayer.create(context, Uri.parse(audio));
            playerAudio = audio;
        }
        // False tells the click handler to do nothing.
        return mediaPlayer != null;
    }

    // 显示语音信息
    private void setAnswerItem(ItemVideoToQuestionAnswerBinding binding, VideoToQuestionItem item) {
        if (item.model.get().getAudio() != null) {
            // The score badge and fixed width are set only for answers that have audio.
            showLevel(binding, item);
            VoiceLayoutParmsUtils.setVoiceLayoutParms(binding.llUserAnswer, item.model.get().getWavetime());
            binding.llUserAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!preparePlayer(item.model.get().getAudio())) {
                        return;
                    }
                    binding.ivPronounce.setImageResource(com.pelvilin.android.phoneapp.R.drawable.voice_play_chat_left_animation);
                    animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();

                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    } else {
                        mediaPlayer.start();
                        animationDrawable.start();
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }
                            binding.ivPronounce.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_chat_voice_left);
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    });

                }
            });
        } else {
            // Clearing the listener keeps a recycled bubble from playing an earlier row's clip.
            binding.llUserAnswer.setOnClickListener(null);
        }
    }

    // 显示ask 信息
    private void setAskItem(BaseViewHolder holder, VideoToQuestionItem item) {
        holder.setText(com.pelvilin.android.phoneapp.R.id.tv_ask, item.model.get().getSentence());
    }


    public void showLevel(ItemVideoToQuestionAnswerBinding binding, VideoToQuestionItem item) {
        // Bands: below 60 is retry, 60 to 84 is good, 85 to 97 is great, and 98 and above is
        // perfect. A score of 85 fails the first two checks and shows great.
        if (item.model.get().getScore() < 60) {
            binding.ivLevel.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_big_retry);
        } else if (item.model.get().getScore() < 85) {
            binding.ivLevel.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_big_good);
        } else if (item.model.get().getScore() < 98) {
            binding.ivLevel.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_big_great);
        } else {
            binding.ivLevel.setImageResource(com.pelvilin.android.phoneapp.R.drawable.ic_big_perfect);
        }
    }

    public void onPause() {
        // Leaves the player loaded, so the next click on the same bubble resumes playback.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }

    }


    public void onDestory() {
        if (mediaPlayer != null) {
            // The field must be nulled after release, since preparePlayer treats null as no
            // player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Registered bubbles are forgotten, so setStatus no longer reaches them.
        if (sparseArray != null && sparseArray.size() > 0) {
            sparseArray.clear();
        }
    }
}
