/*
 * Runs one syntax-practice page: a video, a reference audio clip, a recording toggle that scores
 * the user's reading through SingSongUtils, and playback of that recording. newInstance packs the
 * detail object and position into arguments, onCreate unpacks them into the view model, and
 * onViewCreated wires views, voice callbacks and toggle listeners before sending the first
 * WholeImitateCallBackBean. A recording result is parsed, shown as a level icon and written into
 * the same bean, which is sent again to the registered listener. pauseOthers lets the video,
 * recording, playback or reference audio silence the other sources, and showDialog locks the other
 * controls while recording.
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
import com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateSyntaxBinding;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.NetworkUtil;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

/***
 *
 * 声形相孕 语法部分的练习
 */
public class WholeImitateSyntaxFragment extends BaseFragment {

    /**
     * Created in onCreateView and read by every handler, so handlers assume the view still exists.
     */
    private FragmentWholeImitateSyntaxBinding binding;
    private WholeImitateStudyVm wholeImitateVm;
    /**
     * Stays null when no arguments were set, so several branches below check it before use.
     */
    private WholeImitateStudyDetailVo wholeImitateSyntaxVo;
    /**
     * Created on the first pronounce click, then released and set to null on completion or in
     * onDestroyView, so a later click builds a new one.
     */
    private MediaPlayer mediaPlayer;//音频播放
    private RecordTimeOutDialog timeOutDialog;//录音超时弹窗提示
    /**
     * Taken from ivPronounce's drawable on each click; pauseOthers stops it whenever it pauses
     * mediaPlayer.
     */
    private AnimationDrawable animationDrawable;//音频播放时的动画播放
    private SingSongUtils.SingSongRecordEndListener endListener;//录音结束监听
    private SingSongUtils.SingSongRecordStartListener startListener;//录音开始监听
    private SingSongUtils.SingSongPlayRecordListener playRecordListener;//录音回放结束监听
    /**
     * Built once in initData; each recording result updates this same instance and sends it again.
     */
    private WholeImitateCallBackBean backBean;
    private OnWholeImitateStudyListener listener;
    /**
     * Kept in a field so onRecordStartError can detach it around its own setChecked(false) and
     * then reattach it.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private int position;

    /**
     * The keys "syntax" and "position" must match the ones read back in onCreate; arguments are
     * kept when the fragment is recreated.
     */
    public static WholeImitateSyntaxFragment newInstance(WholeImitateStudyDetailVo wholeImitateSyntaxVo, int position) {
        WholeImitateSyntaxFragment fragment = new WholeImitateSyntaxFragment();
        Bundle args = new Bundle();
        args.putSerializable("syntax", wholeImitateSyntaxVo);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the detail object and view model stay null and position stays 0.
        if (getArguments() != null) {
            wholeImitateSyntaxVo = (WholeImitateStudyDetailVo) getArguments().getSerializable("syntax");
            wholeImitateVm = WholeImitateStudyVm.transform(wholeImitateSyntaxVo);
            position=getArguments().getInt("position");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_syntax, container, false);
        binding.setVm(wholeImitateVm);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initVoiceListener runs before initListener, so startListener and endListener are already
        // set when the record toggle first passes them on; initData runs last.
        initView();
        initVoiceListener();
        initListener();
        initData();
    }

