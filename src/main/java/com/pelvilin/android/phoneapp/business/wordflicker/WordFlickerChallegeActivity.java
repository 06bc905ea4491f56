/*
 * Runs a timed word-flash challenge in which each word from the intent's content bean gets its own
 * page in a pager that cannot be swiped. A start button shows a 3-second overlay, then starts a
 * 5-second per-word timer and an overall timer sized by the bean's spend time. Choosing an option
 * or letting the per-word timer run out moves to the next page. Answering past the last page, or
 * the overall timer ending, builds a result entry for every word, marking words not reached as
 * unchallenged, and submits it once. A successful submission opens the result screen and finishes
 * this one, while back presses pause both timers behind a confirm dialog.
 */
package com.pelvilin.android.phoneapp.business.wordflicker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.TimeDownView;
import com.pelvilin.android.phoneapp.business.wordflicker.adapter.WordFlickerLearnFragmentPagerAdapter;
import com.pelvilin.android.phoneapp.business.wordflicker.frament.WordFlickerChallegeFragment;
import com.pelvilin.android.phoneapp.databinding.ActivityWordFlickerChallegeBinding;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerCommitChallengeResultBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetChallengeContentBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.ConfirmDialogUtils;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtilsSum;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.MediaUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ProgressbarUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 闪词挑战页面
 *
 */
public class WordFlickerChallegeActivity extends BaseActivity implements WordFlickerChallegeFragment.OnClickedOptionsListener {

    /**
     * Set in initBinding and used without null checks by every view-touching method below.
     */
    private ActivityWordFlickerChallegeBinding binding;

    /**
     * Wall-clock milliseconds taken when the result list is built; commitChallengeResultFun
     * subtracts startTime from it to get the submitted duration.
     */
    private long endTime;
    /**
     * Set when the 3-second overlay ends, right after both timers start.
     */
    private long startTime;
    /**
     * Index of the shown page; it also decides which words count as reached when the result is
     * built.
     */
    private int curPosition = 0;


    /**
     * One fragment per word, in wordList order, so index i in both lists refers to the same word;
     * the unchallenged-word loop relies on this alignment.
     */
    List<Fragment> wordFlickerChallegeFragmentList = new ArrayList<>();
    /**
     * Rebuilt from scratch on every commit attempt.
     */
    List<WordFlashReqBean.ResultListBean> wordBeanStateList = new ArrayList<>();

