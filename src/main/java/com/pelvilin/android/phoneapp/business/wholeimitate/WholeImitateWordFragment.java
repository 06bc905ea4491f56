/*
 * A fragment for one word of a whole-imitate study session. It plays the word's pronunciation
 * audio and a video, records the learner reading the word through the SingSongUtils singleton,
 * shows a score badge, and lets the learner play the recording back. Arguments set by newInstance
 * are read in onCreate, bound in onCreateView, and wired up in onViewCreated. The results go into
 * a WholeImitateCallBackBean that is handed to the OnWholeImitateStudyListener. pauseOthers is the
 * shared hub that stops the other media sources whenever one of the four starts, so only one plays
 * at a time.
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
import com.pelvilin.android.phoneapp.databinding.FragmentWholeImitateWordBinding;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.NetworkUtil;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

public class WholeImitateWordFragment extends BaseFragment {
    private FragmentWholeImitateWordBinding binding;
    private WholeImitateStudyVm wholeImitateVm;
    /**
     * Holds the per-word result reported to the listener. It is created in initData and filled in
     * by recordResult, so recordResult relies on initData having run first.
     */
    private WholeImitateCallBackBean backBean;
    private WholeImitateStudyDetailVo wholeImitateWordVo;
    private OnWholeImitateStudyListener listener;
    private RecordTimeOutDialog timeOutDialog;

    private SingSongUtils.SingSongRecordStartListener startListener;
    private SingSongUtils.SingSongRecordEndListener endListener;
    private SingSongUtils.SingSongPlayRecordListener playRecordListener;
    /**
     * Kept in a field so onRecordStartError can detach it and attach it again around its own
     * setChecked call.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;


    private int position;
    /**
     * Created lazily on the first pronounce click. It is released and set back to null when
     * playback completes or the view is destroyed, so null means no player exists yet.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animationDrawable;

    /**
     * The "word" and "position" keys must match the ones onCreate reads back. The value object
     * must be Serializable to fit in the Bundle.
     */
    public static WholeImitateWordFragment newInstance(WholeImitateStudyDetailVo wholeImitateWordVo, int position) {
        WholeImitateWordFragment fragment = new WholeImitateWordFragment();
        Bundle args = new Bundle();
        args.putSerializable("word", wholeImitateWordVo);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wholeImitateWordVo = (WholeImitateStudyDetailVo) getArguments().getSerializable("word");
            // The view model is derived once from the argument. If there are no arguments, both it
            // and wholeImitateWordVo stay null, and the layout is bound to a null vm.
            wholeImitateVm = WholeImitateStudyVm.transform(wholeImitateWordVo);
            position = getArguments().getInt("position");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_whole_imitate_word, container, false);
        binding.setVm(wholeImitateVm);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates timeOutDialog, and initVoiceListener fills startListener, endListener
        // and playRecordListener. initListener's callbacks read these fields when they fire, so
        // they must be set before the user can press anything.
        initView();
        initVoiceListener();
        initListener();
        initData();
    }

    private void initData() {
        backBean = new WholeImitateCallBackBean();
        backBean.setPosition(position);
        // -1 stands for a missing word object, so the listener still receives a bean with the
        // position set.
        backBean.setProgressId(wholeImitateWordVo != null ? wholeImitateWordVo.getId() : -1);
        // The first report happens here, so the listener has to be set through
        // setWholeImitateWordListener before the view is created, or this report is skipped.
        if (listener != null) {
            listener.onBackBean(backBean);
        }
    }

    private void initView() {
        // The dialog is created before the early return, so the record time-out path still has it
        // even for words without audio.
        timeOutDialog = new RecordTimeOutDialog(getContext());
        // Without an audio URL the pronounce button gets no click listener and stays inert.
        if (wholeImitateWordVo == null || wholeImitateWordVo.getWord() == null || wholeImitateWordVo.getWord().getAudio() == null) {
            return;
        }
        binding.ivPronounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the animation resource on every click makes getDrawable return the
                // AnimationDrawable, because completion resets the image to the static icon.
                binding.ivPronounce.setImageResource(R.drawable.voice_bugle_play_animation);
                animationDrawable = (AnimationDrawable) binding.ivPronounce.getDrawable();
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(getContext(), Uri.parse(wholeImitateWordVo.getWord().getAudio()));
                }
                // MediaPlayer.create returns null when the source cannot be prepared. The static
                // icon is restored so the button does not look as if it is playing.
                if (mediaPlayer == null) {
                    binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                    return;
                }
                // A second tap while playing pauses and keeps the player, so the next tap resumes
                // from the same point.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    animationDrawable.stop();
                } else {
                    pauseOthers(4);
                    mediaPlayer.start();
                    animationDrawable.start();
                }
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                        binding.ivPronounce.setImageResource(R.drawable.ic_pronounce);
                        // Releasing and clearing the player here means the next click builds a
                        // fresh player from the same URL.
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                });
            }
        });
    }

    private void initListener() {

        onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Calling setChecked(false) while offline re-enters this callback with isCheck
                // false. That runs the else branch, which hides the hint and calls recordStop.
                if(isCheck && !NetworkUtil.isConnected(getContext())){
                    binding.ivRecord.setChecked(false);
                    ToastUtil.showToastMsg("网络异常，请重试!");
                }else{
                    // The hint overlay and the disabled controls are applied before recording
                    // starts, so the learner cannot start other media during a recording.
                    showDialog(isCheck);
                    if (isCheck) {
                        pauseOthers(2);
                        binding.tvRecord.setText("正在录音");
                        if (wholeImitateWordVo != null && wholeImitateWordVo.getWord() != null) {
                            // If there is no word, the UI switches to the recording state but no
                            // recording is started.
                            SingSongUtils.getInstance().recordStart("1", wholeImitateWordVo.getWord().getEnglish(), "100", 20, startListener);
                        }
                    } else {
                        binding.tvRecord.setText("重新录音");
                        // Stopping with endListener makes the scored result arrive later through
                        // onRecordResult, which calls recordResult.
                        SingSongUtils.getInstance().recordStop(endListener);
                    }
                }

            }
        };

        binding.ivRecord.setOnCheckedChangeListener(onCheckedChangeListener);


        binding.cbPlayBack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    pauseOthers(3);
                    // playRecordListener unchecks this box when playback ends. That re-enters this
                    // callback with false and calls stopPlayBack.
                    SingSongUtils.getInstance().playBack(playRecordListener);
                } else {
                    SingSongUtils.getInstance().stopPlayBack();
                }
            }
        });
        binding.videoPlayerView.setOnVideoStatusListener(new VideoPlayerWiView.OnVideoStateListener() {
            @Override
            public void videoStateChange(int state) {
                // 3: the video started playing
                if (state == 3) {
                    pauseOthers(1);
                }
            }
        });
    }

    /**
     * 录音dialog
     *
     * @param isShow dialog的显示状态
     */
    private void showDialog(boolean isShow) {
        if(listener != null){
            // Tells the host the recording state, true while recording and false after, so it can
            // react, for example by locking its own buttons.
            listener.btnStateChange(isShow);
        }
        if (isShow) {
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
     * Stops the other players: 1 video, 2 recording, 3 play back, 4 pronunciation.
     */
    public void pauseOthers(int type) {
        switch (type) {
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
        // The video and any recording playback stop when the fragment leaves the foreground.
        // Pronunciation audio and an active recording are left running.
        binding.videoPlayerView.onPause();
        SingSongUtils.getInstance().stopPlayBack();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.videoPlayerView.onDestroy();
        SingSongUtils.getInstance().stopPlayBack();
        // A recording still in progress is stopped with null in place of endListener, because the
        // views a result would update are being torn down.
        if (binding.ivRecord.isChecked()) SingSongUtils.getInstance().recordStop(null);
        // Cancelling the countdown prevents its finish callback, which cancels timeOutDialog, from
        // firing after teardown.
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
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStartError() {
                // The listener is detached so that setChecked(false) below does not re-enter
                // onCheckedChanged. The reset it would have done is performed inline instead, and
                // the listener is re-attached at the end.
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
                    SingSongUtils.getInstance().recordStop(endListener);
                }
                binding.ivRecord.setOnCheckedChangeListener(onCheckedChangeListener);
            }

            @Override
            public void onRecordStartTimeOut(String code) {
                // The listener stays attached here, so unchecking goes through the else branch: it
                // hides the hint, sets the text and calls recordStop.
                binding.ivRecord.setChecked(false);
                if(timeOutDialog != null){
                    timeOutDialog.show();
                }
                // The time-out dialog is shown for 3000 ms, with ticks every 1000 ms that do
                // nothing, and then cancelled when the countdown finishes.
                CountDownTimerUtils.getInstance().startCountDown(3000, 1000,
                        new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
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
            public void onRecordPath(String path) {

            }

            @Override
            public void onRecordResult(String re) {
                recordResult(re);
            }
        };

        playRecordListener = new SingSongUtils.SingSongPlayRecordListener() {
            @Override
            public void onPlayRecordFinish() {
                // View.post puts the uncheck on the view's message queue, so it runs on the UI
                // thread whichever thread reports the finish.
                binding.cbPlayBack.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.cbPlayBack.setChecked(false);
                    }
                });

            }
        };
    }

    private void recordResult(String re) {
        // A result of "0" carries no score, so the badge, the playback row and the listener are
        // all left as they are.
        if ("0".equals(re)) {
            return;
        }
        // Gson returns null for an empty string. showLevel and the later null check cover that,
        // but the playback row is still shown.
        final SingSongCallBackBean result = new Gson().fromJson(re, SingSongCallBackBean.class);
        showLevel(result);
        isFirstRecord();
        binding.linearLayoutPlayBack.setVisibility(View.VISIBLE);
        if (result == null) {
            return;
        }
        // wavetime is taken as milliseconds and divided with integer division, so "4500" becomes 4
        // seconds. A non-numeric string would throw NumberFormatException here.
        backBean.setRecordDuration(result.getWavetime() != null ? Integer.parseInt(result.getWavetime()) / 1000 : 0);
        backBean.setOverall(result.getOverall());
        backBean.setAudioUrl(result.getAudioUrl());
        if (listener != null) {
            listener.onBackBean(backBean);
        }
    }

    private void isFirstRecord() {
        // The first time through, the flag is set and the playback pop-up stays visible. On every
        // later result it is made invisible.
        if (KeyValueCache.getIsFirstRecord()) {
            binding.tvPlayRecordPop.setVisibility(View.INVISIBLE);
        } else {
            KeyValueCache.setIsFirstRecord(true);
        }
    }

    private void showLevel(SingSongCallBackBean result) {
        if (result == null || TextUtils.isEmpty(result.getOverall())) {
            return;
        }
        // The thresholds are strict, so the boundary values fall into the lower band. For example,
        // 98 gives perfect, 97 and 85 give great, 84 and 60 give good, and 59 gives retry. A
        // non-numeric overall value throws NumberFormatException.
        double score = Double.parseDouble(result.getOverall());
        if (score > 97) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_perfect);
        } else if (score > 84) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_great);
        } else if (score > 59) {
            binding.ivLevel.setImageResource(R.drawable.ic_big_good);
        } else {
            binding.ivLevel.setImageResource(R.drawable.ic_big_retry);
        }
        binding.ivLevel.setVisibility(View.VISIBLE);
    }

    /**
     * This must be called before onViewCreated for initData's first report to reach the listener.
     * Later calls still receive the recording results.
     */
    public void setWholeImitateWordListener(OnWholeImitateStudyListener listener) {
        this.listener = listener;
    }


}