    private void initListener() {
        onCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only switching on is blocked when offline. Setting the toggle back to false
                // calls this listener again with false, which runs the else branch.
                if (isChecked && !NetworkUtil.isConnected(getContext())) {
                    binding.ivRecord.setChecked(false);
                    ToastUtil.showToastMsg("网络异常，请重试!");
                    return;
                }
                showDialog(isChecked);
                if (isChecked) {
                    // Type 2 stops the video, unchecks playback and pauses the reference audio
                    // before recording begins.
                    pauseOthers(2);
                    binding.tvRecord.setText("正在录音");
                    // If the syntax is missing, the screen still enters recording state but no
                    // recorder is started.
                    if (wholeImitateSyntaxVo!=null&&wholeImitateSyntaxVo.getSyntax()!=null){
                        SingSongUtils.getInstance().recordStart("2", wholeImitateSyntaxVo.getSyntax().getEnglish(),
                                "100", 20, startListener);
                    }
                } else {
                    binding.tvRecord.setText("重新录音");
                    // The score comes back through endListener.onRecordResult into recordResult.
                    SingSongUtils.getInstance().recordStop(endListener);
                }
            }
        };
        binding.ivRecord.setOnCheckedChangeListener(onCheckedChangeListener);

        binding.cbPlayBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Type 3 stops the video and pauses the reference audio; the record toggle is
                    // already disabled by showDialog while recording.
                    pauseOthers(3);
                    SingSongUtils.getInstance().playBack(playRecordListener);
                } else {
                    SingSongUtils.getInstance().stopPlayBack();
                }
            }
        });

        binding.videoPlayerView.setOnVideoStatusListener(new VideoPlayerWiView.OnVideoStateListener() {
            @Override
            public void videoStateChange(int state) {
                // Only state 3 triggers pauseOthers(1); other video states are ignored.
                if (state == 3) {
                    pauseOthers(1);
                }
            }
        });

    }

    /**
     * Tells the listener first, then shows the hint overlay and disables video, pronounce and
     * playback while recording; false restores them.
     */
    private void showDialog(boolean show) {
        if (listener!=null){
            listener.btnStateChange(show);
        }
        if (show) {
            binding.recordHintDialog.setVisibility(View.VISIBLE);
            binding.videoPlayerView.setViewEnable(false);
            binding.ivPronounce.setEnabled(false);
            binding.cbPlayBack.setEnabled(false);
        }else{
            binding.recordHintDialog.setVisibility(View.GONE);
            binding.videoPlayerView.setViewEnable(true);
            binding.ivPronounce.setEnabled(true);
            binding.cbPlayBack.setEnabled(true);
        }
    }

    private void initData() {
        backBean = new WholeImitateCallBackBean();
        backBean.setPosition(position);
        // -1 is used as the progress id when no detail object was passed.
        backBean.setProgressId(wholeImitateSyntaxVo != null ? wholeImitateSyntaxVo.getId() : -1);
        if (listener != null) {
            listener.onBackBean(backBean);
        }
    }

    private void initView() {
        // Shown by onRecordStartTimeOut and dismissed in onDestroyView.
        timeOutDialog = new RecordTimeOutDialog(getContext());
        //语法-发音
        if (wholeImitateSyntaxVo != null && wholeImitateSyntaxVo.getSyntax() != null && wholeImitateSyntaxVo.getSyntax().getAudio() != null) {
            binding.ivPronounce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the resource on every click gives a fresh AnimationDrawable, which
                    // animationDrawable then points to.
                    binding.ivPronounce.setImageResource(R.drawable.voice_bugle_play_animation);
                    animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();
                    if (mediaPlayer == null) {
                        // MediaPlayer.create returns null when it fails, which the next check
                        // handles by restoring the static icon.
                        mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(wholeImitateSyntaxVo.getSyntax().getAudio()));
                    }
                    if (mediaPlayer == null) {
                        binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                        return;
                    }
                    // A paused player is kept, so the next click resumes from where it stopped
                    // instead of restarting.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        animationDrawable.stop();
                    } else {
                        pauseOthers(4);
                        mediaPlayer.start();
                        animationDrawable.start();
                    }
                    // Set again on every click; on completion the player is released and cleared,
                    // so the next click plays from the start.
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

    /***
     *  2 录音时
     * 其他部分的暂停，或者停止消失
     */
    public void pauseOthers(int type) {
        // type names the source that is starting: 1 video, 2 recording, 3 playback, 4 reference
        // audio. Each case silences some of the other sources and leaves its own source alone.
        switch (type) {
            //VideoView
            case 1: {
                // Unchecking cbPlayBack fires its listener, which calls stopPlayBack.
                binding.cbPlayBack.setChecked(false);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                }
            }
            break;
            //点击录音按钮
            case 2: {
                binding.videoPlayerView.setStatus(false);
                binding.cbPlayBack.setChecked(false);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                }
            }
            break;
            //回放
            case 3: {
                binding.videoPlayerView.setStatus(false);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                }
            }
            break;
            //音频播放
            case 4: {
                // mediaPlayer is not touched because the caller starts it right after this.
                binding.videoPlayerView.setStatus(false);
                binding.cbPlayBack.setChecked(false);
            }
            break;
        }
    }

    @Override
    public void onPause() {
        // Recording is not stopped here; onDestroyView stops it if the toggle is still checked.
        binding.videoPlayerView.onPause();
        SingSongUtils.getInstance().stopPlayBack();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.videoPlayerView.onDestroy();
        SingSongUtils.getInstance().stopPlayBack();
        // A null end listener means no result is processed once the view is gone.
        if (binding.ivRecord.isChecked()) SingSongUtils.getInstance().recordStop(null);
        // Cancelling the countdown keeps its finish callback from touching timeOutDialog after
        // teardown.
        CountDownTimerUtils.getInstance().cancelCountDown();
        if (timeOutDialog != null && timeOutDialog.isShowing()) timeOutDialog.dismiss();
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

    private void initVoiceListener() {
        //录音开始
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStartError() {
                // Detaching first keeps setChecked(false) from re-entering onCheckedChanged. The
                // block then does the showDialog(false) steps by hand and also cancels the
                // countdown and stops the recorder.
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
                // Reattached so the user's next tap starts recording again.
                binding.ivRecord.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void onRecordStartTimeOut(String result) {
                // The listener stays attached here, so this runs the toggle's else branch:
                // controls restored, text reset and recordStop(endListener) called.
                binding.ivRecord.setChecked(false);
                if (timeOutDialog != null) {
                    timeOutDialog.show();
                }
                // Counts 3000 ms in 1000 ms ticks; ticks do nothing, and the finish callback
                // cancels the dialog about three seconds later.
                CountDownTimerUtils.getInstance().startCountDown(3000, 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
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
        //录音结束
        endListener = new SingSongUtils.SingSongRecordEndListener() {
            @Override
            public void onRecordResult(String result) {
                recordResult(result);
            }

            @Override
            public void onRecordPath(String filePath) {

            }
        };
        //回放完毕
        playRecordListener = new SingSongUtils.SingSongPlayRecordListener() {
            @Override
            public void onPlayRecordFinish() {
                // post runs the uncheck on the view's UI thread; unchecking fires cbPlayBack's
                // listener, which calls stopPlayBack.
                binding.cbPlayBack.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.cbPlayBack.setChecked(false);
                    }
                });
            }
        };
    }

    private void recordResult(String result) {
        // A result of "0" returns before any JSON parsing, so the level, playback row and bean
        // stay unchanged.
        if ("0".equals(result)) {
            return;
        }
        SingSongCallBackBean singSongCallBackBean = new Gson().fromJson(result, SingSongCallBackBean.class);
        //录音等级
        showLevel(singSongCallBackBean);
        //判断是否是首次录音
        isFirstRecord();
        //回放开始
        binding.linearLayoutPlayBack.setVisibility(View.VISIBLE);
        //压入反馈bean
        backBean.setRecordDuration(singSongCallBackBean.getWavetime() != null ? Integer.parseInt(singSongCallBackBean.getWavetime()) / 1000 : 0);
        // The duration line above uses integer division, so a wavetime of "4500" gives 4 and a
        // null wavetime gives 0.
        backBean.setOverall(singSongCallBackBean.getOverall());
        backBean.setAudioUrl(singSongCallBackBean.getAudioUrl());
        // The same bean object is sent again, now carrying the score and audio URL.
        if (listener != null) {
            listener.onBackBean(backBean);
        }
    }

    private void isFirstRecord() {
        // On the first result the flag is false, so it is set to true and the popup stays; on
        // later results the flag is true and tvPlayRecordPop is hidden.
        if (KeyValueCache.getIsFirstRecord()) {
            binding.tvPlayRecordPop.setVisibility(View.INVISIBLE);
        } else {
            KeyValueCache.setIsFirstRecord(true);
        }
    }

    private void showLevel(SingSongCallBackBean singSongCallBackBean) {
        // An empty score leaves the level icon hidden; a non-numeric score would make parseDouble
        // throw.
        if (singSongCallBackBean == null || TextUtils.isEmpty(singSongCallBackBean.getOverall())) {
            return;
        }
        double total = Double.parseDouble(singSongCallBackBean.getOverall());
        // The comparisons are strict: 98 shows perfect, 97 and 85 show great, 84 and 60 show good,
        // 59 shows retry.
        if (total > 97) {//完美
            binding.ivLevel.setImageResource(R.drawable.ic_big_perfect);
        } else if (total > 84) {//优秀
            binding.ivLevel.setImageResource(R.drawable.ic_big_great);
        } else if (total > 59) {//及格
            binding.ivLevel.setImageResource(R.drawable.ic_big_good);
        } else {//再接再厉:
            binding.ivLevel.setImageResource(R.drawable.ic_big_retry);
        }
        binding.ivLevel.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before onViewCreated for the first bean from initData to reach the listener;
     * later calls only receive results from recordResult.
     */
    public void setWholeImitateSyntaxListener(OnWholeImitateStudyListener listener) {
        this.listener = listener;
    }
}
