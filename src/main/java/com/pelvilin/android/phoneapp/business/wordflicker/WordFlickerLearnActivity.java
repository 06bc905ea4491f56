/*
 * Runs a word flash-card lesson: it reads a section id and a JSON word list from the launching
 * intent, builds one WordFlickerLearnFragment per word in a ViewPager, and opens on the page after
 * the last word marked as learned. Selecting a page updates the button label and progress bar,
 * records the previous word's id as the progress id, and plays that page's audio after a
 * one-second delay through a shared Handler. The next button advances page by page and, on the
 * last page, hands the elapsed time and list to PreviewTodayWordsActivity. Backing out asks for
 * confirmation and, unless the user is still on page 0, uploads spent seconds, progress id and the
 * word list before finishing.
 */
package com.pelvilin.android.phoneapp.business.wordflicker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.adapter.WordFlickerLearnFragmentPagerAdapter;
import com.pelvilin.android.phoneapp.business.wordflicker.frament.WordFlickerLearnFragment;
import com.pelvilin.android.phoneapp.databinding.ActivityWordFlickerLearnBinding;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetLearnContentBeanVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.ClickUtil;
import com.pelvilin.android.phoneapp.utils.ConfirmDialogUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.GsonUtils;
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
 * 单词闪卡
 */
public class WordFlickerLearnActivity extends BaseActivity {
    /**
     * Bound layout views; set in initBinding and used by every later UI step.
     */
    private ActivityWordFlickerLearnBinding binding;

    /**
     * Fragments in the same order as the word list, so a pager position, a fragment index and a
     * word index all refer to the same word.
     */
    List<Fragment> wordFlickerLearnFragmentList = new ArrayList<>();
    /**
     * Index of the page last selected; onClick also sets it to the list size when leaving from the
     * final page.
     */
    private int curPosition = 0;
    /**
     * Wall-clock start in milliseconds, reset at the end of initViewPager; used for both the
     * elapsed time passed forward and the seconds uploaded on exit.
     */
    private long startTime = 0; //开始时间的默认值
    /**
     * Replaced by the intent's "sectionId" extra, which becomes 0 if the extra is absent.
     */
    private long sectionId = 3;
    private List<WordFlickerGetLearnContentBeanVo> wordFlickerGetLearnContentBeanVoList = new ArrayList<>();

