/*
 * Runs one spoken-answer question. The question's detail entries are shown as a chat-style list,
 * the user records an answer with a toggle, and the scored result is appended to the list and
 * reported through a callback listener. onCreate reads an ActualTrainQuestionVo from the
 * arguments. onViewCreated then builds the list, the timeout dialog, the recording listeners and
 * the toggle handler. Checking the toggle starts a SingSongUtils recording and unchecking it stops
 * the recording. The JSON result from the end listener is scored in recordResult. A first attempt
 * scoring under 60 offers one retry; any other attempt ends the question by disabling the toggle
 * and notifying the listener.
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
import com.pelvilin.android.phoneapp.base.ui.widget.ConfirmDialog;
import com.pelvilin.android.phoneapp.base.ui.widget.RecordTimeOutDialog;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.SceneActualAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.databinding.FragmentSceneActualBinding;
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

public class SceneActualFragment extends BaseFragment {

    private FragmentSceneActualBinding binding;
    private SceneActualAdapter adapter;
    private ActualTrainQuestionVo vo;
    private List<ActualTrainQDetailVo> questionDetailList;
    private OnActualTrainCallBackListener listener;
    private RecordTimeOutDialog timeOutDialog;
    private SingSongUtils.SingSongRecordStartListener startListener;
    private SingSongUtils.SingSongRecordEndListener endListener;
    /**
     * Counts attempts. It starts at 1 and is raised to 2 only when a first attempt scores below
     * 60, so at most one retry is offered and the reference sentence is appended only once.
     */
    private int recordNum = 1;
    /**
     * Built in initData from the question's id and title, and only when vo is present. getResult
     * fills in the score before passing it to the listener.
     */
    private ActualTrainCallBackBean callBackBean;
    /**
     * Backing list for the adapter. Every change rebuilds the adapter's data from this whole list
     * through VideoToQuestionItem.transForm.
     */
    private List<VideoToQuestionVo> videoToQiestions;

    /**
     * Stores vo as a Serializable under the key "vo", which onCreate reads back.
     */
    public static SceneActualFragment newInstance(ActualTrainQuestionVo vo){
        SceneActualFragment fragment = new SceneActualFragment();
        Bundle args = new Bundle();
        args.putSerializable("vo", vo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            vo = (ActualTrainQuestionVo) getArguments().getSerializable("vo");
            // The detail list may be null; initData and recordResult check it before use.
            questionDetailList = vo.getQuestionDetailList();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scene_actual, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter also runs initData, which creates callBackBean and videoToQiestions.
        // recordResult and getResult depend on both later.
        initAdapter();
        initView();
        initVoiceListener();
        initListener();
    }

    private void initView() {
        timeOutDialog = new RecordTimeOutDialog(getContext());
    }

    private void initListener() {
        binding.ivRecord.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the checked transition is blocked when offline. setChecked(false) fires this
            // listener again with isChecked false, which runs the stop branch below.
            if(isChecked && !NetworkUtil.isConnected(getContext())){
                binding.ivRecord.setChecked(false);
                ToastUtil.showToastMsg("网络异常，请重试!");
                return;
            }
            showDialog(isChecked);
            if(isChecked){
                binding.tvRecord.setText("正在录音");
                adapter.stopPlay(false);
                // Starts a recording only when vo exists. The question's answer text goes in as
                // the reference, alongside fixed arguments, and start events arrive on
                // startListener.
                if(vo != null) SingSongUtils.getInstance().recordStart("2", vo.getAnswer(), "100", 20.0f, startListener);
            }else {
                binding.tvRecord.setText("录音完成");
                adapter.stopPlay(true);
                SingSongUtils.getInstance().recordStop(endListener);
            }
        });
    }

    private void showDialog(boolean flag) {
        if(flag){
            binding.recordHintDialog.setVisibility(View.VISIBLE);
        }else {
            binding.recordHintDialog.setVisibility(View.GONE);
        }
    }

    private void initVoiceListener() {
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordStartError() {
                // Unchecking the toggle runs the change listener's stop branch, which hides the
                // hint view and calls recordStop.
                if(binding.ivRecord.isChecked()) binding.ivRecord.setChecked(false);
            }

            @Override
            public void onRecordStartTimeOut(String message) {
                binding.ivRecord.setChecked(false);
                // A timeout message containing "51000" only unchecks the toggle. Any other message
                // also shows timeOutDialog, and a 3000 ms countdown with unused 1000 ms ticks
                // cancels it.
                if (!TextUtils.isEmpty(message) && message.contains("51000")){
                    return;
                }
                if(timeOutDialog != null) timeOutDialog.show();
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
        };
        endListener = new SingSongUtils.SingSongRecordEndListener() {
            @Override
            public void onRecordPath(String path) {
            }

            @Override
            public void onRecordResult(String result) {
                Log.e("tag","返回result结果="+result);
                // A result containing "51000" is shown as a toast and never scored.
                if (!TextUtils.isEmpty(result) && result.contains("51000")){
                    ToastUtil.showToastMsg("语音校验数据错误");
                    return;
                }
                recordResult(result);
            }
        };
    }

    private void recordResult(String result) {
        // An empty result or the string "0" is ignored, so nothing is appended and the toggle
        // stays usable.
        if(!TextUtils.isEmpty(result) && !"0".equals(result)){
            SingSongCallBackBean bean = new Gson().fromJson(result, SingSongCallBackBean.class);
            VideoToQuestionVo answerVo = new VideoToQuestionVo();
            Double score = 0.0d;
            int wavetime = 0;
            if (bean != null) {

                if (bean.getOverall() != null) {
                    score = Double.parseDouble(bean.getOverall());
                }
                if (bean.getWavetime() != null) {
                    // Integer division, so a wavetime of "2500" gives 2.
                    wavetime = Integer.parseInt(bean.getWavetime())/1000;
                }
            }
            answerVo.setAudio(bean.getAudioUrl());
            answerVo.setScore(score);
            answerVo.setType(VideoToQuestionItem.TYPE_ANSWER);
            answerVo.setWavetime(wavetime);
            answerVo.setAvatar(UserInfo.avatar);
            // On the first attempt only, the reference sentence (vo's answer) is appended as an
            // ask item and the list is redrawn. The item takes the first detail's avatar when one
            // exists. The user's answer is appended after it, in getResult.
            if(recordNum == 1){
                VideoToQuestionVo referenceVo = new VideoToQuestionVo();
                referenceVo.setSentence(vo.getAnswer());
                referenceVo.setType(VideoToQuestionItem.TYPE_ASK);
                if(questionDetailList != null && questionDetailList.size() > 0)referenceVo.setAvatar(questionDetailList.get(0).getAvatar());
                videoToQiestions.add(referenceVo);
                adapter.setNewData(VideoToQuestionItem.transForm(videoToQiestions));
            }
            // For example, a first attempt scoring 45 raises recordNum to 2 and opens the retry
            // dialog without appending the answer. A second attempt at 45, or a first attempt at
            // exactly 60, goes straight to getResult.
            if(score < 60 && recordNum == 1){
                recordNum++;
                confirmDialog(answerVo);
            }else {
                getResult(answerVo,score, callBackBean);
            }
        }
    }

    private void initAdapter() {
        adapter = new SceneActualAdapter(null, getContext());
        // The adapter starts with no data; initData fills it after the layout manager is set.
        adapter.bindToRecyclerView(binding.recycleViewSeeVideo);
        binding.recycleViewSeeVideo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        initData();
    }

    private void initData() {
        if(vo != null){
            callBackBean = new ActualTrainCallBackBean();
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());
            videoToQiestions = new ArrayList<>();
            if(questionDetailList != null){
                for(ActualTrainQDetailVo detail : questionDetailList){
                    // Type priority is sentence, then audio, then image. A detail with none of
                    // them stays TYPE_ASK. audioTime is parsed with Integer.parseInt when it is
                    // non-null and is 0 otherwise.
                    int type = VideoToQuestionItem.TYPE_ASK;
                    if(detail.getSentence() != null && !TextUtils.isEmpty(detail.getSentence())){
                        type = VideoToQuestionItem.TYPE_ASK;
                    }else if (detail.getAudio() != null && !TextUtils.isEmpty(detail.getAudio())){
                        type = VideoToQuestionItem.TYPE_ASK_VOICE;
                    }else if (detail.getImage() != null && !TextUtils.isEmpty(detail.getImage())){
                        type = VideoToQuestionItem.TYPE_IMG;
                    }
                    videoToQiestions.add(new VideoToQuestionVo(detail.getSentence(), detail.getAudio(), detail.getAvatar(),
                            detail.getImage(), detail.getAudioTime() != null ? Integer.parseInt(detail.getAudioTime()) : 0, type));
                }
                // Items are added only when the detail list exists; otherwise the list stays empty
                // until a result is appended.
                adapter.addData(VideoToQuestionItem.transForm(videoToQiestions));
            }

        }
    }

    public void setOnCallBackListener(OnActualTrainCallBackListener callBackListener){
        this.listener = callBackListener;
    }

    /**
     * Confirm re-enables the toggle for a retry and keeps the low-scoring answer off the list.
     * Cancel accepts that answer through getResult. Touches outside the dialog do not dismiss it,
     * so the user has to choose.
     */
    public void confirmDialog(VideoToQuestionVo videoToQuestionVo){
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), getResources().getString(R.string.score_low_title),
                getResources().getString(R.string.yes),
                getResources().getString(R.string.no));
        confirmDialog.show();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                binding.ivRecord.setEnabled(true);
                binding.tvRecord.setText("重新录音");
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                getResult(videoToQuestionVo, videoToQuestionVo.getScore(), callBackBean);
            }
        });
    }

    /**
     * Appends the answer and disables the toggle so no further recording can start. It then
     * redraws the whole list, sets the score on the shared callBackBean and notifies the listener
     * if one is set.
     */
    private void getResult(VideoToQuestionVo vo, double score, ActualTrainCallBackBean callBackBean) {
        videoToQiestions.add(vo);
        binding.ivRecord.setEnabled(false);
        adapter.setNewData(VideoToQuestionItem.transForm(videoToQiestions));
        callBackBean.setScore(score);
        if(listener != null){
            listener.onCallBack(callBackBean);
        }
    }

    @Override
    public void onPause() {
        if(adapter != null) adapter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancels the shared countdown and the timeout dialog. A recording still running is
        // stopped with no end listener, so its result is never processed. The adapter is released
        // last.
        CountDownTimerUtils.getInstance().cancelCountDown();
        if(timeOutDialog != null) timeOutDialog.cancel();
        if(binding.ivRecord.isChecked()) SingSongUtils.getInstance().recordStop(null);
        if(adapter != null) adapter.onDestory();
        super.onDestroy();
    }
}
