/*
 * Shows one sentence of a whole-imitation exercise as a page with a video, a speaker button for
 * the reference audio, a record toggle whose speech SingSongUtils scores, and a toggle to play the
 * user's recording back. newInstance puts the sentence and its position into the arguments,
 * onCreate reads them back into a view model, and onViewCreated wires the buttons and callbacks
 * before sending a first result bean to the parent listener. Before a source starts, it calls
 * pauseOthers with its own code so that the other sources stop. Each scoring result is parsed,
 * graded on screen and passed on to the parent in the one shared backBean.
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
import com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateSentenceBinding;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.NetworkUtil;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

public class WholeImitateSentenceFragment extends BaseFragment {
    private FragmentWholeImitateSentenceBinding binding;
    private SingSongUtils.SingSongPlayRecordListener playRecordListener;
    private WholeImitateStudyDetailVo wholeImitateSentenceVo;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private SingSongUtils.SingSongRecordEndListener endListener;
    private SingSongUtils.SingSongRecordStartListener startListener;
    private WholeImitateStudyVm wholeImitateVm;
    private OnWholeImitateStudyListener listener;
    private MediaPlayer mediaPlayer;
    /**
     * Index of this page among its siblings, copied into every bean sent to the parent.
     */
    private int position;
    private AnimationDrawable animationDrawable;
    private RecordTimeOutDialog timeOutDialog;
    /**
     * A single instance, created in initData and then changed and re-sent after each recording, so
     * fields set earlier, such as progressId, carry over.
     */
    private WholeImitateCallBackBean backBean;

    /**
     * 实例化
     */
    public static WholeImitateSentenceFragment newInstance(WholeImitateStudyDetailVo wholeImitateStudySentenceVo, int position) {
        WholeImitateSentenceFragment fragment = new WholeImitateSentenceFragment();
        Bundle args = new Bundle();
        // The keys "sentence" and "position" must match the keys onCreate reads, or the fragment
        // starts with no sentence.
        args.putSerializable("sentence", wholeImitateStudySentenceVo);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wholeImitateSentenceVo = (WholeImitateStudyDetailVo) getArguments().getSerializable("sentence");
            // The view model is built here, before onCreateView binds it; when there are no
            // arguments it stays null and the layout is bound to null.
            wholeImitateVm = WholeImitateStudyVm.transform(wholeImitateSentenceVo);
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_sentence, container, false);
        binding.setVm(wholeImitateVm);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initData runs last, so the parent gets its first bean only after every control is wired.
        super.onViewCreated(view, savedInstanceState);
        //初始化相关
        initView();
        //初始化播放监听
        initVoiceListener();
        //事件监听
        initListener();
        //初始化数据
        initData();
    }

    private void initData() {
        backBean = new WholeImitateCallBackBean();
        backBean.setPosition(position);
        // -1 marks a page created without a sentence.
        backBean.setProgressId(wholeImitateSentenceVo != null ? wholeImitateSentenceVo.getId() : -1);
        if (listener != null) {
            listener.onBackBean(backBean);
        }
    }

    /**
     * 相关初始化
     */
    private void initView() {
        // The dialog is built before the early returns, so the record-timeout callback has a
        // dialog even when the sentence has no audio.
        timeOutDialog = new RecordTimeOutDialog(getContext());
        if (wholeImitateSentenceVo == null) return;
        if (wholeImitateSentenceVo.getSentence() == null) return;

        //喇叭点击播放
        if (wholeImitateSentenceVo.getSentence().getAudio() != null) {
            binding.ivPronounce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.ivPronounce.setImageResource(R.drawable.voice_bugle_play_animation);
                    animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();
                    // The player is created lazily on the first tap; MediaPlayer.create returns
                    // null on failure, and in that case the static icon is restored and nothing
                    // plays.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(wholeImitateSentenceVo.getSentence().getAudio()));
                        if (mediaPlayer == null) {
                            binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                            return;
                        }
                    }
                    // A tap while the audio plays pauses it, so the same button toggles between
                    // pause and resume.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    } else {
                        // Code 4 stops the video and playback but leaves this player alone.
                        pauseOthers(4);
                        mediaPlayer.start();
                        animationDrawable.start();
                    }

                    // The completion handler releases the player and clears it, so the next tap
                    // builds a new one and plays from the start.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if (animationDrawable.isRunning())
                                animationDrawable.stop();
                            binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    });
                }
            });
        }
    }

    /**
     * 各类事件监听
     */
    private void initListener() {
        //录音监听
        onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Recording can't start offline. Unchecking the box runs this listener again with
                // false, which takes the stop branch below.
                if (isChecked && !NetworkUtil.isConnected(getContext())) {
                    binding.ivRecord.setChecked(false);
                    ToastUtil.showToastMsg("网络异常，请重试!");
                    return;
                }
                showDialog(isChecked);
                if (isChecked) {
                    pauseOthers(2);
                    binding.tvRecord.setText("正在录音");
                    if (wholeImitateSentenceVo != null && wholeImitateSentenceVo.getSentence() != null) {
                        String oid = "2";
                        String text = wholeImitateSentenceVo.getSentence().getEnglish();
                        String score = "100";
                        float scoreActive = 20.0F;
                        // Scoring starts only when a sentence exists, and its English text is
                        // passed as the text to score; the other arguments are fixed values.
                        SingSongUtils.getInstance().recordStart(oid, text, score, scoreActive, startListener);
                    }
                } else {
                    binding.tvRecord.setText("重新录音");
                    // Passing endListener means the score arrives in recordResult.
                    SingSongUtils.getInstance().recordStop(endListener);
                }
            }
        };
        binding.ivRecord.setOnCheckedChangeListener(onCheckedChangeListener);
        //回放监听
        binding.cbPlayBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pauseOthers(3);
                    // playRecordListener unchecks this box when playback ends.
                    SingSongUtils.getInstance().playBack(playRecordListener);
                } else {
                    SingSongUtils.getInstance().stopPlayBack();
                }
            }
        });
        // Only state 3 reacts here: code 1 stops playback and the reference audio but not the
        // video itself.
        binding.videoPlayerView.setOnVideoStatusListener(new VideoPlayerWiView.OnVideoStateListener() {
            @Override
            public void videoStateChange(int videoState) {
                //视频状态为3时暂停其他播放
                if (videoState == 3)
                    pauseOthers(1);
            }
        });
    }

    /**
     * 遮罩显示控制
     */
    private void showDialog(boolean isChecked) {
        // The parent is told when recording starts or stops, so it can block item clicks during a
        // recording.
        if (listener != null) {   //item可点击与否的判断
            listener.btnStateChange(isChecked);
        }
        // While recording, the video, speaker and playback controls are disabled, so unchecking
        // the record toggle is the only way out.
        if (isChecked) {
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
     * Codes name the source that is starting: 1 video, 2 recording, 3 playback, 4 reference audio.
     * Each case stops every source except its caller, for example case 3 pauses the video and the
     * reference audio but leaves playback running.
     */
    public void pauseOthers(int type) {
        switch (type) {
            case 1:
                binding.cbPlayBack.setChecked(false);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    // animationDrawable is always set by the speaker click before mediaPlayer
                    // exists, so it is non-null here.
                    animationDrawable.stop();
                }
                break;
            case 2:
                //指定视频的状态为暂停
                binding.videoPlayerView.setStatus(false);
                //回放状态为false
                binding.cbPlayBack.setChecked(false);
                //指定音频的状态为暂停
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                }
                break;
            case 3:
                //指定视频的状态为暂停
                binding.videoPlayerView.setStatus(false);
                //指定音频的状态为暂停
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                }
                break;
            case 4:
                //指定视频的状态为暂停
                binding.videoPlayerView.setStatus(false);
                //回放状态为false
                binding.cbPlayBack.setChecked(false);
                break;
        }
    }

    /**
     * Pauses only the video and the user playback; a recording in progress and the reference audio
     * are left as they are.
     */
    @Override
    public void onPause() {
        //视频处于暂停状态
        binding.videoPlayerView.onPause();
        //停止回放
        SingSongUtils.getInstance().stopPlayBack();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        //注销
        binding.videoPlayerView.onDestroy();
        //停止回放
        SingSongUtils.getInstance().stopPlayBack();
        // Stops a recording still in progress with no end listener, so no result reaches views
        // that are being torn down.
        if (binding.ivRecord.isChecked()) SingSongUtils.getInstance().recordStop(null);
        //停止计时
        CountDownTimerUtils.getInstance().cancelCountDown();
        // Closes the timeout dialog so it does not outlive the view it was shown over.
        if (timeOutDialog != null && timeOutDialog.isShowing()) timeOutDialog.dismiss();
        //结束喇叭并置为空
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        //结束音频释放并置为空
        if (mediaPlayer != null) {
            // Releases the native player; clearing the field lets a later speaker tap build a new
            // one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }

    /**
     * 录音，回放监听
     */
    private void initVoiceListener() {
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordStartError() {
                // The listener is detached so that setChecked(false) below does not run the record
                // logic again; the lines after it reset the screen by hand, the same way
                // showDialog(false) does.
                binding.ivRecord.setOnCheckedChangeListener(null);
                if (binding.ivRecord.isChecked()) {
                    binding.tvRecord.setText("重新录音");
                    binding.ivRecord.setChecked(false);
                    if (listener != null) listener.btnStateChange(false);
                    binding.recordHintDialog.setVisibility(View.GONE);
                    binding.videoPlayerView.setViewEnable(true);
                    binding.ivPronounce.setEnabled(true);
                    binding.cbPlayBack.setEnabled(true);

                    CountDownTimerUtils.getInstance().cancelCountDown();

                    // Stops the attempt through the normal end listener, so any result it gives
                    // still goes to recordResult.
                    SingSongUtils.getInstance().recordStop(endListener);
                }
                // Reattaching here restores normal toggle behaviour for the next press.
                binding.ivRecord.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void onRecordStartTimeOut(String time) {
                //停止录音
                binding.ivRecord.setChecked(false);
                // The uncheck before this stays attached to the listener, so the usual stop path
                // runs and the result is still delivered. The dialog then shows for 3000 ms with
                // 1000 ms ticks that are ignored.
                if (timeOutDialog != null) timeOutDialog.show();
                CountDownTimerUtils.getInstance().startCountDown(3000L, 1000L, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
                    @Override
                    public void onTickCallBack(final long millisUntilFinished) {
                    }
                }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
                    @Override
                    public void onFinishCallBack() {
                        // Closes the timeout notice when the 3 seconds end.
                        timeOutDialog.cancel();
                    }
                });
            }
        };
        endListener = new SingSongUtils.SingSongRecordEndListener() {
            @Override
            public void onRecordResult(String s) {
                recordResult(s);
            }

            @Override
            public void onRecordPath(String path) {
            }
        };
        playRecordListener = new SingSongUtils.SingSongPlayRecordListener() {
            @Override
            public void onPlayRecordFinish() {
                // post queues the uncheck on the UI thread, where changing a view is allowed;
                // unchecking also calls stopPlayBack through the toggle's listener.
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
     * 录音结果处理
     */
    private void recordResult(String result) {
        // A result of "0" is dropped before parsing, so nothing is graded or sent.
        if ("0".equals(result)) {
            return;
        }
        // Gson maps the scoring JSON onto SingSongCallBackBean.
        final SingSongCallBackBean backBeanResult = new Gson().fromJson(result, SingSongCallBackBean.class);
        showLevel(backBeanResult);
        isFirstRecord();
        // The playback row appears only after a scored recording exists to replay.
        binding.linearLayoutPlayBack.setVisibility(View.VISIBLE);
        backBean.setPosition(position);
        // Integer division rounds down: wavetime "4500" becomes 4, and a missing value becomes 0.
        // parseInt throws on text that is not a number.
        backBean.setRecordDuration(backBeanResult.getWavetime() != null ? (Integer.parseInt(backBeanResult.getWavetime()) / 1000) : 0);
        backBean.setOverall(backBeanResult.getOverall());
        backBean.setAudioUrl(backBeanResult.getAudioUrl());
        // The parent gets the same bean as before, now holding the new duration, score and audio
        // URL.
        if (listener != null) listener.onBackBean(backBean);
    }

    private void isFirstRecord() {
        // The first result only sets the flag, so the hint stays visible; every later result hides
        // it.
        if (KeyValueCache.getIsFirstRecord())
            binding.tvPlayRecordPop.setVisibility(View.INVISIBLE);
        else
            KeyValueCache.setIsFirstRecord(true);
    }

    private void showLevel(SingSongCallBackBean backBean) {
        /*perfect >97
        great >84
        good >59
        retry 其他*/
        if (backBean == null || TextUtils.isEmpty(backBean.getOverall())) return;
        // All thresholds are strict: 97.5 gives perfect, 97 gives great, 84 gives good, and 59
        // gives retry. A non-numeric score makes parseDouble throw.
        double scoreKind = Double.parseDouble(backBean.getOverall());
        if (scoreKind > 97.0) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_perfect);
        } else if (scoreKind > 84.0) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_great);
        } else if (scoreKind > 59.0) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_good);
        } else {
            binding.ivLevel.setImageResource(R.drawable.ic_big_retry);
        }
        // The badge stays hidden until the first score is graded.
        binding.ivLevel.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before onViewCreated, or initData finds no listener and the parent misses the
     * first bean.
     */
    public void setWholeImitateSentenceListener(OnWholeImitateStudyListener listener) {
        this.listener = listener;
    }
}