    int sectionId = 0;
    private int spendTime = 0;
    private WordFlickerGetChallengeContentBean wordFlickerGetChallengeContentBean;
    private String challengeTitle;
    private List<WordFlickerGetChallengeContentBean.WordListBean> wordList = new ArrayList<>();
    /**
     * Blocks a second submission while one is in flight; only onError resets it, so after success
     * it stays true until the activity finishes.
     */
    boolean committing = false;
    private boolean jumpPageBoolean = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate so the fields are filled before anything
        // the base class runs during creation.
        super.setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            sectionId = intent.getIntExtra("sectionId", 0);
            challengeTitle = intent.getStringExtra("challengeTitle");
            // If this extra is missing, initViewPager only logs and the pager stays empty.
            wordFlickerGetChallengeContentBean = (WordFlickerGetChallengeContentBean) intent.getSerializableExtra("wordFlickerGetChallengeContentBean");
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_word_flicker_challege);
    }

    @Override
    protected void initView() {
        // The countdown overlay consumes every touch so controls beneath it cannot be used during
        // the 3-second start countdown.
        binding.frameLayoutCountDownFlickerChallege.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        initViewPager(wordFlickerGetChallengeContentBean);
    }


    private void initViewPager(WordFlickerGetChallengeContentBean wordFlickerGetChallengeContentBean) {
        if (null == wordFlickerGetChallengeContentBean) {
            LogUtils.logMe("wordFlickerGetChallengeContentBean == null");
            return;
        }
        // The label starts at the full round time, e.g. a spend time of 30 shows "30s" until the
        // overall timer ticks.
        spendTime = NumConvertUtils.getIntValueFromObj(wordFlickerGetChallengeContentBean.getSpendTime());
        binding.tvCountDown15sFlickerChallege.setText(challengeTitle);
        binding.tvTimeWordFlickerChallege.setText(spendTime + "s");


        wordList = wordFlickerGetChallengeContentBean.getWordList();
        if (null != wordList) {
            for (int i = 0; i < wordList.size(); i++) {
                // Each fragment reports a chosen option back through onClickedOptions, and the
                // chosen text is read later through getAnswerOption.
                WordFlickerChallegeFragment wordFlickerChallegeFragment = WordFlickerChallegeFragment.newInstance("0", wordList.get(i));
                wordFlickerChallegeFragment.setOnClickedOptionsListener(this);
                wordFlickerChallegeFragmentList.add(wordFlickerChallegeFragment);
            }
        }
        // The bar starts at the first word's share, e.g. with 4 words (1/4)*100 gives 25.
        ProgressbarUtils.showProgressBarValue(binding.progressBarVoc, (int) ((1.0f / wordFlickerChallegeFragmentList.size()) * 100f));

        // With swiping off, pages change only through setCurrentItem in jump2Next.
        binding.vpWordFlickerChallege.setScrollable(false);
        binding.vpWordFlickerChallege.setDisAllowRightScroll(true);
        binding.vpWordFlickerChallege.setCurrentItem(0, false);
        binding.vpWordFlickerChallege.setOffscreenPageLimit(3);
        LogUtils.logMe("initViewPager:1");
        binding.vpWordFlickerChallege.setAdapter(new WordFlickerLearnFragmentPagerAdapter(getSupportFragmentManager(), wordFlickerChallegeFragmentList));

        binding.vpWordFlickerChallege.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                curPosition = i;
                // Progress counts the shown page as done, e.g. page index 2 of 4 gives (3/4)*100 =
                // 75.
                ProgressbarUtils.showProgressBarValue(binding.progressBarVoc, (int) (((i + 1) * 1f / wordFlickerChallegeFragmentList.size()) * 100f));
                // Page 0's per-word timer is started by the overlay's end in onClick, so only
                // later pages restart it here.
                if (i > 0) {
                    startCountDown();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }


    /**
     * When the 5 seconds pass with no answer, the finish callback advances exactly as a click
     * would.
     */
    private void startCountDown() {
        // 单个单词   倒计时   5s
        CountDownTimerUtils.getInstance().startCountDown(5 * 1000, 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
            @Override
            public void onTickCallBack(long millisUntilFinished) {

            }
        }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
            @Override
            public void onFinishCallBack() {
                //用户 没有 点击 跳转。。。。。。。。。。。
                jump2Next();
            }
        });
    }

    private void startCountDownSum(int times) {
        //总的   一次多少秒
        LogUtils.logMe("startCountDown");

        CountDownTimerUtilsSum.getInstance().startCountDown(times * 1000, 1000, new CountDownTimerUtilsSum.CountDownTimerUtilsTickListener() {
            @Override
            public void onTickCallBack(long millisUntilFinished) {
                // Adding 1 rounds the label up, e.g. 29400 ms left shows "30s", so it reads 1s
                // rather than 0s in the final second.
                binding.tvTimeWordFlickerChallege.setText((millisUntilFinished / 1000 + 1) + "s");
            }
        }, new CountDownTimerUtilsSum.CountDownTimerUtilsFinishListener() {
            @Override
            public void onFinishCallBack() {
                LogUtils.logMe("最后一个单词 总计时 到了  跳转");
                //进行跳转到 结果页面   调用接口
                /**
                 * 需要提交  ： 接口    提交结果
                 * 接口   没有响应之前   不能跳转  防止重复点击
                 * ***/
                CountDownTimerUtils.getInstance().cancelCountDown();
                // The per-word timer is cancelled first so it cannot call jump2Next after
                // submission has begun.
                stopSumTimeCountDownAndCommitResult();
            }
        });
    }


    private void jump2Next() {
        // The current word's timer stops before moving; the new page's timer is started again by
        // onPageSelected.
        CountDownTimerUtils.getInstance().cancelCountDown();


        // On the last page there is nothing to advance to, so the round ends and is submitted.
        if (curPosition < wordFlickerChallegeFragmentList.size() - 1) {
            // Pre-increment keeps curPosition in step before onPageSelected fires and sets it to
            // the same value again.
            binding.vpWordFlickerChallege.setCurrentItem(++curPosition, false);
        } else {
            stopSumTimeCountDownAndCommitResult();
        }
    }

    /**
     * 跳转到结果页面    调用接口
     */
    private void stopSumTimeCountDownAndCommitResult() {


        // Stopping the overall timer keeps its finish callback from starting a second commit path.
        CountDownTimerUtilsSum.getInstance().cancelCountDown();
        endTime = System.currentTimeMillis();
        //按最后一个单词 点击      跳转到  结果页面    调用接口

        if (wordFlickerChallegeFragmentList == null || curPosition >= wordFlickerChallegeFragmentList.size()) {
            return;
        }
        Object wordListBeanId = null;
        wordBeanStateList = new ArrayList<>();
        // Words 0 to curPosition count as reached, including the current one even if no option was
        // chosen.
        for (int i = 0; i <= curPosition; i++) {
            Fragment fragment = wordFlickerChallegeFragmentList.get(i);


            WordFlickerChallegeFragment wordFlickerChallegeFragment = (WordFlickerChallegeFragment) fragment;
            String optionText = wordFlickerChallegeFragment.getAnswerOption();
            WordFlickerGetChallengeContentBean.WordListBean wordListBean = wordFlickerChallegeFragment.getWordListBean();


            boolean isRight = false;
            String chineseMeaning = "";
            // A choice is correct when its text contains the word's Chinese meaning; if either
            // call throws, isRight stays false and the meaning stays empty.
            try {
                chineseMeaning = wordListBean.getChineseMeaning();
                isRight = optionText.contains(chineseMeaning);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logMe("jump2Next() called   error: " + e.getMessage());
            }

            Object id = wordFlickerChallegeFragment.getWordListBean().getId();
            // The id of the last reached word becomes the request's word id.
            if (i == curPosition) {
                wordListBeanId = id;
            }
            // For a wrong answer the correct-answer text gets the other letter: "A " when the
            // chosen text contains "B", otherwise "B ", followed by the meaning; the id is sent as
            // a long, or "" when null.
            wordBeanStateList.add(new WordFlashReqBean.ResultListBean(optionText, isRight,
                    wordListBean.getEnglish() + "  英:" + wordListBean.getPhoneticSymbol() + "  美:" + wordListBean.getAmericanPhoneticSymbol(),
                    isRight ? optionText : (optionText.contains("B") ? "A " : "B ") + chineseMeaning, null != id ? NumConvertUtils.getLongValueFromObj(id) : ""));
        }

        // Progress now reflects words reached, e.g. 2 of 5 gives 40.
        ProgressbarUtils.showProgressBarValue(binding.progressBarVoc, (int) (((curPosition + 1) * 1f / wordFlickerChallegeFragmentList.size()) * 100f));
        // Words never reached are filled from wordList at the same indices, e.g. with 5 words and
        // 2 reached, indices 2 to 4 are added as unchallenged with isRight false.
        if (wordBeanStateList != null && wordFlickerChallegeFragmentList != null && wordBeanStateList.size() < wordList.size()) {
            for (int i = wordBeanStateList.size(); i < wordList.size(); i++) {
                WordFlickerGetChallengeContentBean.WordListBean wordListBean = wordList.get(i);
                Object id = wordListBean.getId();
                String chineseMeaning = wordListBean.getChineseMeaning();

                // With no choice to compare against, the letter of the correct-answer text is
                // picked from the parity of the current time in milliseconds.
                wordBeanStateList.add(new WordFlashReqBean.ResultListBean("未挑战", false,
                        wordListBean.getEnglish() + "  英:" + wordListBean.getPhoneticSymbol() + "  美:" + wordListBean.getAmericanPhoneticSymbol(),
                        (System.currentTimeMillis() % 2 == 0) ? ("A " + chineseMeaning) : ("B " + chineseMeaning), null != id ? NumConvertUtils.getLongValueFromObj(id) : ""));
            }
        }
        LogUtils.logMe999("提交");

        // Only the first call while nothing is in flight submits; a later trigger rebuilds the
        // list but sends nothing.
        if (!committing) {

            LogUtils.logMe999("提交     可以提交");
            committing = true;
            String token = KeyValueCache.getToken();
            boolean isPass = false;
            // The word id is sent as a string, empty when no reached word had an id.
            String wordListBeanId_none_null = "";
            if (null != wordListBeanId) {
                wordListBeanId_none_null += NumConvertUtils.getLongValueFromObj(wordListBeanId);
            }
            String sectionIdStr = "" + sectionId;
            commitChallengeResultFun(token, isPass, wordListBeanId_none_null, sectionIdStr, wordBeanStateList);
        }

    }


    /**
     * Handles the start button and the toolbar back button.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_flicker_challege:


                binding.linearLayoutGoFlickerChallege.setVisibility(View.GONE);
                binding.frameLayoutCountDownFlickerChallege.setVisibility(View.VISIBLE);
                // Runs the 3-second overlay; at its end both timers start and startTime is
                // recorded.
                binding.timeDownViewFlickerChallege.downSecond(3);
                binding.timeDownViewFlickerChallege.setOnTimeDownListener(new TimeDownView.DownTimeWatcher() {
                    @Override
                    public void onTime(int last) {
                    }

                    @Override
                    public void onLastTime(int last) {
                        binding.frameLayoutCountDownFlickerChallege.setVisibility(View.GONE);

                        startCountDown();
                        startCountDownSum(spendTime);

                        startTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onLastTimeFinish(int last) {

                    }
                });

                break;

            case R.id.iv_back_toolbar_word_flicker_challege:
                popTipsAndExit();
                break;
            default:
                break;
        }
    }

    /**
     * Pauses audio when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaUtils.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are shared singletons, so they are cancelled here to stop their callbacks
        // reaching this destroyed screen.
        CountDownTimerUtilsSum.getInstance().cancelCountDown();
        CountDownTimerUtils.getInstance().cancelCountDown();
        MediaUtils.pauseAndRelease();
    }

    @Override
    public void onClickedOptions(String optionText) {
        LogUtils.logMe("onClickedOptions 点击了跳转");
        jump2Next();
    }


    public void commitChallengeResultFun(String token, boolean isPass, String wordId, String sectionIdStr, List<WordFlashReqBean.ResultListBean> resultList) {
        DialogUtils.showLoadingDialog_loading(this);
        // This local shadows the field and holds elapsed whole seconds, e.g. start 1000 ms and end
        // 24500 ms give 23.
        long spendTime = (endTime - startTime) / 1000;
        WordFlashReqBean wordFlashReqBean = new WordFlashReqBean(spendTime, false, wordId, sectionIdStr, resultList);
        // The request runs on the io scheduler and its callbacks arrive on the main thread, so
        // they can touch views.
        AppRepository.getWordFlashRepository().commitChallengeResult(token, wordFlashReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordFlickerCommitChallengeResultBean>() {
                    @Override
                    public void onNext(WordFlickerCommitChallengeResultBean wordFlickerCommitChallengeResultBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" commitChallengeResult 数据:" + (null != wordFlickerCommitChallengeResultBean ? wordFlickerCommitChallengeResultBean.toString() : null));
                        jump2Result(wordFlickerCommitChallengeResultBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("commitChallengeResult  onError 数据:" + e.getMessage());
                        // Clearing the flag lets a later trigger, such as the final answer or the
                        // overall timer, submit again.
                        committing = false;
                    }
                });

    }

    /**
     * Hands the result bean and sectionId to the result screen, cancels both timers again and
     * finishes this screen.
     */
    private void jump2Result(WordFlickerCommitChallengeResultBean wordFlickerCommitChallengeResultBean) {

        LogUtils.logMe999("跳转  频闪结果页面");
        Intent intent = new Intent(this, WordFlickerChallegeResultctivity.class);
        intent.putExtra("wordFlickerCommitChallengeResultBean", wordFlickerCommitChallengeResultBean);
        intent.putExtra("sectionId", sectionId);
        startActivity(intent);

        CountDownTimerUtilsSum.getInstance().cancelCountDown();
        CountDownTimerUtils.getInstance().cancelCountDown();
        finish();
    }

    @Deprecated
    public void getChallengeContentFun(String token, long sectionId) {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getWordFlashRepository().getChallengeContent(token, sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordFlickerGetChallengeContentBean>() {
                    @Override
                    public void onNext(WordFlickerGetChallengeContentBean wordFlickerGetChallengeContentBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getChallengeContent 数据:" + (null != wordFlickerGetChallengeContentBean ? wordFlickerGetChallengeContentBean.toString() : null));
                        initViewPager(wordFlickerGetChallengeContentBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getChallengeContent  onError 数据:" + e.getMessage());
                    }
                });
    }

    /**
     * 弹出提示   点击退出     退出本章学习?
     */

    public void popTipsAndExit() {
        // Both timers are paused while the dialog is open; confirming cancels the overlay
        // countdown and both timers and finishes, while cancelling resumes them.
        CountDownTimerUtilsSum.getInstance().pauseCountDown();
        CountDownTimerUtils.getInstance().pauseCountDown();
        ConfirmDialogUtils.showConfirmDialog_back_flickerChallenge(this, new ConfirmDialogUtils.ConfirmBtnListener() {
            @Override
            public void onConfirmClicked() {
                if (binding.timeDownViewFlickerChallege != null) {
                    binding.timeDownViewFlickerChallege.cancel();
                }
                CountDownTimerUtilsSum.getInstance().cancelCountDown();
                CountDownTimerUtils.getInstance().cancelCountDown();
                finish();
            }
        }, new ConfirmDialogUtils.CancelBtnListener() {
            @Override
            public void onCancelClicked() {
                LogUtils.logMe("onCancelClicked");
                CountDownTimerUtilsSum.getInstance().resumeCountDown();
                CountDownTimerUtils.getInstance().resumeCountDown();
            }
        });
    }

    /**
     * back键
     **/
    @Override
    public void onBackPressed() {
        // The back key opens the same confirm dialog as the toolbar back button.
        popTipsAndExit();
    }

}
