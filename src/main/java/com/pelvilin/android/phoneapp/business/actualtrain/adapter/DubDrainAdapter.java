/*
 * Shows a mixed list of ask rows and answer rows. Answer rows that have audio show a score medal,
 * get a width set from the wave time, and play their audio on tap. Playback uses one MediaPlayer
 * shared by all rows, together with the item and binding now playing. The host should call onPause
 * and onDestory to pause or release that player.
 */
package com.pelvilin.android.phoneapp.business.actualtrain.adapter;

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
import com.pelvilin.android.phoneapp.databinding.ItemDubTrainAnswerBinding;
import com.pelvilin.android.phoneapp.utils.VoiceLayoutParmsUtils;

import java.util.List;

public class DubDrainAdapter extends BaseMultiItemQuickAdapter<VideoToQuestionItem, BaseViewHolder> {

    private Context context;

    /**
     * One player for the whole list, created on tap and released on completion, on switching rows,
     * or in onDestory.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable;
    /**
     * Compared by identity with the tapped item to choose between toggling and switching tracks.
     */
    private VideoToQuestionItem playingItem;
    private ItemDubTrainAnswerBinding playingBinding;
    public DubDrainAdapter(List<VideoToQuestionItem> data, Context context) {
        super(data);
        this.context=context;
        addItemType(VideoToQuestionItem.TYPE_ASK, R.layout.item_dub_train_ask);
        addItemType(VideoToQuestionItem.TYPE_ANSWER, R.layout.item_dub_train_answer);
    }

    @Override
    protected void convert(BaseViewHolder help, VideoToQuestionItem item) {
        // The binding is generic here; it is cast to the answer binding only for TYPE_ANSWER rows,
        // whose layout produces that class.
        final ViewDataBinding binding= DataBindingUtil.bind(help.itemView);
        binding.setVariable(BR.vm,item);
        switch (help.getItemViewType()){
            case VideoToQuestionItem.TYPE_ASK:{
                setAskItem(help.getView(R.id.empty_answer),help.getLayoutPosition());
                break;
            }
            case VideoToQuestionItem.TYPE_ANSWER:{
                setAnswerItem((ItemDubTrainAnswerBinding) binding,item);
                break;
            }
        }
        binding.executePendingBindings();
    }

    private void setAskItem(View view,int position){
        // The empty-answer view shows only on the last row: with 5 items, the ask row at position
        // 4 shows it.
        if((position+1)==getItemCount()){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
    }

    private void setAnswerItem(final ItemDubTrainAnswerBinding binding, final VideoToQuestionItem item){
        if(item.model.get().getAudio()!=null){
            showLevel(binding,item);
            // The row's width comes from the recording's wave time.
            VoiceLayoutParmsUtils.setVoiceLayoutParms(binding.llUserAnswer,item.model.get().getWavetime());
            binding.llUserAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A player is created only when none exists. Tapping the same row while it exists
                    // toggles pause and play, tapping another row releases it first, and completion
                    // releases and nulls it, so the next tap creates a fresh one.
                    if (mediaPlayer != null && playingItem != item) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                        }
                        if (playingBinding != null) {
                            playingBinding.ivPronounce.setImageResource(R.drawable.ic_chat_voice_left);
                        }
                    }
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(context, Uri.parse(item.model.get().getAudio()));
                        if (mediaPlayer == null) {
                            return;
                        }
                        playingItem = item;
                        playingBinding = binding;
                    }
                    // The animation drawable is set before getDrawable, so the cast to
                    // AnimationDrawable holds on every tap.
                    binding.ivPronounce.setImageResource(R.drawable.voice_play_chat_left_animation);
                    animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();
                    // If the same player is playing, the tap pauses it; otherwise it starts or
                    // resumes.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    } else {
                        mediaPlayer.start();
                        animationDrawable.start();
                    }

                    // Set again on each tap. When playback ends, it resets this row's icon and
                    // releases and nulls the shared player, so the next tap creates a new one.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }
                            binding.ivPronounce.setImageResource(R.drawable.ic_chat_voice_left);
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    });
                }
            });
        }else {
            // Rows without audio clear their listener and medal and go back to wrap-content width,
            // so a recycled row keeps none of the previous item's state.
            binding.llUserAnswer.setOnClickListener(null);
            binding.ivLevel.setImageDrawable(null);
            ViewGroup.LayoutParams params = binding.llUserAnswer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.llUserAnswer.setLayoutParams(params);
        }
    }

    public void showLevel(ItemDubTrainAnswerBinding binding,VideoToQuestionItem item){
        // Scores map as: below 60 retry, 60 to below 85 good, 85 to below 98 great, and 98 and up
        // perfect. For example, 85 gives great and 97.9 still gives great.
        if (item.model.get().getScore()<60){
            binding.ivLevel.setImageResource(R.drawable.ic_big_retry);
        }else if(item.model.get().getScore()<85){
            binding.ivLevel.setImageResource(R.drawable.ic_big_good);
        }else if(item.model.get().getScore()<98){
            binding.ivLevel.setImageResource(R.drawable.ic_big_great);
        }else {
            binding.ivLevel.setImageResource(R.drawable.ic_big_perfect);
        }
    }

    /**
     * Only pauses, keeping the player and playingItem, so a later tap on the same row resumes
     * playback.
     */
    public void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        if(animationDrawable!=null&&animationDrawable.isRunning()){
            animationDrawable.stop();
        }
    }

    /**
     * Releases the player and nulls it, so any later tap creates a new one.
     */
    public void onDestory(){
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }

        if(animationDrawable!=null){
            animationDrawable.stop();
            animationDrawable=null;
        }
    }
}
