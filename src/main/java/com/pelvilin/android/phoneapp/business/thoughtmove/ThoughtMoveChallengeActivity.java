/*
 * Runs a timed challenge with several questions: the Serializable extra "thoughtMoveChallenge"
 * supplies the question list and the seconds allowed per question. The Go button shows the first
 * question fragment under a 3-second countdown, after which the fragment's timer starts and
 * startTime is recorded. Each fragment reports its answer through onCallBackListener, which stores
 * it in transcriptDetailVos; a timeout or the commit button calls startNextTopic. position counts
 * the questions shown so far. Once it reaches the list size, the next advance fills
 * thoughMoveResultBody, uploads it and opens ThoughtMoveChallengeResultActivity. Pressing back
 * after the start pauses the fragment timer through OnStopCountDownListener while a confirm dialog
 * is shown.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.ConfirmDialog;
import com.pelvilin.android.phoneapp.base.ui.widget.TimeDownView;
import com.pelvilin.android.phoneapp.databinding.ActivityThoughtMoveChallengeBinding;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeResultVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveChallengeDetailVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveChallengeVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;
import com.pelvilin.android.phoneapp.orm.server.ThoughtMoveServer;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 思维挪移正式挑战
 */
public class ThoughtMoveChallengeActivity extends BaseActivity {
    private ActivityThoughtMoveChallengeBinding binding;
    private ThoughtMoveChallengeVo thoughtMoveChallengeVo;
    /**
     * 正式挑战内容
     */
    private List<ThoughtMoveChallengeDetailVo> challengeDetailList;
    /**
     * 0,1，2 [代表当前页面的position]
     */
    private int position;
    /**
     * 每个标准用时
     */
    private int spendTime;
    /**
     * 思维挪移上传内容缓存
     */
    private List<ThoughMoveResultBody.ThoughtMoveResultDetailBody> transcriptDetailVos;
    /**
     * Request body filled only at the end of startNextTopic, with the answers, the duration in
     * seconds and the sectionId.
     */
    private ThoughMoveResultBody thoughMoveResultBody;
    private long startTime;
    private long endTime;
    /**
     * Handed to every question fragment; it is built in initListener before any fragment can be
     * created.
     */
    private ThoughtMoveChallengesFragment.OnCallBackListener onCallBackListener;
    /**
     * Collects the formatted time used, the sectionId and the server response, then travels as the
     * "result" extra to the result screen.
     */
    private TMoveChallengeResultVo tMoveChallengeResultVo;
    private ThoughtMoveServer thoughtMoveServer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // When the extra or the challenge is missing, challengeDetailList stays null and spendTime
        // stays 0; the other methods check for both.
        if (getIntent().getExtras() != null) {
            thoughtMoveChallengeVo = (ThoughtMoveChallengeVo) getIntent().getExtras().getSerializable("thoughtMoveChallenge");
            if (thoughtMoveChallengeVo != null) {
                challengeDetailList = thoughtMoveChallengeVo.getChallengeDetailList();
                spendTime = thoughtMoveChallengeVo.getSpendTime();
            }
        }
        super.onCreate(savedInstanceState);
        thoughtMoveServer = ThoughtMoveServer.newInstance(getApplicationContext());
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thought_move_challenge);
        // With spendTime 0 the layout's own title text is kept.
        if (spendTime != 0) {
            binding.tvCountDownTitle.setText("每题" + spendTime + "秒思维挪移挑战");
        }
    }

    @Override
    protected void initView() {
        initToolbar();
        initCountDownListener();
        initData();
        initListener();
    }

    private void initListener() {
        // At the moment a fragment for question index k is showing, position equals k + 1, so
        // position - 1 is the current index.
        onCallBackListener = new ThoughtMoveChallengesFragment.OnCallBackListener() {
            @Override
            public void onCallBack(ThoughMoveResultBody.ThoughtMoveResultDetailBody transcriptDetailVo, boolean isTimeUp) {
                //当用户点击下一题时，则自动登记答案，再下一页时，没有完成，则替换
                if (!queryIsAdded(transcriptDetailVo)) {
                    transcriptDetailVos.add(transcriptDetailVo);
                } else {
                    // Replacing at position - 1 assumes answers were appended in question order.
                    // Example: on the second question position is 2, the first report is appended
                    // at index 1, and a later report for that question overwrites index 1.
                    if (position <= transcriptDetailVos.size()) {
                        transcriptDetailVos.set(position - 1, transcriptDetailVo);
                    }
                }
                // Re-enabled once an answer exists; startNextTopic disables it again when it shows
                // the next question.
                binding.btnCommitResult.setEnabled(true);
                if (isTimeUp) {
                    // position below the list size means more questions remain; when they are
                    // equal, the last question is showing and this advance submits.
                    if (position < challengeDetailList.size()) {
                        ToastUtil.showToastMsg("时间到，自动为您跳转下一题");
                    } else {
                        ToastUtil.showToastMsg("时间到，自动为您提交答案");
                    }
                    startNextTopic();
                }
            }
        };
        binding.btnCommitResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position has already been incremented past the showing fragment, so its tag is
                // position - 1; its countdown is stopped before the next step.
                ThoughtMoveChallengesFragment fragment = (ThoughtMoveChallengesFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(position - 1));
                if (fragment != null) {
                    fragment.DestoryCountDown();
                }
                startNextTopic();
            }
        });
    }

    /**
     * @return 是否已经在 transcriptDetailVos 中添加过对象
     */
    public boolean queryIsAdded(ThoughMoveResultBody.ThoughtMoveResultDetailBody backDetailBody) {
        // Linear search that matches on the question position only, so a second answer to the same
        // question counts as already added.
        for (ThoughMoveResultBody.ThoughtMoveResultDetailBody thoughMoveDetailBody : transcriptDetailVos) {
            if (backDetailBody.getPosition() == thoughMoveDetailBody.getPosition()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开始下一个主题
     *
     */
    private void startNextTopic() {
        // With no questions, nothing happens: no fragment is shown and nothing is submitted.
        if (challengeDetailList != null && challengeDetailList.size() > 0) {
            if (position < challengeDetailList.size()) {
                binding.btnCommitResult.setEnabled(false);
                //设置progressOfWords
                binding.progressBarVoc.setProgress(getProgressValue(position + 1));
                //传入一个Fragment
                ThoughtMoveChallengesFragment fragment = ThoughtMoveChallengesFragment
                        .newInstance(challengeDetailList.get(position), position,spendTime);
                fragment.setOnCallBackListener(onCallBackListener);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_layout, fragment, String.valueOf(position)).commitAllowingStateLoss();
                // Incremented after position has served as the list index and the fragment tag, so
                // it now counts the questions shown.
                position++;
                //若 position 为最后一个 则 需要修改按钮的 text
                if (position == challengeDetailList.size()) {
                    binding.btnCommitResult.setText(getResources().getString(R.string.submit_result));
                }
            } else {
                /**
                 * 挑战完毕
                 */
                //保存思维挪移挑战的次数
                thoughtMoveServer.saveThoughtMoveNumber();
                //记录结束时间
                endTime = System.currentTimeMillis();
                // The elapsed milliseconds become whole seconds, e.g. 95,400 ms gives 95, then
                // they are formatted as text for the result screen.
                String spendTimeStr = DateUtil.formatSecondToTimeStr((endTime - startTime) / 1000);
                // 设置答题结果
                thoughMoveResultBody.setResultList(transcriptDetailVos);
                //记录用时
                thoughMoveResultBody.setDuration((int) ((endTime - startTime)) / 1000);
                //存入思维挪移sectionId
                thoughMoveResultBody.setSectionId(thoughtMoveChallengeVo != null ? thoughtMoveChallengeVo.getSectionId() : 0);

                // 点击提交后，初始化思维挪移报告数据
                commitResult();
                // These values are set right after commitResult returns, but the upload result
                // arrives later on the main thread, so they are in place before onNext puts the
                // object into the intent.
                tMoveChallengeResultVo.setUseTime(spendTimeStr);
                tMoveChallengeResultVo.setSectionId(thoughtMoveChallengeVo != null ? thoughtMoveChallengeVo.getSectionId() : 0);
            }
        }
    }

    /**
     * 上传数据
     * 并跳转结果页
     */
    public void commitResult() {
        // The loading dialog is closed in both onNext and onError; on error the user stays on this
        // screen.
        DialogUtils.showLoadingDialog(this, "数据上传中...");
        LogUtils.loge("上传内容：" + thoughMoveResultBody.toString());
        // The upload runs on the IO scheduler and its result is delivered on the main thread,
        // where the dialog and the navigation happen.
        AppRepository.getThoughtMoveRepository()
                .commitThoughtMoveChallengeTranscript(thoughMoveResultBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ResponseResultVo>() {
                    @Override
                    public void onNext(ResponseResultVo responseResultVo) {
                        LogUtils.loge("思维挪移挑战提交结果：" + responseResultVo.toString());
                        DialogUtils.closeLoadingDialog();
                        // The server response is attached to the result object that already holds
                        // the time and sectionId, then this screen is finished so back does not
                        // return to a completed challenge.
                        tMoveChallengeResultVo.setResultVo(responseResultVo);
                        Intent intent = new Intent(ThoughtMoveChallengeActivity.this, ThoughtMoveChallengeResultActivity.class);
                        intent.putExtra("result", tMoveChallengeResultVo);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                    }
                });

    }

    /**
     * 获得当前进度
     */
    private int getProgressValue(int currentItem) {
        // Returns the percentage of questions reached, rounded down: question 2 of 3 gives 0.666…
        // and then 66; with no list the result is 0.
        int progressValue = 0;
        /**
         *  1/3 = 0.33...
         *  2/3 =　0.66...
         *  3/3 =  1.0
         */
        if (challengeDetailList != null && challengeDetailList.size() > 0) {
            double currtentDouble = (double) currentItem / (double) challengeDetailList.size();
            progressValue = (int) (currtentDouble * 100);
        }
        return progressValue;
    }


    /**
     * Must run before the Go button can be pressed, because the callback and startNextTopic write
     * into these objects.
     */
    private void initData() {
        thoughMoveResultBody = new ThoughMoveResultBody();
        transcriptDetailVos = new ArrayList<>();
        tMoveChallengeResultVo = new TMoveChallengeResultVo();
    }

    private void initCountDownListener() {
        binding.btnThoughtGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows question index 0 under tag "0", because position is still 0 here.
                if (challengeDetailList != null && challengeDetailList.size() > 0) {
                    binding.progressBarVoc.setVisibility(View.VISIBLE);
                    binding.progressBarVoc.setProgress(getProgressValue(1));
                    //传入一个Fragment
                    final ThoughtMoveChallengesFragment fragment = ThoughtMoveChallengesFragment
                            .newInstance(challengeDetailList.get(0), 0,spendTime);
                    fragment.setOnCallBackListener(onCallBackListener);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_layout, fragment, String.valueOf(position)).commit();
                    position++;
                    // For a challenge with one question the button already reads as submit.
                    if (position == challengeDetailList.size()) {
                        binding.btnCommitResult.setText(getResources().getString(R.string.submit_result));
                    }
                    // Hiding this panel marks the challenge as started; onBackPressed checks its
                    // visibility.
                    binding.linearLayoutGo.setVisibility(View.GONE);
                    binding.frameLayoutCountDown.setVisibility(View.VISIBLE);
                    binding.timeDownView.downSecond(3);
                    binding.timeDownView.setOnTimeDownListener(new TimeDownView.DownTimeWatcher() {
                        @Override
                        public void onTime(int second) {

                        }

                        @Override
                        public void onLastTime(int second) {
                            // The fragment timer and startTime begin only after the 3-second
                            // countdown, so that countdown is not counted in the duration.
                            binding.frameLayoutCountDown.setVisibility(View.GONE);
                            //开始挑战
                            fragment.startCountDown();
                            startTime = System.currentTimeMillis();
                        }

                        @Override
                        public void onLastTimeFinish(int second) {

                        }
                    });
                }
            }
        });
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        binding.toolbarThoughtMoveChallenge.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarThoughtMoveChallenge);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarListener();
    }

    /**
     * toolbar点击事件，跳回上一页
     */
    private void toolbarListener() {
        binding.toolbarThoughtMoveChallenge.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void confirmDialog() {
        // Pauses the current question's countdown (false) while the dialog is open; the listener
        // is optional and checked for null.
        if (onStopCountDownListener != null) {
            onStopCountDownListener.onStopCountDown(false);
        }
        final ConfirmDialog confirmDialog =
                new ConfirmDialog(ThoughtMoveChallengeActivity.this
                        , getResources().getString(R.string.confirm_back_challenge_title)
                        , getResources().getString(R.string.confirm_back)
                        , getResources().getString(R.string.continue_study));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                // Leaving from here finishes the screen without uploading any answers.
                ThoughtMoveChallengeActivity.this.finish();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
                //继续挑战
                if (onStopCountDownListener != null) {
                    // Passing true resumes the paused countdown when the user chooses to continue.
                    onStopCountDownListener.onStopCountDown(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The start panel is visible only before Go is pressed, so back leaves at once; after that
        // it asks for confirmation first.
        if (binding.linearLayoutGo.getVisibility() == View.VISIBLE) {
            //原界面 开始按钮处
            super.onBackPressed();
        } else {
            confirmDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 接口回调：主要用于确认用户是否退出 及是否继续倒计时
     */
    public interface OnStopCountDownListener {
        /**
         * true asks the listener to resume its countdown and false asks it to pause.
         */
        void onStopCountDown(boolean isStarCountDown);
    }

    private OnStopCountDownListener onStopCountDownListener;

    public void setCountDownTimerListener(OnStopCountDownListener onStopCountDownListener) {
        this.onStopCountDownListener = onStopCountDownListener;
    }

}