    /**
     * Always sent as false from the back paths in this class.
     */
    private boolean isFinish = false;
    /**
     * Id of the word before the current page, or of the only word; stays -1 until one is set.
     */
    private int progressId = -1;
    /**
     * Index of the last learned word; stays 0 when none is learned, so the progress bar then still
     * shows one page done.
     */
    private int mShowProgressNum = 0;
    /**
     * Page to open first: one past the last learned word.
     */
    private int mShowPageIndex = 0;
    /**
     * Created on the main thread, so delayed playback runnables run on the UI thread and can touch
     * fragments.
     */
    Handler handler = new Handler();//添加延时处理
    /**
     * True while the first-run guide overlay is shown; it stops the first page from auto-playing
     * because the guide's button starts playback instead.
     */
    private boolean fistComeInFlicker = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Intent data is read before super.onCreate so the section id and word list are already
        // filled in before the base class's own creation steps run.
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
        LogUtils.logMe("flicker   onCreate");
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            sectionId = intent.getIntExtra("sectionId", 0);
            LogUtils.logMe("WordFlickerLearnActivity   sectionId :" + sectionId);
            // Only a non-null parse result replaces the list, so a missing or unparsable extra
            // leaves an empty list and initViewPager hides the next button.
            List<WordFlickerGetLearnContentBeanVo> dataList = GsonUtils.fromJson(intent.getStringExtra("wordFlickerGetLearnContentBeanVoList"),
                    new TypeToken<List<WordFlickerGetLearnContentBeanVo>>() {
                    });
            if (dataList != null) {
                wordFlickerGetLearnContentBeanVoList = dataList;
            }
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_word_flicker_learn);
    }

    @Override
    protected void initView() {
        //加载新手引导中间弹出框
        if (KeyValueCache.getIsFirstFlicker()) {
            // Read here, before initMidPopWindoW clears the stored flag; swapping these two calls
            // would leave this field always false.
            fistComeInFlicker = true;
        }
        initViewPager(wordFlickerGetLearnContentBeanVoList);

        initMidPopWindoW();

    }

    /**
     * 加载新手引导中间弹出框教学页面
     */
    private void initMidPopWindoW() {
        //阻止触摸事件的向下传递
        binding.rlMidPopWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        boolean isFirstFlicker = KeyValueCache.getIsFirstFlicker();
        LogUtils.logMe("userInfo  是不是第一册单词频闪: " + isFirstFlicker);

        // The stored flag is cleared as soon as the overlay is shown, so the guide appears on one
        // launch only.
        if (isFirstFlicker) {
            binding.rlMidPopWindow.setVisibility(View.VISIBLE);
            KeyValueCache.saveIsFirstFlicker(false);
        } else {
            binding.rlMidPopWindow.setVisibility(View.GONE);
        }

        //我知道了
        binding.ivGuideIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.rlMidPopWindow.setVisibility(View.GONE);
                // Dismissing the guide starts page 0 in place of the auto-play that was skipped
                // for the first run.
                playAudioIndex(0);

            }
        });
    }

    /**
     * Resets the fragment's media to its default and starts its audio and animation; an index at
     * or beyond the fragment count is ignored.
     */
    private void playAudioIndex(int index) {

        LogUtils.logMe("playAudioIndex   index:" + index);
        if (wordFlickerLearnFragmentList != null && wordFlickerLearnFragmentList.size() > 0) {
            if (index < wordFlickerLearnFragmentList.size()) {
                Fragment fragment = wordFlickerLearnFragmentList.get(index);
                if (fragment != null) {
                    LogUtils.logMe("playAudioIndex      1    index:" + index);
                    // The cast holds because initViewPager adds only WordFlickerLearnFragment
                    // instances to this list.
                    WordFlickerLearnFragment wordFlickerFragment = (WordFlickerLearnFragment) fragment;
                    wordFlickerFragment.setMedia2Default();
                    wordFlickerFragment.startPlayAudioAndAnimation();
                }
            }
        }

    }

    private void initViewPager(@Nullable List<WordFlickerGetLearnContentBeanVo> wordFlickerGetLearnContentBeanVoList) {
        if (wordFlickerGetLearnContentBeanVoList == null || wordFlickerGetLearnContentBeanVoList.size() == 0) {
            binding.btnNextFlickerLearn.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < wordFlickerGetLearnContentBeanVoList.size(); i++) {
            WordFlickerGetLearnContentBeanVo bean = wordFlickerGetLearnContentBeanVoList.get(i);
            WordFlickerLearnFragment wordFlickerLearnFragment = WordFlickerLearnFragment.newInstance(i + "", bean);
            wordFlickerLearnFragmentList.add(wordFlickerLearnFragment);
            //判断 progress 是否为 true
            if (bean != null && bean.isProgress()) {
                //为 学过的 (true)
                mShowProgressNum = i;
                mShowPageIndex = i + 1; //跳过一个，到没学过的那个上面

                LogUtils.logMe("mShowPageIndex 1   :" + mShowPageIndex);
            }
            // Only the first page may auto-play, and only when the guide overlay is not showing.
            if (i == 0 && wordFlickerLearnFragment != null) {
                if (!fistComeInFlicker) {

                    fistComeInFlicker = false;
                    //循环查找倒序查找，学过的第一个单词，如果都没没学过的话
                    int jIndexRecord = -1;
                    // Scanning from the end down to 0 leaves the lowest learned index; only
                    // whether it stays -1 is used.
                    for (int j = wordFlickerGetLearnContentBeanVoList.size() - 1; j >= 0; j--) {

                        WordFlickerGetLearnContentBeanVo beanJ = wordFlickerGetLearnContentBeanVoList.get(j);
                        if (beanJ != null && beanJ.isProgress()) {
                            //为 学过的 (true)
                            jIndexRecord = j;
                            LogUtils.logMe("倒序查找学过的第一个单词  jIndexRecord :" + jIndexRecord);
                        }
                    }
                    if (jIndexRecord == -1) {
                        //那么都没有学过
                        wordFlickerLearnFragment.setFragmentDataLoadedOverListener(new WordFlickerLearnFragment.FragmentDataLoadedOverListener() {
                            @Override
                            public void onFragmentDataLoadedOver() {
                                playAudioIndex(0);
                                LogUtils.logMe("onFragmentDataLoadedOver 1");
                            }
                        });
                    }
                }
            }
        }


        // With one word, the first page is also the last, so the button finishes at once, the
        // progress id is that word's id, and the page index is forced to 0 even if that word was
        // learned.
        if (wordFlickerLearnFragmentList.size() == 1) {//代表 当前这波只有一个
            binding.btnNextFlickerLearn.setText(R.string.str_finsih_learn_flicker);

            WordFlickerGetLearnContentBeanVo beanId = wordFlickerGetLearnContentBeanVoList.get(0);
            progressId = beanId != null ? NumConvertUtils.getIntValueFromObj(beanId.getId()) : -1;
            mShowPageIndex = 0;
        } else {

            binding.btnNextFlickerLearn.setText(R.string.str_next_flicker);
        }

        //计算完成的百分比
        int realPercent = (int) ((mShowProgressNum + 1) * 1.0f / wordFlickerLearnFragmentList.size() * 100.0f);
        ProgressbarUtils.showProgressBarValue(binding.progressBarVoc, realPercent);
        LogUtils.logMe("第几个学过了: " + mShowProgressNum + ", 该学第 " + (mShowProgressNum + 1) + "个了(下标从 0 开始算)");

        binding.vpWordFlickerLearn.setScrollable(true);
        binding.vpWordFlickerLearn.setDisAllowRightScroll(true);
        //设置 viewPage 默认滑动到第一页
        binding.vpWordFlickerLearn.setCurrentItem(0, true);

        // Keeps up to three pages on each side of the current one alive, so nearby fragments and
        // their loaded data survive swiping.
        binding.vpWordFlickerLearn.setOffscreenPageLimit(3);

        LogUtils.logMe("initViewPager   mShowProgressNum:" + mShowProgressNum);
        binding.vpWordFlickerLearn.setAdapter(new WordFlickerLearnFragmentPagerAdapter(getSupportFragmentManager(), wordFlickerLearnFragmentList));


        binding.vpWordFlickerLearn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                LogUtils.logMe("position:" + position);
                curPosition = position;
                // The last page shows the finish label because onClick ends the lesson there.
                if (position == wordFlickerLearnFragmentList.size() - 1) {
                    binding.btnNextFlickerLearn.setText(R.string.str_finsih_learn_flicker);
                } else {
                    binding.btnNextFlickerLearn.setText(R.string.str_next_flicker);
                }

                //计算完成的百分比
                int realPercent = (int) ((position + 1) * 1.0f / wordFlickerLearnFragmentList.size() * 100.0f);
                ProgressbarUtils.showProgressBarValue(binding.progressBarVoc, realPercent);
                // Must follow the curPosition update, because handleProgressId reads it.
                handleProgressId();

                // Cancelling earlier pending playback means a quick run of swipes plays only the
                // page finally settled on.
                handler.removeCallbacksAndMessages(null);//清理 handler
                //添加延时方法
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟 1s 播放
                        playAudioIndex(position);
                    }

                }, 1000);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If the last word is already learned, mShowPageIndex equals the list size and is rejected
        // here, leaving the pager where it is; with 3 words and word 2 learned, 3 is out of range.
        if (mShowPageIndex >= 0 && mShowPageIndex < wordFlickerLearnFragmentList.size()) {
            LogUtils.logMe("mShowPageIndex :" + mShowPageIndex);
            binding.vpWordFlickerLearn.setCurrentItem(mShowPageIndex,true);
        } else {
            LogUtils.logMe("数据异常 mShowPageIndex :" + mShowPageIndex);
        }

        //开始记录时间
        startTime = System.currentTimeMillis();

    }

    /**
     * Takes the id of the word before the current page: curPosition 2 gives the id of word 1;
     * position 0 leaves progressId unchanged.
     */
    private void handleProgressId() {
// 正序播放的 curPosition
//curPosition = 1, progressId --> 第1个, 下标为 0, 对应 progressId 为 data.get(0).Id
        if (curPosition > 0 && wordFlickerGetLearnContentBeanVoList != null) {
            if (curPosition < wordFlickerGetLearnContentBeanVoList.size()) {
                WordFlickerGetLearnContentBeanVo bean = wordFlickerGetLearnContentBeanVoList.get(curPosition - 1);
                Object id = bean.getId();
                progressId = bean != null ? NumConvertUtils.getIntValueFromObj(id) : -1;
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_flicker_learn:

                // Stops current audio before the page or screen changes.
                MediaUtils.pause();

                ClickUtil.fliterFastDoubleClick(R.id.btn_next_flicker_learn);

                if (wordFlickerLearnFragmentList != null) {
                    // Pages 0 through size - 2 advance one page without animation; onPageSelected
                    // then updates the label, progress, progress id and delayed playback.
                    if (curPosition >= 0 && curPosition < wordFlickerLearnFragmentList.size() - 1) {
                        //如果是在范围中间, 代表可以继续下一个, 但如果是小于0, 或者大于等于数据长度, 则不能继续, 直接跳转页面即可.
                        binding.vpWordFlickerLearn.setCurrentItem(++curPosition, false);  //第二个参数代表是否产生滑动过渡动画
                    } else if (curPosition == wordFlickerLearnFragmentList.size() - 1) {
                        // Pushing curPosition past the end blocks further matches on repeated
                        // clicks, since neither branch accepts size.
                        curPosition = wordFlickerLearnFragmentList.size();
                        long endTime = System.currentTimeMillis();

                        Intent intent = new Intent(WordFlickerLearnActivity.this, PreviewTodayWordsActivity.class);
                        // Passed in milliseconds, unlike the seconds uploaded on the back path.
                        intent.putExtra("totalTime", endTime - startTime);
                        intent.putExtra("sectionId", sectionId);
                        // The list is re-serialized so the next screen gets the same words,
                        // including their progress flags, that this screen received.
                        intent.putExtra("wordFlickerGetLearnContentBeanVoList", GsonUtils.toJson(wordFlickerGetLearnContentBeanVoList));

                        LogUtils.logMe("endTime-startTime:" + (endTime - startTime));
                        startActivity(intent);
                        // This screen leaves the back stack, so returning from the preview does
                        // not reopen the lesson.
                        finish();
                        LogUtils.logMe("WordFlickerLearnActivity ------------------>   startActivity  ");
                        LogUtils.logMe("totalTime: " + (endTime - startTime));
                        LogUtils.logMe("sectionId: " + sectionId);
                        LogUtils.logMe("progressId: " + progressId);
                        LogUtils.logMe("wordFlickerGetLearnContentBeanVoList: " + wordFlickerGetLearnContentBeanVoList);
                    }
                }
                break;
            case R.id.iv_back_toolbar_word_flicker:
                isFinish = false;
                popTipsAndUpdateCurrentProcess();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The system back key follows the same confirmation path as the toolbar back button.
        isFinish = false;
        popTipsAndUpdateCurrentProcess();
    }

    /**
     * 弹出 提示"保存学习进度"的对话框
     */
    public void popTipsAndUpdateCurrentProcess() {
        ConfirmDialogUtils.showConfirmDialog_back(this, new ConfirmDialogUtils.ConfirmBtnListener() {
            @Override
            public void onConfirmClicked() {
                LogUtils.logMe("isFinish :" + isFinish);
                LogUtils.logMe("progressId :" + progressId);
                LogUtils.logMe("sectionId :" + sectionId);
                // Page 0 means nothing has been advanced through, so the screen closes without
                // uploading.
                if (curPosition == 0) {//当第一次进来就点击返回是表示没必要上传没学的
                    finish();
                } else if (curPosition != 0) {//当位置不是0的时候表示系统播放有进度，要上传
                    // Elapsed time is sent in whole seconds; 95,400 ms becomes 95 by integer
                    // division.
                    commitLearnResultFun(KeyValueCache.getToken(), (System.currentTimeMillis() - startTime) / 1000, isFinish, progressId, sectionId);
                }

            }
        });
    }


    /**
     * Shows a loading dialog, sends the request on an IO thread and handles the reply on the main
     * thread; success and failure both close the dialog and finish the screen, so the user is
     * never kept on it after confirming.
     */
    public void commitLearnResultFun(String token, long spentTime, boolean isFinish, int progressId, long sectionId) {
        DialogUtils.showLoadingDialog_loading(this);
        WordFlashReqBean wordFlashReqBean = new WordFlashReqBean(spentTime, isFinish, progressId, sectionId, getCommitListFlicker(wordFlickerGetLearnContentBeanVoList));

        AppRepository.getWordFlashRepository().commitLearnResultObj(token, wordFlashReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object jsonElement) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" commitLearnResult 数据:" + (jsonElement != null ? jsonElement.toString() : ""));
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        // The base observer's error handling runs first, before this screen shows
                        // the message and closes.
                        super.onError(t);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(t.getMessage());
                        LogUtils.logMe("commitLearnResult  onError 数据:" + t.getMessage());
                        finish();
                    }
                });


    }

    /**
     * 提交例表
     *
     * @param data
     */
    public List<WordFlashReqBean.ResultListBean> getCommitListFlicker(List<WordFlickerGetLearnContentBeanVo> data) {
        LogUtils.logMe("data :" + data);
        List<WordFlashReqBean.ResultListBean> commitList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            WordFlashReqBean.ResultListBean listBean = new WordFlashReqBean.ResultListBean("", false, data.get(i).getEnglish(), "", data.get(i) != null ? data.get(i).getId() : null);
            commitList.add(listBean);
        }
        return commitList;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Audio stops whenever the screen leaves the foreground.
        MediaUtils.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing media and clearing the Handler stops a delayed playAudioIndex from running
        // after the screen is gone.
        MediaUtils.pauseAndRelease();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
