/*
 * Runs one phonetic-symbol imitation exercise: a video, a tap-to-play sample sound, a record
 * toggle whose audio is scored by SingSongUtils, and playback of the user's own recording.
 * Starting any one of these calls pauseOthers, which switches off the other sources so only one
 * plays at a time. A WholeImitateCallBackBean carrying the page position and progress id is sent
 * to the listener once when the view is created, then filled with duration, score and audio URL
 * after each scored recording and sent again. The listener must be set before onViewCreated for
 * the first send to reach it.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.base.ui.widget.RecordTimeOutDialog;
import com.pelvilin.android.phoneapp.business.wholeimitate.impl.OnWholeImitateStudyListener;
import com.pelvilin.android.phoneapp.business.wholeimitate.view.VideoPlayerWiView;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyVm;
import com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateSoundmarkBinding;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.NetworkUtil;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

public class WholeImitateSoundmarkFragment extends BaseFragment {

    private FragmentWholeImitateSoundmarkBinding binding;

    private WholeImitateStudyVm wholeImitateVm;
    /**
     * Read from the arguments in onCreate; it stays null when no arguments were given, and every
     * use below checks for that.
     */
    private WholeImitateStudyDetailVo wholeImitateSoundmarkVo;

    /**
     * 录音回调数据
     */
    private WholeImitateCallBackBean backBean;

    /**
     * Kept in a field so onRecordStartError can detach the toggle's listener and attach it again.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    /**
     * 录音开始回调
     */
    private SingSongUtils.SingSongRecordStartListener startListener;

    /**
     * 录音结束回调
     */
    private SingSongUtils.SingSongRecordEndListener endListener;

    /**
     * 播放录音回调
     */
    private SingSongUtils.SingSongPlayRecordListener playRecordListener;

    /**
     * 录音超时弹框
     */
    private RecordTimeOutDialog timeOutDialog;

    /**
     * 播放音标声音
     */
    private MediaPlayer mediaPlayer;

    /**
     * 音标声音播放动画
     */
    private AnimationDrawable animationDrawable;

    private OnWholeImitateStudyListener listener;

    /**
     * Page index taken from the arguments; it is copied into backBean so the listener can tell
     * which page sent the result.
     */
    private int position;

    /**
     * @param wholeImitateSoundmarkVo 音标学习Vo
     */
    public static WholeImitateSoundmarkFragment newInstance(WholeImitateStudyDetailVo wholeImitateSoundmarkVo, int position) {
        WholeImitateSoundmarkFragment fragment = new WholeImitateSoundmarkFragment();
        Bundle args = new Bundle();
        args.putSerializable("soundmark", wholeImitateSoundmarkVo);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wholeImitateSoundmarkVo = (WholeImitateStudyDetailVo) getArguments().getSerializable("soundmark");
            wholeImitateVm = WholeImitateStudyVm.transform(wholeImitateSoundmarkVo);

            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_soundmark, container, false);
        binding.setVm(wholeImitateVm);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates the timeout dialog that timer callbacks show, and initData runs last so
        // the bean is sent only after all controls are wired.
        initView();
        initVoiceListener();
        initListener();
        initData();
    }

    private void initData() {
        backBean = new WholeImitateCallBackBean();
        backBean.setPosition(position);
        // A missing VO gives a progress id of -1.
        backBean.setProgressId(wholeImitateSoundmarkVo != null ? wholeImitateSoundmarkVo.getId() : -1);
        if (listener != null) {
            listener.onBackBean(backBean);
        }
    }

    private void initView() {
        //录音超时弹框
        timeOutDialog = new RecordTimeOutDialog(getContext());


        //初始化音标声音播放
        if (wholeImitateSoundmarkVo != null && wholeImitateSoundmarkVo.getPhoneticSymbol() != null &&
                wholeImitateSoundmarkVo.getPhoneticSymbol().getAudio() != null) {
            binding.ivPronounce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.ivPronounce.setImageResource(R.drawable.voice_bugle_play_animation);
                    // The drawable is read again on each tap because setImageResource has just
                    // replaced it.
                    animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();
                    if (mediaPlayer == null) {
                        // MediaPlayer.create returns null when the source cannot be prepared; the
                        // static icon is then restored and the tap is dropped, so the next tap
                        // tries again.
                        mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(wholeImitateSoundmarkVo.getPhoneticSymbol().getAudio()));
                        if (mediaPlayer == null) {
                            binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                            return;
                        }
                    }
                    // A tap during playback pauses and keeps the player, so the next tap resumes
                    // from the same point; a tap otherwise first silences video and recording
                    // playback.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    } else {
                        pauseOthers(4);
                        mediaPlayer.start();
                        animationDrawable.start();
                    }
                    // When the sound ends, the player is released and cleared, so the next tap
                    // builds a fresh player that starts from the beginning.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }
                            binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    });
                }
            });
        }
    }

    private void initListener() {
        // 录音按钮监听
        onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // 判断网络
                if (b && !NetworkUtil.isConnected(getContext())) {
                    binding.ivRecord.setChecked(false);
                    ToastUtil.showToastMsg("网络异常，请重试!");
                    return;
                }
                // The overlay and the disabling of other controls are applied before recording
                // starts and undone before it stops.
                showDialog(b);
                if (b) {
                    // 开始录音
                    pauseOthers(2);
                    binding.tvRecord.setText("正在录音");
                    startCountDownTimer();
                    if (wholeImitateSoundmarkVo != null && wholeImitateSoundmarkVo.getPhoneticSymbol() != null) {
                        // The recorder is started only when a phonetic symbol exists, but the
                        // 15-second timer and the "recording" label start either way.
                        SingSongUtils.getInstance().recordStart("0", wholeImitateSoundmarkVo.getPhoneticSymbol().getPhoneme(),
                                "100", 20.0f, startListener);
                    }
                } else {
                    // 结束录音
                    binding.tvRecord.setText("重新录音");
                    // Cancels the 15-second cap so it cannot fire after a manual stop.
                    CountDownTimerUtils.getInstance().cancelCountDown();
                    // The score comes back through endListener into recordResult.
                    SingSongUtils.getInstance().recordStop(endListener);
                }
            }
        };
        binding.ivRecord.setOnCheckedChangeListener(onCheckedChangeListener);
        //播放录音监听
        binding.cbPlayBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //回播录音
                    pauseOthers(3);
                    // playRecordListener unchecks this box when playback ends, which lands in the
                    // else branch.
                    SingSongUtils.getInstance().playBack(playRecordListener);
                } else {
                    SingSongUtils.getInstance().stopPlayBack();
                }
            }
        });

        binding.videoPlayerView.setOnVideoStatusListener(new VideoPlayerWiView.OnVideoStateListener() {
            @Override
            public void videoStateChange(int state) {
                // Only state 3 pauses the other sources; other states are ignored here.
                if (state == 3) {
                    pauseOthers(1);
                }
            }
        });
    }

    /**
     * Tells the listener the new record state first, then shows the hint overlay and disables
     * video, sample sound and playback while recording, re-enabling them when it stops.
     */
    private void showDialog(boolean b) {
        if (listener != null){
            listener.btnStateChange(b);
        }
        if (b) {
            binding.recordHintDialog.setVisibility(View.VISIBLE);
            binding.videoPlayerView.setViewEnable(false);
            binding.ivPronounce.setEnabled(false);
            binding.cbPlayBack.setEnabled(false);
        } else {
            binding.recordHintDialog.setVisibility(View.GONE);
            binding.videoPlayerView.setViewEnable(true);
            binding.ivPronounce.setEnabled(true);
            binding.cbPlayBack.setEnabled(true);
        }
    }

    /**
     *
     * @param i
     *      1 点播视频
     *      2 录音
     *      3 回播录音
     *      4 音标播音
     */
    public void pauseOthers(int i) {
        switch (i){
            case 1:
                binding.cbPlayBack.setChecked(false);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                }
                break;
            case 2:
                binding.videoPlayerView.setStatus(false);
                binding.cbPlayBack.setChecked(false);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                }
                break;
            case 3:
                binding.videoPlayerView.setStatus(false);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                }
                break;
            case 4:
                binding.videoPlayerView.setStatus(false);
                binding.cbPlayBack.setChecked(false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        binding.videoPlayerView.onPause();
        // Stops recording playback whenever the page leaves the foreground, for example on a page
        // swipe.
        SingSongUtils.getInstance().stopPlayBack();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.videoPlayerView.onDestroy();
        SingSongUtils.getInstance().stopPlayBack();
        // A recording still running is stopped with a null listener, so no result reaches
        // recordResult after the views are gone.
        if (binding.ivRecord.isChecked()) SingSongUtils.getInstance().recordStop(null);
        CountDownTimerUtils.getInstance().cancelCountDown();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }

    /**
     * 配置录音回调
     */
    private void initVoiceListener() {
        // The start listener handles failure and timeout reported by SingSongUtils; onRecordStart
        // needs no action because the UI was already switched when the toggle was checked.
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStartError() {
                //初始化
                binding.ivRecord.setOnCheckedChangeListener(null);
                if (binding.ivRecord.isChecked()) {
                    binding.tvRecord.setText("重新录音");
                    binding.ivRecord.setChecked(false);
                    if (listener != null) {
                        listener.btnStateChange(false);
                    }
                    binding.recordHintDialog.setVisibility(View.GONE);
                    binding.videoPlayerView.setViewEnable(true);
                    binding.ivPronounce.setEnabled(true);
                    binding.cbPlayBack.setEnabled(true);
                    CountDownTimerUtils.getInstance().cancelCountDown();
                    SingSongUtils.getInstance().recordStop(endListener);
                }
                binding.ivRecord.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void onRecordStartTimeOut(String s) {
                // With the listener still attached, this runs the stop branch, whose
                // cancelCountDown happens before the 3-second dialog countdown below starts.
                binding.ivRecord.setChecked(false);
                if (timeOutDialog != null) {
                    timeOutDialog.show();
                }
                // 显示三秒 dialogShow
                CountDownTimerUtils.getInstance().startCountDown(3 * 1000, 1 * 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
                    @Override
                    public void onTickCallBack(long millisUntilFinished) {

                    }
                }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
                    @Override
                    public void onFinishCallBack() {
                        timeOutDialog.cancel();
                    }
                });
            }

            @Override
            public void onRecordStart() {

            }
        };
        endListener = new SingSongUtils.SingSongRecordEndListener() {
            @Override
            public void onRecordResult(String result) {
                recordResult(result);
            }

            @Override
            public void onRecordPath(String path) {

            }
        };
        playRecordListener = new SingSongUtils.SingSongPlayRecordListener() {
            @Override
            public void onPlayRecordFinish() {
                // post queues the uncheck on the view's UI thread, whichever thread delivers the
                // callback.
                binding.cbPlayBack.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.cbPlayBack.setChecked(false);
                    }
                });
            }
        };
    }

    /**
     * 处理录音回调结果
     *
     * @param result 回调结果
     */
    private void recordResult(String result) {
        // A result of "0" is ignored, leaving the level, the playback row and the bean unchanged.
        if ("0".equals(result)) {
            return;
        }
        // Gson throws on malformed JSON. The duration set just below is wavetime divided by 1000
        // with integer division, so "2500" gives 2 and a missing value gives 0; a non-numeric
        // value makes parseInt throw.
        SingSongCallBackBean singSongCallBackBean = new Gson().fromJson(result, SingSongCallBackBean.class);
        // 展示录音评分结果
        showLevel(singSongCallBackBean);
        // 第一次录音提示
        isFirstRecord();
        //录音完成后显示回播按钮
        binding.linearLayoutPlayBack.setVisibility(View.VISIBLE);
        //传入音频信息
        backBean.setRecordDuration(singSongCallBackBean.getWavetime() != null ? Integer.parseInt(singSongCallBackBean.getWavetime()) / 1000 : 0);
        backBean.setOverall(singSongCallBackBean.getOverall());
        backBean.setAudioUrl(singSongCallBackBean.getAudioUrl());
        //回调
        if (listener != null) {
            listener.onBackBean(backBean);
        }
    }

    /**
     * Limits a recording to 15 seconds: when time runs out the toggle is unchecked, which stops
     * and submits the recording through the listener's stop branch, and the timeout dialog is then
     * shown for 3 seconds. Ticks every second are ignored.
     */
    private void startCountDownTimer() {
        CountDownTimerUtils.getInstance().startCountDown(15 * 1000, 1 * 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
            @Override
            public void onTickCallBack(long millisUntilFinished) {

            }
        }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
            @Override
            public void onFinishCallBack() {
                binding.ivRecord.setChecked(false);
                if (timeOutDialog != null) {
                    timeOutDialog.show();
                }
                // 显示三秒 dialogShow
                CountDownTimerUtils.getInstance().startCountDown(3 * 1000, 1 * 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
                    @Override
                    public void onTickCallBack(long millisUntilFinished) {

                    }
                }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
                    @Override
                    public void onFinishCallBack() {
                        timeOutDialog.cancel();
                    }
                });
            }
        });
    }

    private void isFirstRecord() {
        // While the flag is still false, the first result only sets it, leaving the hint visible;
        // every later result hides the hint.
        if (KeyValueCache.getIsFirstRecord()) {
            binding.tvPlayRecordPop.setVisibility(View.INVISIBLE);
        } else {
            KeyValueCache.setIsFirstRecord(true);
        }
    }

    /**
     * The thresholds use strict greater-than: 97.5 shows perfect, 97 shows great, 84 shows good,
     * and 59 or less shows retry. Null or empty input leaves the level image unchanged, while a
     * non-numeric score makes parseDouble throw.
     */
    private void showLevel(SingSongCallBackBean singSongCallBackBean) {
        // overall > 97 完美, 84 - 97 优, 59 - 84 良，0 - 59 再来一个;
        if (singSongCallBackBean == null || TextUtils.isEmpty(singSongCallBackBean.getOverall())) {
            return;
        }
        double overall = Double.parseDouble(singSongCallBackBean.getOverall());
        if (overall > 97) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_perfect);
        } else if (overall > 84) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_great);
        } else if (overall > 59) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_good);
        } else {
            binding.ivLevel.setImageResource(R.drawable.ic_big_retry);
        }
        binding.ivLevel.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before the view is created so initData's first bean and later state changes
     * reach the listener.
     */
    public void setWholeImitateSoundmarkListener(OnWholeImitateStudyListener listener){
        this.listener = listener;
    }

}
