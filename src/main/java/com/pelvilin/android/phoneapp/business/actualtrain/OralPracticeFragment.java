/*
 * Runs a listen-and-repeat speaking question. The question's detail sentences appear as prompt
 * items in a chat-style RecyclerView, and a record toggle starts and stops an evaluation recording
 * through the SingSongUtils singleton. Checking the toggle needs a network connection, shows a
 * recording hint and disables the video player; unchecking stops the recording. The evaluation
 * text arrives in endListener. recordResult then appends the student's scored recording and the
 * reference answer, disables recording and reports the score to the listener. Countdown, dialog,
 * recording, video player and adapter players are shut down in onDestroyView.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelvilin.android.phoneapp.databinding.FragmentOralPracticeBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQDetailVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.videotoquestion.VideoToQuestionVo;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.NetworkUtil;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 口语练习 跟读
 */
public class OralPracticeFragment extends BaseFragment {
    private FragmentOralPracticeBinding binding;
    /**
     * Created in initVoiceListener and passed to each recordStart call; recordStop gets
     * endListener.
     */
    private SingSongUtils.SingSongRecordStartListener startListener;
    private SingSongUtils.SingSongRecordEndListener endListener;
    private RecordTimeOutDialog timeOutDialog;
    private VideoToQuestionAdapter adapter;
    /**
     * Chat items in display order: initData adds the prompts once, each accepted result appends
     * two more, and the adapter is then given the whole list.
     */
    private List<VideoToQuestionVo> videoToQiestions;
    private OnActualTrainCallBackListener listener;
    /**
     * Created in initData only when vo is non-null; it carries the score in the callback.
     */
    private ActualTrainCallBackBean callBackBean;
    private ActualTrainQuestionVo vo;
    /**
     * All question details are kept; they supply the prompt items and the avatar for the reference
     * answer.
     */
    private List<ActualTrainQDetailVo> questionDetailList;

    public OralPracticeFragment() {
    }

    public static OralPracticeFragment newInstance(ActualTrainQuestionVo questionVo) {
        OralPracticeFragment fragment = new OralPracticeFragment();
        Bundle args = new Bundle();
        args.putSerializable("vo",questionVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vo = (ActualTrainQuestionVo) getArguments().getSerializable("vo");
            questionDetailList = vo.getQuestionDetailList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oral_practice, container, false);
        // The view model is built from the question before the root view is returned.
        binding.setVm(ActualTrainVm.transform(vo));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initAdapter also runs initData, and initVoiceListener runs before initListener, so both
        // record listeners exist before the toggle can fire.
        initAdapter();

        initView();

        initVoiceListener();

        initListener();
    }


    private void initView() {
        // Shown when starting a recording times out.
        timeOutDialog = new RecordTimeOutDialog(getContext());
        if(vo!=null){
            binding.tvTitle.setText(vo.getTitle());
        }
    }

