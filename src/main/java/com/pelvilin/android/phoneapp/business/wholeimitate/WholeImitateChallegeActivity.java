/*
 * Runs a timed speaking challenge: content arrives through the intent, each sentence page is
 * recorded and scored by the shared SingSongUtils engine, and all scores go to the server in one
 * request. State moves through curPosition, recording, resultList and committing. startRecord sets
 * recording, and stopRecord or an engine timeout clears it. onSentenceResult then appends at most
 * one result for curPosition before jump2Next advances or commits. onCreate starts the engine's
 * permission checks, and onRequestPermissionsResult carries that chain on to the storage check and
 * the engine setup.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.TimeDownView;
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.WholeImitateChallengeAdapter;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateChallengeVm;
import com.pelvilin.android.phoneapp.databinding.ActivityChallegeWholeImitationBinding;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCommitChallengeResultHolo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateGetChallengeDetailBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateReqBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.ConfirmDialogUtils;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 全息模仿挑战页面
 * <p>
 * 每页一句（WholeImitateChallengeAdapter 的一行），点 GO 后先倒计时 3 秒，然后逐句录音：
 * 每句限时 spendTime 秒，点“下一句”或时间到即结束本句录音并评测；最后一句评测完提交
 * commitChallenge，打开 WholeImitateChallegeResultActivity。
 */
public class WholeImitateChallegeActivity extends BaseActivity {

    /**
     * 挑战内容没有给出每句时限时，每句 15 秒。
     */
    private static final int DEFAULT_SPEND_TIME = 15;

    private ActivityChallegeWholeImitationBinding binding;

    /**
     * 0 when the intent lacks it; it is sent with the commit and passed on to the result page.
     */
    private int sectionId;
    /**
     * When empty, the header shows the per-sentence time hint in its place.
     */
    private String challengeTitle;
    private WholeImitateGetChallengeDetailBean wholeImitateGetChallengeDetailBean;
    /**
     * Starts empty, so GO and showProgress work without content; it is replaced by the bean's list
     * once content is present.
     */
    private List<WholeImitateGetChallengeDetailBean.SentenceListBean> sentenceList = new ArrayList<>();
    private WholeImitateChallengeAdapter challengeAdapter;

    /**
     * 每句的录音时限(秒)
     */
    private int spendTime;
    /**
     * 当前句子的位置
     */
    private int curPosition = 0;
    /**
     * 已评测句子的结果，按句子顺序，一句一条
     */
    private List<WholeImitateReqBean.ResultListBean> resultList = new ArrayList<>();
    /**
     * 挑战开始（3 秒倒计时结束）和提交的时间
     */
    private long startTime;
    /**
     * Set on each commit attempt, so a retry measures time up to the retry and not the first try.
     */
    private long endTime;
    /**
     * true while the current sentence is being recorded.
     */
    private boolean recording;
    /**
     * True while the result is being submitted. It blocks a second commit.
     */
    private boolean committing;

    /**
     * The recording of the last take; the engine answers the same path again when no new take
     * was made.
     */
    private String lastTakePath;

