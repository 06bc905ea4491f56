/*
 * Runs a watch-and-answer exercise. The question's details appear as ask bubbles in a
 * RecyclerView, and the user records a spoken answer with a checkable record button. Checking the
 * button starts SingSongUtils recording with startListener, but only when the network is
 * connected. Unchecking stops it with endListener, whose onRecordResult parses the JSON result
 * into an answer bubble and a reference-answer bubble, reports the score through the listener and
 * disables the record button. The order of calls in onViewCreated matters: the adapter and data
 * come first, then the timeout dialog and the recorder listeners, and last the button listener
 * that uses them.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.base.ui.widget.RecordTimeOutDialog;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.databinding.FragmentSeeVideoToQuestionBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NetworkUtil;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实战训练：看视频回答问题
 */
public class SeeVideoToQuestionFragment extends BaseFragment {
    private FragmentSeeVideoToQuestionBinding binding;
    private SingSongUtils.SingSongRecordStartListener startListener;
    private SingSongUtils.SingSongRecordEndListener endListener;
    private SingSongUtils.SingSongPlayRecordListener playRecordListener;
    private RecordTimeOutDialog timeOutDialog;
    private VideoToQuestionAdapter adapter;
    private ActualTrainCallBackBean callBackBean;

    /**
     * Each detail becomes an ask bubble; the first detail's avatar is also used for the
     * reference-answer bubble.
     */
    private List<ActualTrainQDetailVo> questionDetailList;
    private ActualTrainQuestionVo vo;
    /**
     * Holds every bubble shown so far; recordResult appends to it and hands the whole list back to
     * the adapter.
     */
    private List<VideoToQuestionVo> videoToQiestions;
    private OnActualTrainCallBackListener listener;

    public static SeeVideoToQuestionFragment newInstance(ActualTrainQuestionVo vo) {
        SeeVideoToQuestionFragment fragment = new SeeVideoToQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("vo", vo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vo = (ActualTrainQuestionVo) getArguments().getSerializable("vo");
            questionDetailList = vo.getQuestionDetailList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_see_video_to_question,
                container, false);
        binding.setVm(ActualTrainVm.transform(vo));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter also calls initData, so the bubbles and callBackBean exist before any
        // recording can finish.
        initAdapter();
        initView();
        initVoiceListener();
        initListener();
    }

    private void initView() {
        timeOutDialog = new RecordTimeOutDialog(getContext());
    }

