/*
 * Runs a dubbing exercise as a chat-style list: each sentence from the question's detail list
 * appears as an ask item, and the user records it with a toggle button. The graded result comes
 * back as an answer item, and then the next ask item is added. position counts the ask items
 * already shown, so the sentence being recorded is questionDetailList.get(position - 1). When the
 * last sentence has been answered, the record button is disabled and the average of all collected
 * scores is sent to the registered OnActualTrainCallBackListener.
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
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.DubDrainAdapter;
import com.pelvilin.android.phoneapp.business.actualtrain.adapter.VideoToQuestionItem;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainVm;
import com.pelvilin.android.phoneapp.databinding.FragmentDubTrainBinding;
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

public class DubTrainFragment extends BaseFragment {
    private FragmentDubTrainBinding binding;
    private ActualTrainQuestionVo vo;
    private DubDrainAdapter adapter;
    private List<ActualTrainQDetailVo> questionDetailList;
    private RecordTimeOutDialog timeOutDialog;
    /**
     * Holds one overall score per accepted recording; getResult averages them after the last
     * sentence.
     */
    private List<Double> scores;
    /**
     * Filled in initData with vo's id and title. Its score is set only when the last answer
     * arrives.
     */
    private ActualTrainCallBackBean callBackBean;
    private OnActualTrainCallBackListener listener;
    /**
     * Number of ask items already added. It starts at 0 and becomes 1 once initData shows the
     * first sentence.
     */
    private int position = 0;
    /**
     * The full sequence of ask and answer items. Each update turns the whole list into adapter
     * rows with setNewData.
     */
    private List<VideoToQuestionVo> videoToQiestions;
    private SingSongUtils.SingSongRecordEndListener endListener;
    private SingSongUtils.SingSongRecordStartListener startListener;

    /**
     * 用来新建Fragment实例
     */
    public static DubTrainFragment newInstance(ActualTrainQuestionVo vo) {
        // The question vo is stored in the arguments under "vo" and read back in onCreate.
        DubTrainFragment fragment = new DubTrainFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("vo", vo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vo = (ActualTrainQuestionVo) getArguments().getSerializable("vo");
            // The detail list is taken here so it exists before onViewCreated calls initData.
            questionDetailList = vo.getQuestionDetailList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dub_train, container, false);
        binding.setVm(ActualTrainVm.transform(vo));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initAdapter seeds the first sentence, and initVoiceListener creates the
        // start and end listeners before any toggle can pass them to SingSongUtils.
        initAdapter();
        initView();
        initVoiceListener();
        initListener();
    }

    private void initView() {
        timeOutDialog = new RecordTimeOutDialog(getContext());
    }

    private void initListener() {
        // The toggle drives recording: checking it starts a recording and unchecking it stops one.
        binding.ivRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //点击录音，判断网络状态。
                if (isChecked && !NetworkUtil.isConnected(getContext())) {
                    binding.ivRecord.setChecked(false);
                    ToastUtil.showToastMsg("网络异常，请重试!");
                    return;
                }
                showDialog(isChecked);
                if (isChecked) {
                    binding.tvRecord.setText("正在录音");
                    binding.videoPlayerView.setStatus(false);
                    // Records only once a sentence has been shown and position - 1 is inside the
                    // list; for example, position 1 records sentence 0. If the check fails, the
                    // hint and label still switch to the recording state.
                    if (questionDetailList != null && position > 0 && (position - 1) < questionDetailList.size()) {
                        SingSongUtils.getInstance().recordStart("2", questionDetailList.get(position - 1).getSentence(), "100", 20.f, startListener);
                    }
                } else {
                    // position equal to the list size means the last sentence was being recorded,
                    // so the label changes to the completion text instead of the tap-to-record
                    // text.
                    if (position == questionDetailList.size()) {
                        binding.tvRecord.setText("录音完成");
                    } else {
                        binding.tvRecord.setText("点击录音");
                    }
                    // The graded result comes back through endListener.onRecordResult, which calls
                    // getResult.
                    SingSongUtils.getInstance().recordStop(endListener);
                }
            }
        });
    }

    /**
     * While the recording hint is visible the video player view is disabled, and it is re-enabled
     * when the hint is hidden.
     */
    private void showDialog(boolean isChecked) {
        if (isChecked) {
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
                // Unchecking re-enters the toggle listener, which hides the hint and calls
                // recordStop.
                if (binding.ivRecord.isChecked()) {
                    binding.ivRecord.setChecked(false);
                }
            }

            @Override
            public void onRecordStartTimeOut(String status) {
                // On a start timeout the toggle is reset and a dialog is shown. A 3000 ms
                // countdown with 1000 ms ticks then cancels the dialog; the tick callback does
                // nothing.
                binding.ivRecord.setChecked(false);
                if (timeOutDialog != null) {
                    timeOutDialog.show();
                }
                CountDownTimerUtils.getInstance().startCountDown(3 * 1000, 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
                    @Override
                    public void onTickCallBack(long surplusTime) {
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
            public void onRecordPath(String audioPath) {

            }

            @Override
            public void onRecordResult(String result) {
                Log.e("tag", "返回result结果=" + result);
                getResult(result);
            }


        };
    }

    private void getResult(String result) {
        // An empty result or "0" is ignored: nothing is added and position stays the same, so the
        // same sentence can be recorded again. Otherwise the JSON is parsed, and a number that
        // cannot be parsed throws NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(result) && !"0".equals(result)) {
            SingSongCallBackBean singSongCallBackBean = new Gson().fromJson(result, SingSongCallBackBean.class);
            scores.add(Double.parseDouble(singSongCallBackBean.getOverall()));
            VideoToQuestionVo questionVo = new VideoToQuestionVo();
            questionVo.setAudio(singSongCallBackBean.getAudioUrl());
            questionVo.setScore(Double.parseDouble(singSongCallBackBean.getOverall()));
            questionVo.setType(VideoToQuestionItem.TYPE_ANSWER);
            // Integer division drops the remainder: a wavetime of 2500 becomes 2.
            questionVo.setWavetime(Integer.parseInt(singSongCallBackBean.getWavetime()) / 1000);
            questionVo.setAvatar(UserInfo.avatar);
            videoToQiestions.add(questionVo);
            // With three sentences: initData leaves position at 1, the first answer adds sentence
            // 1 and sets it to 2, and the second answer adds sentence 2 and sets it to 3. The
            // third answer finds position equal to the size and takes the final branch.
            if (position < questionDetailList.size()) {
                videoToQiestions.add(new VideoToQuestionVo(questionDetailList.get(position).getSentence(),
                        questionDetailList.get(position).getAudio(), questionDetailList.get(position).getAvatar(), questionDetailList.get(position).getImage(), VideoToQuestionItem.TYPE_ASK));
                adapter.setNewData(VideoToQuestionItem.transForm(videoToQiestions));
                binding.recycleViewSeeVideo.smoothScrollToPosition(adapter.getItemCount() - 1);
                position++;
            } else {
                adapter.setNewData(VideoToQuestionItem.transForm(videoToQiestions));
                binding.recycleViewSeeVideo.smoothScrollToPosition(adapter.getItemCount() - 1);
                // Disabling the toggle stops any further recordings once every sentence has an
                // answer.
                binding.ivRecord.setEnabled(false);
                double score_sum = 0;
                for (Double score : scores) {
                    score_sum += score;
                }
                // scores has one entry per accepted result, so it is not empty here; 80, 90 and 70
                // average to 240 / 3 = 80.
                double aver_score = score_sum / scores.size();
                callBackBean.setScore(aver_score);
                // If no listener has been registered by this point, the average is computed but
                // not delivered.
                if (listener != null) {
                    listener.onCallBack(callBackBean);
                }
            }
        }
    }

    private void initAdapter() {
        // The adapter starts with no data and is bound to the recycler before initData adds the
        // first ask item.
        adapter = new DubDrainAdapter(null, getContext());
        adapter.bindToRecyclerView(binding.recycleViewSeeVideo);
        binding.recycleViewSeeVideo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        initData();
    }

    /**
     * Resets scores, the callback bean and the item list. position is still 0 here, so the first
     * ask item is sentence 0.
     */
    private void initData() {
        scores = new ArrayList<>();
        callBackBean = new ActualTrainCallBackBean();
        videoToQiestions = new ArrayList<>();
        if (vo != null) {
            // Both the position and the question id of the callback bean are set to vo's id.
            callBackBean.setPosition(vo.getId());
            callBackBean.setQuestionId(vo.getId());
            callBackBean.setQuestion(vo.getTitle());
        }
        if (questionDetailList != null && questionDetailList.size() > 0) {
            videoToQiestions.add(new VideoToQuestionVo(questionDetailList.get(position).getSentence(),
                    questionDetailList.get(position).getAudio(), questionDetailList.get(position).getAvatar(), questionDetailList.get(position).getImage(), VideoToQuestionItem.TYPE_ASK));
            position++;
            adapter.addData(VideoToQuestionItem.transForm(videoToQiestions));
        }
    }

    @Override
    public void onPause() {
        // Pauses the video player and any playback held by the adapter.
        binding.videoPlayerView.onPause();
        if (adapter != null) {
            adapter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the player and cancels the shared countdown singleton along with the dialog. A
        // recording still in progress is stopped with null instead of endListener.
        binding.videoPlayerView.onDestroy();
        CountDownTimerUtils.getInstance().cancelCountDown();
        if (timeOutDialog != null) {
            timeOutDialog.cancel();
        }
        if (binding.ivRecord.isChecked()) {
            SingSongUtils.getInstance().recordStop(null);
        }
        if (adapter != null) {
            adapter.onDestory();
        }
        super.onDestroyView();
    }

    /****************************获取结果回调******************************/
    public void setOnCallBackListener(OnActualTrainCallBackListener listener) {
        this.listener = listener;
    }
}
