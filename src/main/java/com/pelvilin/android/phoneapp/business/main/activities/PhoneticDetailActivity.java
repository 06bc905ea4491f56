/*
 * Shows one phonetic symbol passed in by intent: its name, meaning, a pronunciation button and a
 * video player. initBinding wraps the symbol's image and video in a WholeImitateStudyDetailVo,
 * turns it into a WholeImitateStudyVm and binds it. initView fills the texts and shows or hides
 * the audio icon and the player. Audio and video are kept from playing together: a video start
 * pauses the audio, and a tap on the pronunciation row marks the player not visible before
 * toggling the audio. Pausing or destroying the screen releases the audio and forwards the event
 * to the player.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;
import com.pelvilin.android.phoneapp.databinding.ActivityPhoneticDetailBinding;
import com.pelvilin.android.phoneapp.models.vos.main.PhoneticBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailItemVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.MediaUtils;

/**
 * 音标详情
 */
public class PhoneticDetailActivity extends BaseActivity {

    private ActivityPhoneticDetailBinding binding;
    private PhoneticBean phoneticBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus();
        // phoneticBean is read here, ahead of super.onCreate; initBinding and initView both depend
        // on it.
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the bean that PhoneticActivity puts under the key phoneticBean; it stays null
            // when the intent has no such extra.
            phoneticBean = (PhoneticBean) intent.getSerializableExtra("phoneticBean");
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phonetic_detail);
        // Kept in a field so onClick can reach the player.
        videoPlayerViewPhoneticDetail = binding.videoPlayerViewPhoneticDetail;

        //设置ViewMoudel形式的模仿界面
        WholeImitateStudyVm studyVm = WholeImitateStudyVm.transform(transPhoneticBean2StudyDetailVo(phoneticBean));

        binding.setVm(studyVm);
        // Applies the pending bindings at once instead of on the next frame.
        binding.executePendingBindings();
    }

    /**
     * Builds a view object of type 2 whose word item carries the symbol's image and video. A null
     * bean or a null field becomes an empty string.
     */
    private WholeImitateStudyDetailVo transPhoneticBean2StudyDetailVo(PhoneticBean phoneticBean){
        WholeImitateStudyDetailVo studyDetailVo = new WholeImitateStudyDetailVo();
        studyDetailVo.setType(2);

        WholeImitateStudyDetailItemVo detailItemVo = new WholeImitateStudyDetailItemVo();
        String image = "";
        String video= "";
        if(phoneticBean !=null ){
            if(phoneticBean.getImage() != null){
                image = (String) phoneticBean.getImage();
            }
            if(phoneticBean.getVideo() != null){
                video = (String) phoneticBean.getVideo();
            }
        }
        detailItemVo.setImage(image);
        detailItemVo.setVideo(video);

        studyDetailVo.setWord(detailItemVo);

        return studyDetailVo;
    }

    private VideoPlayerWiView videoPlayerViewPhoneticDetail;

    @Override
    protected void initView() {
        binding.tvSoundmarkPhoneticDetail.setText(phoneticBean.getName());
        binding.tvMeaningPhoneticDetail.setText(phoneticBean.getChineseMeaning());

        // The pronunciation icon shows only when the bean has audio, and the player only when it
        // has video.
        if(phoneticBean.getAudio() != null){
            binding.ivPronouncePhoneticDetail.setVisibility(View.VISIBLE);
        }else{
            binding.ivPronouncePhoneticDetail.setVisibility(View.GONE);
        }

        if(phoneticBean.getVideo() != null){
            binding.videoPlayerViewPhoneticDetail.setVisibility(View.VISIBLE);
        }else{
            binding.videoPlayerViewPhoneticDetail.setVisibility(View.GONE);
        }

        binding.videoPlayerViewPhoneticDetail.setOnVideoStatusListener(new VideoPlayerWiView.OnVideoStateListener() {
            @Override
            public void videoStateChange(int status) {
                // 3: video started playing
                if (status == 3) {
                    //音视频错开播放
                    MediaUtils.pause();
                    MediaUtils.stopAnimationPlayAudio(binding.ivPronouncePhoneticDetail);
                }

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar:
                onBackPressed();
                break;
            // A click on the video player stops any audio and its animation.
            case R.id.video_player_view_phonetic_detail://音视频错开播放
                MediaUtils.pause();
                MediaUtils.stopAnimationPlayAudio(binding.ivPronouncePhoneticDetail);
                break;
            case R.id.ll_pronounce_phonetic_detail://音视频错开播放
                LogUtils.logMe("点击播放声音");
                videoPlayerViewPhoneticDetail.setStatus(false);//切换音频播放时暂时当成界面为不可见，以防同时播放

                // Toggles playback. While audio plays, a tap stops the animation, restores the
                // icon and pauses. Otherwise it starts the animation and plays the audio URL, or
                // an empty string when there is none.
                if (MediaUtils.isPlaying()) {
                    MediaUtils.stopAnimationPlayAudio(binding.ivPronouncePhoneticDetail);
                    binding.ivPronouncePhoneticDetail.setImageResource(R.drawable.ic_pronounce);
                    MediaUtils.pause();
                } else {
                    MediaUtils.startAnimationPlayAudio(binding.ivPronouncePhoneticDetail);
                    Object audio = phoneticBean.getAudio();
                    String url = audio != null ? (String) audio : "";

                    MediaUtils.playSound(this, url, 0, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            //听力口型动画停止播放
                            MediaUtils.stopAnimationPlayAudio(binding.ivPronouncePhoneticDetail);
                            // Puts the static icon back once playback ends.
                            binding.ivPronouncePhoneticDetail.setImageResource(R.drawable.ic_pronounce);
                        }
                    });
                }

                break;
        }
    }

    //对音频资源进行释放
    @Override
    protected void onPause() {
        super.onPause();

        // Audio is released on each pause, not only on destroy, and the video player gets its own
        // pause call.
        MediaUtils.pauseAndRelease();
        binding.videoPlayerViewPhoneticDetail.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MediaUtils.pauseAndRelease();
        binding.videoPlayerViewPhoneticDetail.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video; only a back press outside full screen closes the
        // screen.
        if (binding.videoPlayerViewPhoneticDetail.getShowFullScreenOrNot_VD()) {
            binding.videoPlayerViewPhoneticDetail.click2ExitFullScreen_VD();
        } else {
            super.onBackPressed();
        }
    }
}
