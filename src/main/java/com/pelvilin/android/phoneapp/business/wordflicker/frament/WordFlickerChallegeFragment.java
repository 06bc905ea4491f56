/*
 * Shows one word as a two-choice quiz: the word, its British and American phonetic symbols, and
 * two Chinese meanings labelled A and B in random order. One meaning is the correct one and the
 * other comes from the word's wrong answer. newInstance packs the course type and the word into
 * arguments, onCreate unpacks them, and onViewCreated fills the views through initData. Touching
 * an option highlights it, stores its full label in answerOption and reports it to the
 * OnClickedOptionsListener. The play icon toggles the word's audio through MediaUtils, and both
 * getAnswerOption and onPause stop audio that is still playing.
 */
package com.pelvilin.android.phoneapp.business.wordflicker.frament;

import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.databinding.FragmentWordFlickerChallegeBinding;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetChallengeContentBean;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.MediaUtils;

import java.util.Random;

public class WordFlickerChallegeFragment extends BaseFragment {

    private FragmentWordFlickerChallegeBinding binding;
    private String type;//课程类型
    private WordFlickerGetChallengeContentBean.WordListBean wordListBean;
    OnClickedOptionsListener onClickedOptionsListener;
    /**
     * Holds the label of the last released option with its letter prefix, such as "A 苹果"; it stays
     * empty until an option is released, so getAnswerOption returns "" for an unanswered word.
     */
    String answerOption = "";

    /**
     * Starts with an empty word, so getWordListBean is non-null before onCreate runs; onCreate
     * then overwrites it with the argument, which may itself be null.
     */
    public WordFlickerChallegeFragment() {
        wordListBean = new WordFlickerGetChallengeContentBean.WordListBean();
    }

    public interface OnClickedOptionsListener {
        void onClickedOptions(String option);
    }

    public void setOnClickedOptionsListener(OnClickedOptionsListener onClickedOptionsListener) {
        this.onClickedOptionsListener = onClickedOptionsListener;
    }

    /**
     * Stops any playing audio and resets the icon before returning, so reading the answer also
     * silences the word; binding is used while audio plays, so call this only after onCreateView.
     */
    public String getAnswerOption() {
        if (MediaUtils.isPlaying()) {
            MediaUtils.stopAnimationPlayAudio(binding.ivPlayRecordFlickerChallege);
            binding.ivPlayRecordFlickerChallege.setImageResource(R.drawable.ic_pronounce);
            MediaUtils.pause();
        }
        return answerOption;
    }

    public WordFlickerGetChallengeContentBean.WordListBean getWordListBean() {
        return wordListBean;
    }