    /**
     * Both listeners are built once in initView and reused for every take.
     */
    private SingSongUtils.SingSongRecordStartListener startListener;
    private SingSongUtils.SingSongRecordEndListener endListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // Extras are read before super.onCreate, so initView already has the content.
        getIntentData();
        super.onCreate(savedInstanceState);
        // 开始实例化语音相关初始化类。
        SingSongUtils.getInstance().recordPermissionChecks(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            sectionId = intent.getIntExtra("sectionId", 0);
            challengeTitle = intent.getStringExtra("challengeTitle");
            wholeImitateGetChallengeDetailBean = (WholeImitateGetChallengeDetailBean) intent.getSerializableExtra("wholeImitateGetChallengeDetailBean");
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challege_whole_imitation);
    }

    @Override
    protected void initView() {
        // The lead-in overlay swallows every touch, so nothing underneath reacts during the
        // 3-second countdown.
        binding.frameLayoutCountDownHoloChallege.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        initVoiceListener();
        // Reads the bean that getIntentData stored; initVoiceListener runs first, so the listeners
        // exist before any take can start.
        initViewPager(wholeImitateGetChallengeDetailBean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request can come back with empty arrays, which are ignored
        // here.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Each check in SingSongUtils' chain requests a single permission.
        String permission = permissions[0];
        int permissionCode = grantResults[0];
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                if (permissionCode == PackageManager.PERMISSION_GRANTED) {
                    // An audio grant leads on to the storage check, and a storage grant then sets
                    // up the engine.
                    SingSongUtils.getInstance().sdCardPermissionChecks();
                } else {
                    Toast.makeText(this, "录音权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                if (permissionCode == PackageManager.PERMISSION_GRANTED) {
                    SingSongUtils.getInstance().initSingEnge(this);
                } else {
                    Toast.makeText(this, "SD卡权限申请失败", Toast.LENGTH_SHORT).show();
                    // A denied storage permission ends the challenge, while a denied audio
                    // permission only shows a toast and stays.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void initViewPager(WholeImitateGetChallengeDetailBean detailBean) {
        // Without content no page is made, and GO only says so.
        if (detailBean == null || detailBean.getSentenceList() == null) {
            LogUtils.logMe("wholeImitateGetChallengeDetailBean == null");
            return;
        }
        // A value that converts to 0 or less falls back to DEFAULT_SPEND_TIME, e.g. 0 becomes 15.
        spendTime = NumConvertUtils.getIntValueFromObj(detailBean.getSpendTime());
        if (spendTime <= 0) {
            spendTime = DEFAULT_SPEND_TIME;
        }
        binding.tvCountDown15sHoloChallege.setText(TextUtils.isEmpty(challengeTitle)
                ? getResources().getString(R.string.whole_imitate_challenge_hint, spendTime) : challengeTitle);
        binding.tvTimeHoloChallege.setText(spendTime + "s");

        sentenceList = detailBean.getSentenceList();
        challengeAdapter = new WholeImitateChallengeAdapter();
        // The pager shows one page per adapter row, built from the sentences by
        // WholeImitateChallengeVm.transform.
        challengeAdapter.setNewData(WholeImitateChallengeVm.transform(sentenceList));
        binding.vpHoloChallege.setAdapter(new ChallengePagerAdapter(challengeAdapter));
        // false skips the scroll animation, so the first sentence appears at once.
        binding.vpHoloChallege.setCurrentItem(0, false);

        showProgress(0);
        // A single sentence shows the submit label from the start; otherwise jump2Next switches
        // the label on the last sentence.
        binding.btnSubmitHoloChallege.setText(sentenceList.size() > 1 ? R.string.btn_next_sentence : R.string.btn_submit_challenge);
        // Nothing to stop before the first take starts.
        binding.btnSubmitHoloChallege.setEnabled(false);
    }

    /**
     * 进度：当前是第几句，例如 4 句中的第 2 句为 50。
     */
    private void showProgress(int position) {
        if (sentenceList.size() > 0) {
            // The value is truncated to an int, e.g. 3 sentences at position 0 give 100/3 = 33.
            binding.progressBarHoloChallege.setProgress((int) ((position + 1) * 100f / sentenceList.size()));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_flicker_holo_challege:
                // Empty means initViewPager found no content and returned early.
                if (sentenceList.isEmpty()) {
                    ToastUtil.showToastMsg("未获取到挑战内容");
                    return;
                }
                binding.linearLayoutGoHoloChallege.setVisibility(View.GONE);
                binding.frameLayoutCountDownHoloChallege.setVisibility(View.VISIBLE);
                // The first take and the challenge clock start only when the 3-second lead-in
                // ends.
                binding.timeDownViewHoloChallege.downSecond(3);
                // Only onLastTime acts: it hides the overlay, stamps startTime and records
                // sentence 0, so the clock excludes the lead-in.
                binding.timeDownViewHoloChallege.setOnTimeDownListener(new TimeDownView.DownTimeWatcher() {
                    @Override
                    public void onTime(int last) {
                    }

                    @Override
                    public void onLastTime(int last) {
                        binding.frameLayoutCountDownHoloChallege.setVisibility(View.GONE);
                        startTime = System.currentTimeMillis();
                        startRecord();
                    }

                    @Override
                    public void onLastTimeFinish(int last) {
                    }
                });
                break;
            case R.id.btn_submit_holo_challege:
                // While recording, the button ends the take early; while a score is pending it is
                // disabled and cannot reach here.
                if (recording) {
                    stopRecord();
                } else if (!sentenceList.isEmpty() && resultList.size() == sentenceList.size()) {
                    // Every sentence is scored but the commit failed: this tries it again.
                    commitChallengeResult();
                }
                break;
            case R.id.iv_back_toolbar_holo_challege:
                popTipsAndExit();
                break;
            default:
                break;
        }
    }

    /**
     * 开始录当前句，并开始本句的倒计时；时间到时结束录音。
     */
    private void startRecord() {
        // curPosition is always below sentenceList.size() here, because jump2Next only raises it
        // when another sentence exists.
        WholeImitateGetChallengeDetailBean.SentenceListBean sentence = sentenceList.get(curPosition);
        recording = true;
        binding.btnSubmitHoloChallege.setEnabled(true);
        binding.tvTimeHoloChallege.setText(spendTime + "s");
        // coreType 2: a sentence, scored out of 100.
        SingSongUtils.getInstance().recordStart("2", sentence.getEnglish(), "100", 20.0F, startListener);
        // The limit is spendTime seconds with a tick each second, e.g. 15 gives 15000 ms; the
        // finish callback ends the take.
        CountDownTimerUtils.getInstance().startCountDown(spendTime * 1000L, 1000L, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
            @Override
            public void onTickCallBack(long millisUntilFinished) {
                // Remaining seconds rounded up, e.g. 4300 ms left shows "5s".
                binding.tvTimeHoloChallege.setText((millisUntilFinished / 1000 + 1) + "s");
            }
        }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
            @Override
            public void onFinishCallBack() {
                LogUtils.logMe("全息模仿挑战 本句时间到");
                // stopRecord returns at once if the button already ended this take.
                stopRecord();
            }
        });
    }

    /**
     * 结束当前句的录音；评测结果由 endListener 收到后记入并进入下一句。
     */
    private void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        // Cancelled first, so the finish callback does not fire for a take that has already ended.
        CountDownTimerUtils.getInstance().cancelCountDown();
        binding.tvTimeHoloChallege.setText("0s");
        // Disabled until the score is in, so the same take cannot be stopped twice.
        binding.btnSubmitHoloChallege.setEnabled(false);
        // The score comes back through endListener: onRecordResult carries it, and onRecordPath
        // may stand in with an empty result.
        SingSongUtils.getInstance().recordStop(endListener);
    }

    private void initVoiceListener() {
        startListener = new SingSongUtils.SingSongRecordStartListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecordStartTimeOut(String jsonResultStr) {
                // The engine ended the take by itself and scored it.
                if (recording) {
                    // These steps mirror stopRecord but skip recordStop, since the engine has
                    // already ended the take.
                    recording = false;
                    CountDownTimerUtils.getInstance().cancelCountDown();
                    binding.btnSubmitHoloChallege.setEnabled(false);
                }
                onSentenceResult(jsonResultStr);
            }

            @Override
            public void onRecordStartError() {
                // An engine error ends the take like a manual stop; no result is added here.
                stopRecord();
            }
        };
        endListener = new SingSongUtils.SingSongRecordEndListener() {
            @Override
            public void onRecordResult(String jsonResultStr) {
                onSentenceResult(jsonResultStr);
            }

            @Override
            public void onRecordPath(String path) {
                // Without a new take there is no score to wait for: the sentence counts as not
                // read.
                if (TextUtils.isEmpty(path) || path.equals(lastTakePath)) {
                    // Counted as score 0, so the challenge still moves on to the next sentence.
                    onSentenceResult(null);
                } else {
                    // Stored so a repeated path on a later stop can be recognised.
                    lastTakePath = path;
                }
            }
        };
    }

    /**
     * 记入当前句的评测结果（"0" 或空表示没有可用的结果，记 0 分），然后进入下一句或提交。
     */
    private void onSentenceResult(String jsonResultStr) {
        // One result per sentence: a second callback for the same take is dropped.
        if (recording || curPosition >= sentenceList.size() || resultList.size() > curPosition) {
            // Also dropped: a result that arrives while a take is recording, or after the last
            // sentence. For example, with curPosition 2 and three results stored, a duplicate for
            // the third sentence returns here.
            return;
        }
        SingSongCallBackBean callBackBean = null;
        if (!TextUtils.isEmpty(jsonResultStr) && !"0".equals(jsonResultStr)) {
            try {
                // A string that cannot be parsed leaves callBackBean null, so the sentence gets
                // score 0, no audio and duration 0.
                callBackBean = new Gson().fromJson(jsonResultStr, SingSongCallBackBean.class);
            } catch (Exception e) {
                LogUtils.loge("全息模仿挑战 评测结果无法解析: " + jsonResultStr);
            }
        }
        double score = 0;
        String audioUrl = "";
        int recordDuration = 0;
        if (callBackBean != null) {
            if (!TextUtils.isEmpty(callBackBean.getOverall())) {
                // overall is a decimal string, e.g. "87.5" gives 87.5.
                score = Double.parseDouble(callBackBean.getOverall());
            }
            audioUrl = callBackBean.getAudioUrl() != null ? callBackBean.getAudioUrl() : "";
            // wavetime is in milliseconds, e.g. "4500" gives 4 seconds.
            if (!TextUtils.isEmpty(callBackBean.getWavetime())) {
                recordDuration = Integer.parseInt(callBackBean.getWavetime()) / 1000;
            }
        }
        WholeImitateGetChallengeDetailBean.SentenceListBean sentence = sentenceList.get(curPosition);
        // Added at index curPosition, which keeps resultList in sentence order for the commit.
        resultList.add(new WholeImitateReqBean.ResultListBean(sentence.getId(), sentence.getEnglish(), score, audioUrl, recordDuration));
        jump2Next();
    }

    private void jump2Next() {
        // With 3 sentences, positions 0 and 1 advance and position 2 commits.
        if (curPosition < sentenceList.size() - 1) {
            curPosition++;
            binding.vpHoloChallege.setCurrentItem(curPosition, false);
            showProgress(curPosition);
            if (curPosition == sentenceList.size() - 1) {
                binding.btnSubmitHoloChallege.setText(R.string.btn_submit_challenge);
            }
            // The next take starts at once, with no lead-in countdown.
            startRecord();
        } else {
            commitChallengeResult();
        }
    }

    /**
     * 提交挑战结果，成功后跳转到结果页面
     */
    private void commitChallengeResult() {
        // committing stays true after success, so a late callback cannot send a second request
        // before finish.
        if (committing) {
            return;
        }
        committing = true;
        endTime = System.currentTimeMillis();
        // Whole seconds from the end of the lead-in, e.g. 47900 ms gives 47.
        long duration = (endTime - startTime) / 1000;
        WholeImitateReqBean reqBean = new WholeImitateReqBean(sectionId, duration, resultList);
        DialogUtils.showLoadingDialog_loading(this);
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // views are touched.
        AppRepository.getWholeImitateRepository().commitChallengeResult(KeyValueCache.getToken(), reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WholeImitateCommitChallengeResultHolo>() {
                    @Override
                    public void onNext(WholeImitateCommitChallengeResultHolo result) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("commitChallenge Holo 数据:" + result);
                        jump2Result(result);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("commitChallenge Holo onError 数据:" + e.getMessage());
                        // The submit button sends the same results again.
                        committing = false;
                        // Re-enabled so onClick's retry branch can be reached; recording is
                        // already false by this point.
                        binding.btnSubmitHoloChallege.setEnabled(true);
                    }
                });
    }

    private void jump2Result(WholeImitateCommitChallengeResultHolo result) {
        Intent intent = new Intent(this, WholeImitateChallegeResultActivity.class);
        intent.putExtra("wholeImitateCommitChallengeResultHolo", result);
        // The result page also gets the section id and the title.
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("challengeTitle", challengeTitle);
        startActivity(intent);
        // finish takes the challenge off the back stack, so back from the result page does not
        // return here.
        finish();
    }

    /**
     * 弹出提示 点击退出
     */
    public void popTipsAndExit() {
        // Before GO nothing has started, so back leaves at once.
        if (binding.linearLayoutGoHoloChallege.getVisibility() == View.VISIBLE) {
            finish();
            return;
        }
        ConfirmDialogUtils.showConfirmDialog_back_holoChallenge(this, new ConfirmDialogUtils.ConfirmBtnListener() {
            @Override
            public void onConfirmClicked() {
                // Both the lead-in and the sentence timer are stopped, so neither callback fires
                // after finish.
                binding.timeDownViewHoloChallege.cancel();
                CountDownTimerUtils.getInstance().cancelCountDown();
                if (recording) {
                    recording = false;
                    // The engine's take is cancelled, not stopped, so no score callback follows.
                    SingSongUtils.getInstance().cancel();
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        popTipsAndExit();
    }

    @Override
    protected void onDestroy() {
        // Cancels the same timers as the back confirm, for exits that skip the dialog.
        binding.timeDownViewHoloChallege.cancel();
        CountDownTimerUtils.getInstance().cancelCountDown();
        // The speech helper is released before the base class tears down the activity.
        SingSongUtils.getInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * Shows the challenge adapter's rows as the pager's pages: each page is the row the adapter
     * creates and binds for that sentence.
     */
    private static class ChallengePagerAdapter extends PagerAdapter {
        private final WholeImitateChallengeAdapter adapter;

        ChallengePagerAdapter(WholeImitateChallengeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            // One page per adapter row, that is one per sentence.
            return adapter.getData().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the row view itself, so identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page's row is created and bound anew; destroyItem only removes the view, and
            // nothing is recycled.
            BaseViewHolder holder = adapter.createViewHolder(container, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder.itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