    private void initListener() {
        binding.ivRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // When offline, the button is unchecked at once. That re-enters this listener with
                // false, which hides the hint and calls recordStop before this call returns.
                if (isChecked) {
                    if (!NetworkUtil.isConnected(getContext())) {
                        binding.ivRecord.setChecked(false);
                        ToastUtil.showToastMsg("网络异常，请重试!");
                        return;
                    }
                }
                showDialog(isChecked);
                if (isChecked) {
                    binding.tvRecord.setText("正在录音");
                    binding.videoPlayerView.setStatus(false);
                    if (vo != null) {
                        // Recording starts only when a question is present, and the question's
                        // answer text is passed to the recorder.
                        SingSongUtils.getInstance().recordStart("2", vo.getAnswer(),
                                "100", 20, startListener);
                    }
                } else {
                    binding.tvRecord.setText("录音完成");
                    SingSongUtils.getInstance().recordStop(endListener);
                }
            }
        });
    }

    /**
     * While recording, the hint overlay is shown and the video player's controls are disabled;
     * stopping reverses both.
     */
    private void showDialog(boolean state) {
        if (state) {
            binding.recordHintDialog.setVisibility(View.VISIBLE);
            binding.videoPlayerView.setViewEnable(false);
        } else {
            binding.recordHintDialog.setVisibility(View.GONE);
            binding.videoPlayerView.setViewEnable(true);
        }
    }

    private void initVoiceListener() {
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordStartError() {
                // Unchecking the button runs the stop path in the button listener, hiding the hint
                // again.
                if (binding.ivRecord.isChecked()) {
                    binding.ivRecord.setChecked(false);
                }
            }

            @Override
            public void onRecordStartTimeOut(String timeOutSentence) {
                // On timeout, the button is unchecked, which stops recording. The timeout dialog
                // is shown and then cancelled when a 3000ms countdown with 1000ms ticks finishes.
                binding.ivRecord.setChecked(false);
                if (timeOutDialog != null) timeOutDialog.show();
                CountDownTimerUtils.getInstance().startCountDown(3000, 1000, new
                        CountDownTimerUtils.CountDownTimerUtilsTickListener() {
                    @Override
                    public void onTickCallBack(long l) {

                    }
                }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
                    @Override
                    public void onFinishCallBack() {
                        timeOutDialog.cancel();
                    }
                });
            }
        };

        endListener = new SingSongUtils.SingSongRecordEndListener() {
            @Override
            public void onRecordPath(String wavPath) {

            }

            @Override
            public void onRecordResult(String result) {
                LogUtils.loge("返回结果：" + result);
                recordResult(result);
            }
        };
    }

    private void recordResult(String result) {
        // An empty result or "0" is ignored: no bubble is added, nothing is reported, and the
        // button stays enabled for another try.
        if (TextUtils.isEmpty(result) || "0".equals(result)) return;
        SingSongCallBackBean singSongCallBackBean = new Gson().fromJson(result, SingSongCallBackBean.class);

        VideoToQuestionVo videoToQuestionVo = new VideoToQuestionVo();
        videoToQuestionVo.setAudio(singSongCallBackBean.getAudioUrl());
        // overall is parsed as a double score. wavetime is integer-divided by 1000, so "4500"
        // becomes 4.
        videoToQuestionVo.setScore(Double.parseDouble(singSongCallBackBean.getOverall()));
        videoToQuestionVo.setType(VideoToQuestionItem.TYPE_ANSWER);
        videoToQuestionVo.setWavetime(Integer.parseInt(singSongCallBackBean.getWavetime()) / 1000);
        videoToQuestionVo.setAvatar(UserInfo.avatar);
        videoToQiestions.add(videoToQuestionVo);

        // The reference answer is shown as an ask bubble with the question's answer text, right
        // after the user's answer.
        VideoToQuestionVo referenceAnswer = new VideoToQuestionVo();
        referenceAnswer.setSentence(vo.getAnswer());
        referenceAnswer.setType(VideoToQuestionItem.TYPE_ASK);
        if (questionDetailList != null && questionDetailList.size() > 0) {
            referenceAnswer.setAvatar(questionDetailList.get(0).getAvatar());
        }

        videoToQiestions.add(referenceAnswer);
        // The adapter gets the full rebuilt list rather than only the two new bubbles, because
        // videoToQiestions already holds the earlier ones.
        adapter.setNewData(VideoToQuestionItem.transForm(videoToQiestions));
        binding.recycleViewSeeVideo.smoothScrollToPosition(adapter.getItemCount() - 1);
        // After one scored answer the button is disabled, so no further recording can be started
        // from it.
        binding.ivRecord.setEnabled(false);

        // callBackBean exists only when vo was present in initData; the same score shown in the
        // bubble is sent to the listener.
        callBackBean.setScore(Double.parseDouble(singSongCallBackBean.getOverall()));
        if (listener != null) listener.onCallBack(callBackBean);
    }

    private void initAdapter() {
        // The adapter starts with no data; initData adds the ask bubbles once it is bound to the
        // RecyclerView.
        adapter = new VideoToQuestionAdapter(null, getContext());
        adapter.bindToRecyclerView(binding.recycleViewSeeVideo);
        binding.recycleViewSeeVideo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        initData();
    }

    /**
     * The question id is used both as the callback's position and as its question id. Each detail
     * becomes an ask bubble with an empty second field.
     */
    private void initData() {
        if (vo != null) {
            callBackBean = new ActualTrainCallBackBean();
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());

            videoToQiestions = new ArrayList<>();
            if (questionDetailList != null && questionDetailList.size() > 0) {
                for (ActualTrainQDetailVo questionDetailVo : questionDetailList) {
                    videoToQiestions.add(new VideoToQuestionVo(questionDetailVo.getSentence(),
                            "", questionDetailVo.getAvatar(), VideoToQuestionItem.TYPE_ASK));
                }
                adapter.addData(VideoToQuestionItem.transForm(videoToQiestions));
            }
        }
    }


    @Override
    public void onPause() {
        // Video and any playback held by the adapter are paused along with the fragment.
        binding.videoPlayerView.onPause();
        if (adapter != null) {
            adapter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding.videoPlayerView.onDestroy();
        // Cancelling the countdown keeps its finish callback from running after the view is gone.
        CountDownTimerUtils.getInstance().cancelCountDown();
        if (timeOutDialog != null) timeOutDialog.cancel();
        // A recording still in progress is stopped, with null passed instead of endListener.
        if (binding.ivRecord.isChecked()) SingSongUtils.getInstance().recordStop(null);
        if (adapter != null) adapter.onDestory();
        super.onDestroyView();
    }

    public void setOnCallBackListener(OnActualTrainCallBackListener listener) {
        this.listener = listener;
    }
}