    /**
     * Only the arguments Bundle carries the type and the word into onCreate, so a fragment made
     * with the bare constructor keeps the empty default word.
     */
    public static WordFlickerChallegeFragment newInstance(String type, WordFlickerGetChallengeContentBean.WordListBean wordListBean) {
        WordFlickerChallegeFragment fragment = new WordFlickerChallegeFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("wordListBean", wordListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getString("type");
            wordListBean = (WordFlickerGetChallengeContentBean.WordListBean) bundle.getSerializable("wordListBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_word_flicker_challege, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    /**
     * Runs once binding exists. The type text is written first and, whenever wordListBean is
     * non-null, replaced at once by the English word, so the type stays visible only when there is
     * no word.
     */
    private void initData() {
        if (!TextUtils.isEmpty(type)) {
            binding.tvNameWordFlickerChallege.setText(type); //课程名称
        }
        if (wordListBean != null) {
            binding.tvNameWordFlickerChallege.setText(wordListBean.getEnglish()); //英语
            binding.tvPronunciationEnglishWordFlickerChallege.setText("英:" + wordListBean.getPhoneticSymbol());//发音法
            binding.tvPronunciationAmericanWordFlickerChallege.setText("美:" + wordListBean.getAmericanPhoneticSymbol());//美音法

            // When there is no wrong answer, the second meaning stays an empty string, and one
            // label then shows only its letter.
            String chineseMeaning = wordListBean.getChineseMeaning();
            WordFlickerGetChallengeContentBean.WordListBean.WrongAnswerBean wrongAnswer = wordListBean.getWrongAnswer();
            String chineseWrongAnswer = "";
            if (wrongAnswer != null) {
                chineseWrongAnswer = wrongAnswer.getValue();
            }
            // This local shadows the type field and is 0 or 1: 0 puts the correct meaning after A
            // and the wrong one after B, and 1 swaps them, so the correct letter varies between
            // words.
            int type = new Random().nextInt(2);
            binding.tvMeaningFlickerChallege.setText("A " + (type == 0 ? chineseMeaning : chineseWrongAnswer));//置于A或B标号后面的汉语
            binding.tvMeaning2FlickerChallege.setText("B " + (type == 1 ? chineseMeaning : chineseWrongAnswer));//置于A或B标号后面的另一个答案

            binding.ivPlayRecordFlickerChallege.setOnClickListener(onClickListener);
            // Handles touches rather than clicks: ACTION_DOWN only moves the yellow highlight to
            // this option and greys the other, while ACTION_UP commits the choice; other actions,
            // such as cancel, change nothing.
            binding.tvMeaningFlickerChallege.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            LogUtils.logMe999("选项1   touch");
                            binding.tvMeaningFlickerChallege.setBackgroundResource(R.drawable.shape_ringlike_rect_yellow);
                            binding.tvMeaning2FlickerChallege.setBackgroundResource(R.drawable.shape_ringlike_rect_white);
                            binding.tvMeaningFlickerChallege.setTextColor(getActivity().getResources().getColor(R.color.color_FFCC23));
                            binding.tvMeaning2FlickerChallege.setTextColor(getActivity().getResources().getColor(R.color.color_666666));
                            break;
                        case MotionEvent.ACTION_UP:
                            // answerOption gets the displayed text with its letter prefix, and the
                            // listener receives the same string; releasing an option again
                            // overwrites the earlier choice.
                            answerOption = binding.tvMeaningFlickerChallege.getText().toString();
                            if (onClickedOptionsListener != null) {
                                onClickedOptionsListener.onClickedOptions(answerOption);
                            }
                            break;
                    }
                    // Returning true consumes the whole gesture, which is what keeps ACTION_UP
                    // arriving after ACTION_DOWN.
                    return true;
                }
            });
            // Mirrors the first option's listener with the colours swapped, so the option touched
            // last is the only one highlighted.
            binding.tvMeaning2FlickerChallege.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            LogUtils.logMe999("选项2   touch");
                            binding.tvMeaningFlickerChallege.setBackgroundResource(R.drawable.shape_ringlike_rect_white);
                            binding.tvMeaning2FlickerChallege.setBackgroundResource(R.drawable.shape_ringlike_rect_yellow);
                            binding.tvMeaningFlickerChallege.setTextColor(getActivity().getResources().getColor(R.color.color_666666));
                            binding.tvMeaning2FlickerChallege.setTextColor(getActivity().getResources().getColor(R.color.color_FFCC23));
                            break;
                        case MotionEvent.ACTION_UP:
                            answerOption = binding.tvMeaning2FlickerChallege.getText().toString();
                            if (onClickedOptionsListener != null) {
                                onClickedOptionsListener.onClickedOptions(answerOption);
                            }

                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Created together with the fragment, but attached in initData only when a word exists; the
     * switch handles just the play icon.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_play_record_flicker_challege://播放音频
                    // A tap while audio runs stops the animation, restores the static icon and
                    // pauses playback, so the icon works as a play and stop toggle.
                    if(MediaUtils.isPlaying()){
                        MediaUtils.stopAnimationPlayAudio(binding.ivPlayRecordFlickerChallege);
                        binding.ivPlayRecordFlickerChallege.setImageResource(R.drawable.ic_pronounce);
                        MediaUtils.pause();
                    }else {
                        MediaUtils.startAnimationPlayAudio(binding.ivPlayRecordFlickerChallege);
                        // The completion callback restores the icon when the clip ends on its own,
                        // since no other code resets it in that case.
                        MediaUtils.playSound(getActivity(), wordListBean.getAudio(), 0, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                MediaUtils.stopAnimationPlayAudio(binding.ivPlayRecordFlickerChallege);
                                binding.ivPlayRecordFlickerChallege.setImageResource(R.drawable.ic_pronounce);
                            }
                        });
                    }
                    break;
            }
        }
    };

    /**
     * Pauses audio started here and resets the icon once the fragment is no longer in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(MediaUtils.isPlaying()){
            MediaUtils.stopAnimationPlayAudio(binding.ivPlayRecordFlickerChallege);
            binding.ivPlayRecordFlickerChallege.setImageResource(R.drawable.ic_pronounce);
            MediaUtils.pause();
        }
    }

    private void initView() {

    }
}
