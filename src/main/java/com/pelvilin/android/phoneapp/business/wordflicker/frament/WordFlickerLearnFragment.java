/*
 * Shows one word's learning card: an image loaded through GlideUtils, the English word, its
 * British and American phonetic symbols and its Chinese meaning. newInstance stores the course
 * type and the word in arguments, and onCreate reads them back. onViewCreated then binds them in
 * initData, which notifies FragmentDataLoadedOverListener once the views hold the word. The play
 * icon toggles the word's audio and animation. startPlayAudioAndAnimation and setMedia2Default let
 * the host start or stop that audio from outside, and onPause stops it too.
 */
package com.pelvilin.android.phoneapp.business.wordflicker.frament;

import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.databinding.FragmentWordFlickerLearnBinding;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetLearnContentBeanVo;
import com.pelvilin.android.phoneapp.utils.GlideUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.MediaUtils;

public class WordFlickerLearnFragment extends BaseFragment {

    private FragmentWordFlickerLearnBinding binding;
    private String type;//课程类型
    private WordFlickerGetLearnContentBeanVo wordFlickerGetLearnContentBeanVo;
    /**
     * Called only at the end of initData and only when a word is present, so it must be set before
     * the view is created or the notification is missed.
     */
    FragmentDataLoadedOverListener fragmentDataLoadedOverListener;

    public interface FragmentDataLoadedOverListener {
        void onFragmentDataLoadedOver();
    }

    public void setFragmentDataLoadedOverListener(FragmentDataLoadedOverListener fragmentDataLoadedOverListener) {
        this.fragmentDataLoadedOverListener = fragmentDataLoadedOverListener;
    }

    public WordFlickerLearnFragment() {
    }

    /**
     * The arguments are the only path by which the type and the word reach onCreate, so build
     * instances through this factory.
     */
    public static WordFlickerLearnFragment newInstance(String type, WordFlickerGetLearnContentBeanVo wordFlickerGetLearnContentBeanVo) {
        WordFlickerLearnFragment fragment = new WordFlickerLearnFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("wordFlickerGetLearnContentBeanVo", wordFlickerGetLearnContentBeanVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            type = bundle.getString("type");
            wordFlickerGetLearnContentBeanVo = (WordFlickerGetLearnContentBeanVo) bundle.getSerializable("wordFlickerGetLearnContentBeanVo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_word_flicker_learn, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Does nothing when the word argument is missing; in that case neither the click handler nor
     * the loaded callback is set up.
     */
    private void initData() {
        if (wordFlickerGetLearnContentBeanVo != null) {
            GlideUtils.getBipmapFromUrl(getActivity(), wordFlickerGetLearnContentBeanVo.getImage(), binding.ivImgWordFlicker, false);
            binding.tvWordFlicker.setText(wordFlickerGetLearnContentBeanVo.getEnglish());
            binding.tvPronunciationEnglishWordFlicker.setText("英:"+wordFlickerGetLearnContentBeanVo.getPhoneticSymbol());
            binding.tvPronunciationAmericanWordFlicker.setText("美:"+wordFlickerGetLearnContentBeanVo.getAmericanPhoneticSymbol());
            binding.tvWordMeaningFlicker.setText(wordFlickerGetLearnContentBeanVo.getChineseMeaning());

            binding.ivPlayRecordFlicker.setOnClickListener(new View.OnClickListener() {//播放音频和动画
                @Override
                public void onClick(View v) {
                    if(MediaUtils.isPlaying()){//如果正在播放，则暂停
                        MediaUtils.stopAnimationPlayAudio(binding.ivPlayRecordFlicker);
                        binding.ivPlayRecordFlicker.setImageResource(R.drawable.ic_pronounce);
                        MediaUtils.pause();
                    }else {//否则，开启动画和播放音频
                        startPlayAudioAndAnimation();
                    }
                }
            });
            // Fires after every view has its data, so a host that starts audio from this callback
            // finds the play icon already bound.
            if (fragmentDataLoadedOverListener!=null){
                fragmentDataLoadedOverListener.onFragmentDataLoadedOver();
                LogUtils.logMe("onFragmentDataLoadedOver 回调");
            }
        }
    }

    /**
     * Public entry point for the host; the binding check turns it into a no-op before
     * onCreateView. The animation starts even without a word, while sound plays only when the word
     * exists.
     */
    public void startPlayAudioAndAnimation(){//播放音频和动画
        if(binding!=null && binding.ivPlayRecordFlicker!=null) {
            MediaUtils.startAnimationPlayAudio(binding.ivPlayRecordFlicker);
            if(wordFlickerGetLearnContentBeanVo!=null)
                MediaUtils.playSound(getActivity(), wordFlickerGetLearnContentBeanVo.getAudio(), 0, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        MediaUtils.stopAnimationPlayAudio(binding.ivPlayRecordFlicker);
                        binding.ivPlayRecordFlicker.setImageResource(R.drawable.ic_pronounce);
                    }
                });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(MediaUtils.isPlaying()){
            MediaUtils.stopAnimationPlayAudio(binding.ivPlayRecordFlicker);
            binding.ivPlayRecordFlicker.setImageResource(R.drawable.ic_pronounce);
            MediaUtils.pause();
        }
    }

    /**
     * Performs the same stop as onPause and does nothing when no audio is playing; the binding
     * check lets the host call it before this fragment's view exists.
     */
    public void setMedia2Default(){//恢复初始设置
        if(MediaUtils.isPlaying() && binding!=null && binding.ivPlayRecordFlicker!=null){
            MediaUtils.stopAnimationPlayAudio(binding.ivPlayRecordFlicker);
            binding.ivPlayRecordFlicker.setImageResource(R.drawable.ic_pronounce);
            MediaUtils.pause();
        }
    }
}