    private void initListener() {
        binding.ivRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //用户点击录音按钮，检查是否断网
                if (isChecked && !NetworkUtil.isConnected(getContext())) {
                    // Unchecking here fires this listener again with false, which hides the hint
                    // and calls recordStop; the return keeps the recording path from running.
                    binding.ivRecord.setChecked(false);
                    ToastUtil.showToastMsg("网络异常，请重试!");
                    return;
                }

                showDialog(isChecked);

                if (isChecked) {
                    binding.tvRecord.setText("正在录音");
                    binding.videoPlayerView.setStatus(false);
                    if(vo!=null){
                        // Recording starts only when a question is present; vo.getAnswer() is
                        // passed together with fixed parameters and startListener.
                        SingSongUtils.getInstance().recordStart("2", vo.getAnswer(), "100", 20f, startListener);
                    }
                } else {
                    binding.tvRecord.setText("录音完成");
                    SingSongUtils.getInstance().recordStop(endListener);
                }
            }
        });
    }

    private void showDialog(boolean isChecked) {
        // The hint overlay and the video player's enabled state switch together, so the video
        // cannot be used while recording.
        if(isChecked){
            binding.recordHintDialog.setVisibility(View.VISIBLE);
            binding.videoPlayerView.setViewEnable(false);
        }else{
            binding.recordHintDialog.setVisibility(View.GONE);
            binding.videoPlayerView.setViewEnable(true);
        }
    }

    private void initVoiceListener() {
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStartError() {
                //开始录音失败
                if (binding.ivRecord.isChecked()) {
                    // Unchecking fires the toggle's listener, which resets the hint, the label and
                    // the recording.
                    binding.ivRecord.setChecked(false);
                }
            }

            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordStartTimeOut(String msg) {
                // Unchecking resets the recording UI; the timeout dialog is then shown and closed
                // by a countdown.
                binding.ivRecord.setChecked(false);
                //开始录音超时
                if (timeOutDialog != null) timeOutDialog.show();
                // A 3000 ms countdown with 1000 ms ticks; only its finish callback does anything,
                // cancelling the dialog after about three seconds.
                CountDownTimerUtils.getInstance().startCountDown(3000, 1000,
                        new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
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
            public void onRecordPath(String s) {
            }

            @Override
            public void onRecordResult(String s) {
                Log.e("tag","返回result结果="+s);
                //在这里获取到录音评测的结果返回
                recordResult(s);
            }
        };
    }

    private void recordResult(String s) {
        // An empty result or "0" is ignored, so the toggle stays enabled for another attempt.
        if(!TextUtils.isEmpty(s) && !"0".equals(s)){
            SingSongCallBackBean bean = new Gson().fromJson(s, SingSongCallBackBean.class);
            VideoToQuestionVo studentAnswer = new VideoToQuestionVo();
            studentAnswer.setAudio(bean.getAudioUrl());
            // Double.parseDouble here and Integer.parseInt below throw if these fields are not
            // numeric text.
            studentAnswer.setScore(Double.parseDouble(bean.getOverall()));
            studentAnswer.setType(VideoToQuestionItem.TYPE_ANSWER);
            // Integer division by 1000 drops the remainder: a wavetime of 2500 is stored as 2.
            studentAnswer.setWavetime(Integer.parseInt(bean.getWavetime()) / 1000);
            studentAnswer.setAvatar(UserInfo.avatar);
            videoToQiestions.add(studentAnswer);

            // The reference answer follows the student's item and uses the first detail's avatar
            // when one exists.
            VideoToQuestionVo teacherAnswer = new VideoToQuestionVo();
            teacherAnswer.setSentence(vo.getAnswer());
            teacherAnswer.setType(VideoToQuestionItem.TYPE_ASK);
            if(questionDetailList!=null&&questionDetailList.size()>0){
                teacherAnswer.setAvatar(questionDetailList.get(0).getAvatar());
            }
            videoToQiestions.add(teacherAnswer);

            // The whole list is converted and replaces the adapter data, since videoToQiestions
            // already holds the earlier prompts.
            adapter.setNewData(VideoToQuestionItem.transForm(videoToQiestions));
            // Scrolls to the last item, which is the reference answer just added.
            binding.recycleViewSeeVideo.smoothScrollToPosition(adapter.getItemCount()-1);

            // The toggle is disabled after a scored result, so this view reports one score per
            // question.
            binding.ivRecord.setEnabled(false);
            callBackBean.setScore(Double.parseDouble(bean.getOverall()));
            if(listener!=null){
                listener.onCallBack(callBackBean);
            }
        }
    }

    private void initAdapter() {
        // The adapter starts empty; initData adds the prompt items.
        adapter = new VideoToQuestionAdapter(null,getContext());
        adapter.bindToRecyclerView(binding.recycleViewSeeVideo);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recycleViewSeeVideo.setLayoutManager(manager);

        initData();
    }

    private void initData() {
        if(vo!=null){
            callBackBean = new ActualTrainCallBackBean();
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());
            videoToQiestions = new ArrayList<>();
            if(questionDetailList!=null&&questionDetailList.size()>0){
                for(ActualTrainQDetailVo q: questionDetailList){
                    // Each detail becomes a prompt item with its sentence, audio and avatar.
                    videoToQiestions.add(new VideoToQuestionVo(q.getSentence(),q.getAudio(),q.getAvatar(),VideoToQuestionItem.TYPE_ASK));
                }
                adapter.addData(VideoToQuestionItem.transForm(videoToQiestions));
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses the video player and the adapter's playback when the fragment leaves the
        // foreground.
        binding.videoPlayerView.onPause();
        if (adapter != null) adapter.onPause();
        super.onPause();

    }


    @Override
    public void onDestroyView() {
        binding.videoPlayerView.onDestroy();
        // The pending countdown is cancelled, so its finish callback cannot run after the view is
        // gone.
        CountDownTimerUtils.getInstance().cancelCountDown();
        if (timeOutDialog != null) timeOutDialog.cancel();
        // A recording still in progress is stopped here without an end listener.
        if (binding.ivRecord.isChecked()) SingSongUtils.getInstance().recordStop(null);
        if (adapter != null) adapter.onDestory();
        super.onDestroyView();
    }

    public void setOnCallBackListener(OnActualTrainCallBackListener listener){
        // While no listener is set, scores are not reported.
        this.listener = listener;
    }
}
