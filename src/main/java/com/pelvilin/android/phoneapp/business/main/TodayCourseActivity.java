/*
 * Shows the lesson page for one course section: it loads the section summary, turns it into a
 * core-training list and a practical-training list, and sends each tap to the matching study or
 * challenge screen. loadTodayCourseData runs from onResume, or from onActivityResult after the
 * course outline returns. Its result goes to parseData, which fills the fields that later gate
 * every start: sectionProgress, canStartCurrentTrain, nextTrainType, wordNum, moveLearnProgress
 * and the three daily challenge counters. Adapter clicks and the next-course button (through
 * startChallenge and getIsConfig) all end in startStudys. startStudys checks the network, earlier
 * lessons and challenge quotas, then calls a load* method. That method fetches content on an IO
 * thread and starts the target activity on the main thread.
 */
package com.pelvilin.android.phoneapp.business.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.actualtrain.ActualTrainActivity;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.coursedetail.CourseDetailActivity;
import com.pelvilin.android.phoneapp.business.main.adapter.ActualTrainAdapter;
import com.pelvilin.android.phoneapp.business.main.adapter.KernelTrainAdapter;
import com.pelvilin.android.phoneapp.business.main.adapter.TodayCourseItem;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveChallengeActivity;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveStudyFlexBoxActivity;
import com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveStudySyntacticInterpretationActivity;
import com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateChallegeActivity;
import com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateStudyNewActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.PreviewTodayWordsActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.WordFlickerChallegeActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.WordFlickerLearnActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityTodayCourseBinding;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainVo;
import com.pelvilin.android.phoneapp.models.vos.homeindex.TodayCourseVo;
import com.pelvilin.android.phoneapp.models.vos.main.TodayCourseBody;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveChallengeVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveStudyVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCommonBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateGetChallengeDetailBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyVo;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetChallengeContentBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetLearnContentBeanVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.GsonUtils;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.xs.utils.NetWorkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 手机端 今日课程
 */
public class TodayCourseActivity extends BaseActivity implements Presenter {

    /**
     * Created in initBinding; every view read or write in this class goes through this generated
     * binding, so it must exist before initView, parseData or any scroll callback runs.
     */
    private ActivityTodayCourseBinding binding;
    // 之前是否还有课程未完成（课程大纲返回）
    private boolean notFinish;
    // 单词频闪剩余单词数
    private int wordNum;
    // 思维挪移进度
    private double moveLearnProgress;
    // 实战练习列表
    private List<TodayCourseVo.ActualTrainDetail> actualTrainList;
    // 核心训练列表
    private List<TodayCourseVo.KernelTrainDetail> kernelTrainList;
    // 课程大纲返回
    private int REQUEST_CODE = 0;
    /**
     * Only a result carrying exactly this code, paired with REQUEST_CODE 0, makes onActivityResult
     * take the new section from the course outline and reload.
     */
    private int RESULT_CODE = 200;
    // 是否从课程大纲返回
    private boolean isFromCourseDetail;
    /**
     * Holds the core-training rows; getChallengeTitleByType searches its current data, so titles
     * reflect the most recent parseData call.
     */
    private KernelTrainAdapter kernelTrainAdapter;
    /**
     * Holds the practical-training rows; item clicks read the tapped row's model to get the
     * practical type and part id.
     */
    private ActualTrainAdapter actualTrainAdapter;

    //全息模仿挑战次数
    private int todayHolographicImitationChallengeNum;
    //思维挪移挑战次数
    private int todayThoughtMoveChallengeNum;
    //单词闪现挑战次数
    private int todayWordFlashChallengeNum;

    /**
     * Stays null until parseData runs; while it is null startStudys returns at once, so taps
     * before the first course load do nothing. When present it supplies the three daily challenge
     * counters.
     */
    private TodayCourseVo.SectionProgressDetail sectionProgress;
    //当前课程进行到哪步训练
    private int nextTrainType;
    //true :训练还没有开始
    //false :训练已经开始
    private boolean startTrain;
    /**
     * Filled from the learn title of the core entry whose type is 2, and forwarded as the "title"
     * extra to the holographic study screen; null if no such entry arrived.
     */
    private String wholeImitateTitle;
    //上一阶段的是否完成，
    private boolean canStartCurrentTrain;
    /**
     * Starts at 1 but can be replaced three ways: by the launch intent, by the section id the
     * server returns in loadTodayCourseData, and by the course outline result. Every repository
     * call reads the current value.
     */
    private int sectionId = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();//沉浸式状态栏
        // Any extras bundle replaces the default of 1; if the bundle exists but has no "sectionId"
        // entry, the id becomes 0, not 1.
        if (getIntent().getExtras() != null) {
            sectionId = getIntent().getIntExtra("sectionId", 0);
        }
        // The section id is already set when the base class setup runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        // Inflates the layout and keeps the binding; the rest of the class assumes this ran before
        // any view access.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_today_course);
        // Registers this activity as the layout's click presenter, so the back, outline and
        // next-course buttons arrive in onClick.
        binding.setListener(this);
    }

    @Override
    protected void initView() {
        // The lists are set up before the scroll listener; both only touch views, so neither
        // depends on course data yet.
        initRecycleView();
        initScrollView();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initScrollView() {
        // Each scroll change passes only the new vertical offset to setToolBarStaus, which
        // switches between the full header and the compact title.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setToolBarStaus(scrollY);
            }
        });
    }

    private void initRecycleView() {
        // The core adapter is attached to its RecyclerView first, so setNewData in parseData can
        // refresh the list directly.
        kernelTrainAdapter = new KernelTrainAdapter();
        kernelTrainAdapter.bindToRecyclerView(binding.recycleViewTodayCourse);
        binding.recycleViewTodayCourse.setFocusable(false);
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        // Vertical scrolling is turned off on this list's layout manager, so the outer
        // NestedScrollView owns the scrolling and its offset drives the toolbar switch.
        noScrollLinearLayoutManager.setCanScrollVertivally(false);
        binding.recycleViewTodayCourse.setLayoutManager(noScrollLinearLayoutManager);
        // Both callbacks forward the adapter's train type and config flag to startStudys with
        // actualType and part set to 0; the train type alone picks the study or challenge branch.
        kernelTrainAdapter.setTodayCourseListener(new KernelTrainAdapter.OnTodayCourseClickListener() {
            @Override
            public void startCourseStudy(int trainType, boolean configSetting) {
                startStudys(trainType, 0, 0, configSetting);
            }

            @Override
            public void startCourseChallenge(int trainType, boolean configSetting) {
                startStudys(trainType, 0, 0, configSetting);
            }
        });

        actualTrainAdapter = new ActualTrainAdapter();
        NoScrollLinearLayoutManager noScrollLinearLayoutManager2 = new NoScrollLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        noScrollLinearLayoutManager2.setCanScrollVertivally(false);
        binding.recyclViewTodayCourseActual.setLayoutManager(noScrollLinearLayoutManager2);
        binding.recyclViewTodayCourseActual.setFocusable(false);
        // A horizontal divider from ListUtils separates practical rows; the core list gets none.
        binding.recyclViewTodayCourseActual.addItemDecoration(
                ListUtils.getHorDivider(this, R.dimen.h_divider, R.color.color_divider));
        actualTrainAdapter.bindToRecyclerView(binding.recyclViewTodayCourseActual);
        actualTrainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a click position that no longer matches the adapter data, for
                // example after setNewData replaced the list.
                if (position < actualTrainAdapter.getData().size()) {
                    TodayCourseItem todayCourseItem = actualTrainAdapter.getData().get(position);
                    // Every practical row goes through branch 7. The row's practical type is the
                    // actualType and its part id is the part; a type of 0 ends in the "no course"
                    // toast.
                    startStudys(7, todayCourseItem.model.get().getType(), todayCourseItem.model.get().getPartId(), false);
                }
            }
        });
    }

    /**
     * 开始每个测试
     *
     * @param trainType
     * @param actualType 实战训练类型（为0时暂无课程）
     * @param part
     */
    private void startStudys(int trainType, int actualType, int part, boolean configSetting) {
        // With no section progress from the server, no training may start; this is also the state
        // before the first load finishes.
        if (sectionProgress == null) {
            return;
        }
        // Checked before any gate so that an offline user sees the disconnection message rather
        // than a quota or prerequisite message.
        if (!NetWorkUtil.getInstance().isConnected(PhoneApp.INSTANCE)) {
            ToastUtil.showToastMsg(getResources().getString(R.string.network_disconnected));
            return;
        }
        // Odd codes 1, 3 and 5 are study entries and even codes 2, 4 and 6 are challenges, for
        // word flashing, holographic imitation and thought moving in that order; 7 is practical
        // training. Any other code falls through and does nothing.
        switch (trainType) {
            case 1:// 单词闪现-学习
                // Each branch first blocks the start when the course outline reported an
                // unfinished earlier lesson, or when the server says the previous stage is not
                // complete.
                if (notFinish || !canStartCurrentTrain) {
                    ToastUtil.showToastMsg("之前还有课程未完成");
                    return;
                }
                // configSetting is the server flag that this training is configured for the
                // section; without it the user gets the "no course" toast instead of a request.
                if (configSetting) {
                    // wordNum is the remaining word count from the latest type-1 core entry; 0
                    // means the flashing study is already finished, so no data is loaded.
                    if (wordNum != 0) {
                        // 可以开始，去下载数据
                        loadFlikcerData();
                    } else { // 已完成训练
                        ToastUtil.showToastMsg(getString(R.string.you_finish_course));
                    }
                } else {
                    ToastUtil.showToastMsg("暂无课程");
                }
                break;
            case 2// 单词闪现-挑战
                :

                if (notFinish || !canStartCurrentTrain) {
                    ToastUtil.showToastMsg("之前还有课程未完成");
                    return;
                }
                // The challenge counters come from sectionProgress; at 2 or more uses today, the
                // banner from showChallengeNumFinish appears instead of loading, for example 1
                // allows one more try and 2 blocks.
                if (this.todayWordFlashChallengeNum >= 2) {
                    showChallengeNumFinish("今日单词频闪挑战次数已用完");
                    return;
                }
                if (configSetting) {
                    loadFlickerChallengeData();
                } else {
                    ToastUtil.showToastMsg("暂无课程");
                }
                break;
            // Holographic study has no quota and no completion check here; only the prerequisite
            // and config gates apply.
            case 3://全息模仿-学习
                if (notFinish || !canStartCurrentTrain) {
                    ToastUtil.showToastMsg("之前还有课程未完成");
                    return;
                }
                if (configSetting) {
                    // 可以开始，去下载数据
                    loadWholeImitateData();
                } else {
                    ToastUtil.showToastMsg("暂无课程");
                }
                break;
            case 4://全息模仿-挑战
                if (notFinish || !canStartCurrentTrain) {
                    ToastUtil.showToastMsg("之前还有课程未完成");
                    return;
                }
                if (this.todayHolographicImitationChallengeNum >= 2) {
                    showChallengeNumFinish("今日全息模仿挑战次数已用完");
                    return;
                }
                if (configSetting) {
                    loadWholeImitateChallengeData();
                } else {
                    ToastUtil.showToastMsg("暂无课程");
                }
                break;
            // Thought-move study is gated the same way; which screen opens is decided later in
            // loadThoughtMoveStudyData from moveLearnProgress.
            case 5:// 思维挪移
                if (notFinish || !canStartCurrentTrain) {
                    ToastUtil.showToastMsg("之前还有课程未完成");
                    return;
                }
                if (configSetting) {
                    loadThoughtMoveStudyData();
                } else {
                    ToastUtil.showToastMsg("暂无课程");
                }
                break;
            // Thought-move challenge, limited by todayThoughtMoveChallengeNum like the other two
            // challenges.
            case 6:
                if (notFinish || !canStartCurrentTrain) {
                    ToastUtil.showToastMsg("之前还有课程未完成");
                    return;
                }
                if (this.todayThoughtMoveChallengeNum >= 2) {
                    showChallengeNumFinish("今日思维挪移挑战次数已用完");
                    return;
                }
                if (configSetting) {
                    // 可以开始，去下载数据
                    loadThoughtMoveChallengeData();
                } else {
                    ToastUtil.showToastMsg("暂无课程");
                }
                break;
            // Practical training ignores configSetting and instead needs a non-zero practical
            // type; the part id is sent unchanged to the repository.
            case 7:
                if (notFinish || !canStartCurrentTrain) {
                    ToastUtil.showToastMsg("之前还有课程未完成");
                    return;
                }
                // Callers pass 0 when they have no practical entry, which lands in the else
                // branch.
                if (actualType != 0) {
                    // 可以开始，去下载数据
                    loadActualTrainData(actualType, sectionId, part);
                } else {
                    ToastUtil.showToastMsg("暂无课程");
                }
                break;
        }
    }


    /**
     * 加载全息模仿挑战数据
     */
    private void loadWholeImitateChallengeData() {
        // Each loader opens a loading dialog before the request, and both onNext and onError close
        // it, so the dialog never outlives the request.
        DialogUtils.showLoadingDialog_loading(this);
        // The token and current sectionId go to the repository; the request runs on the IO
        // scheduler and the callbacks run on the Android main thread, where starting an activity
        // and touching views are allowed.
        AppRepository.getWholeImitateRepository()
                .getChallengeDetail(KeyValueCache.getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WholeImitateGetChallengeDetailBean>() {

                    @Override
                    public void onNext(WholeImitateGetChallengeDetailBean wholeImitateGetChallengeDetailBean) {
                        DialogUtils.closeLoadingDialog();
                        Intent intent = new Intent(TodayCourseActivity.this, WholeImitateChallegeActivity.class);
                        intent.putExtra("sectionId", sectionId);
                        // Item type 2 is the holographic core row, so the challenge screen gets
                        // that row's challenge title, or "" if the row is missing.
                        intent.putExtra("challengeTitle", getChallengeTitleByType(2));
                        intent.putExtra("wholeImitateGetChallengeDetailBean", wholeImitateGetChallengeDetailBean);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // super.onError runs first so the base observer's shared error handling
                        // still applies; the message is then shown as a toast and logged.
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getChallengeDetail Holo" + " " + " onError 数据:" + e.getMessage());
                    }
                });

    }

    /**
     * 对应课程类型的标题
     * <p>
     * 1：频闪 //2：全息
     *
     * @param itemType
     */
    private String getChallengeTitleByType(int itemType) {
        // Starts as "" so callers always get a non-null title when the adapter is missing, empty,
        // or has no matching row.
        String challengeTitle = "";
        if (kernelTrainAdapter != null) {
            List<TodayCourseItem> todayCourseItems = kernelTrainAdapter.getData();
            // Linear scan of the current core rows; the first row whose item type equals the
            // requested code wins, and the loop stops there.
            for (int i = 0; i < todayCourseItems.size(); i++) {
                TodayCourseItem todayCourseItem = todayCourseItems.get(i);
                if (todayCourseItem != null && todayCourseItem.getItemType() == itemType) {
                    TodayCourseBody todayCourseBody = todayCourseItem.model.get();
                    // A row whose model holds no body gives "", the same as no match.
                    challengeTitle = todayCourseBody != null ? todayCourseBody.getChallengeTitle() : "";
                    LogUtils.logMe("challengeTitle :" + challengeTitle);
                    break;
                }
            }
        }
        return challengeTitle;
    }


    /**
     * 加载 单词频闪挑战数据
     */
    private void loadFlickerChallengeData() {
        // Same pattern as the holographic challenge: show the dialog, fetch on IO, open the
        // challenge screen on success.
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getWordFlashRepository()
                .getChallengeContent(KeyValueCache.getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordFlickerGetChallengeContentBean>() {

                    @Override
                    public void onNext(WordFlickerGetChallengeContentBean wordFlickerGetChallengeContentBean) {
                        DialogUtils.closeLoadingDialog();

                        // The null check only protects the log text; the possibly null bean is
                        // still placed in the intent.
                        LogUtils.logMe(" getChallengeContent 数据:" + (wordFlickerGetChallengeContentBean != null ? wordFlickerGetChallengeContentBean.toString() : null));
                        Intent intent = new Intent(TodayCourseActivity.this, WordFlickerChallegeActivity.class);
                        intent.putExtra("sectionId", sectionId);
                        // Item type 1 selects the word-flashing core row's challenge title.
                        intent.putExtra("challengeTitle", getChallengeTitleByType(1));
                        intent.putExtra("wordFlickerGetChallengeContentBean", wordFlickerGetChallengeContentBean);
                        startActivity(intent);

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getChallengeContent " + " onError 数据:" + e.getMessage());
                    }
                });

    }

    /**
     * 加载 单词频闪数据
     */
    private void loadFlikcerData() {
        DialogUtils.showLoadingDialog_loading(this);

        // The learn content is a list of words, each carrying its own progress flag; the flags
        // decide which screen opens next.
        AppRepository.getWordFlashRepository()
                .getLearnContent(KeyValueCache.getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<List<WordFlickerGetLearnContentBeanVo>>() {

                    @Override
                    public void onNext(List<WordFlickerGetLearnContentBeanVo> wordFlickerGetLearnContentBeanVoList) {
                        DialogUtils.closeLoadingDialog();

                        LogUtils.logMe(" getLearnContent 数据:" + wordFlickerGetLearnContentBeanVoList);
                        // An empty or null list closes the dialog and opens nothing, so the user
                        // stays on this page.
                        if (wordFlickerGetLearnContentBeanVoList != null && wordFlickerGetLearnContentBeanVoList.size() > 0) {
                            int finishIndex = -1;
                            // finishIndex ends as the highest index whose progress flag is set,
                            // not a count. With five words flagged 0 through 2 it becomes 2; with
                            // none flagged it stays -1.
                            for (int i = 0; i < wordFlickerGetLearnContentBeanVoList.size(); i++) {
                                WordFlickerGetLearnContentBeanVo wordFlickerGetLearnContentBeanVo = wordFlickerGetLearnContentBeanVoList.get(i);
                                if (wordFlickerGetLearnContentBeanVo != null && wordFlickerGetLearnContentBeanVo.isProgress()) {
                                    //标识完成进度
                                    finishIndex = i;
                                }
                            }
                            //最后一个已完成，跳转复习页面
                            if (finishIndex == wordFlickerGetLearnContentBeanVoList.size() - 1) {

                                Intent intentPreview = new Intent(TodayCourseActivity.this, PreviewTodayWordsActivity.class);
                                // The review screen receives the section id as a long, while the
                                // learn screen below receives it as an int; each receiver must
                                // read the matching type.
                                intentPreview.putExtra("sectionId", (long) sectionId);
                                LogUtils.logMe("sectionId:" + sectionId);
                                // The word list is passed as a Gson JSON string rather than as a
                                // Serializable extra, and the receiving screen must parse it back.
                                intentPreview.putExtra("wordFlickerGetLearnContentBeanVoList", GsonUtils.toJson(wordFlickerGetLearnContentBeanVoList));
                                // Flags the review screen as opened from this page.
                                intentPreview.putExtra("isReturnFromPrePage", true);
                                startActivity(intentPreview);
                            } else {

                                Intent intent = new Intent(TodayCourseActivity.this, WordFlickerLearnActivity.class);
                                intent.putExtra("sectionId", sectionId);
                                intent.putExtra("wordFlickerGetLearnContentBeanVoList", GsonUtils.toJson(wordFlickerGetLearnContentBeanVoList));
                                startActivity(intent);
                            }


                        }

                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getLearnContent " + " onError 数据:" + e.getMessage());
                    }
                });

    }

    /**
     * 获取今日课程数据
     */
    private void loadTodayCourseData() {
        // This dialog cannot be dismissed by the user, so the page stays blocked until onNext or
        // onError closes it.
        DialogUtils.showLoadingDialog(this, "数据加载中...");
        DialogUtils.setCancelable(false);
        AppRepository.getHomeIndexRepository()
                .getTodayCourse(sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<TodayCourseVo>() {
                    @Override
                    public void onNext(TodayCourseVo todayCourseVo) {
                        DialogUtils.closeLoadingDialog();
                        if (todayCourseVo != null) {
                            if (todayCourseVo.getSection() != null) {
                                // The server's section id replaces the local one before parseData,
                                // so every later request and the body objects built there use the
                                // section actually returned.
                                sectionId = todayCourseVo.getSection().getId();
                            }
                        }

                        parseData(todayCourseVo);
                        // Cleared after parsing so that the next onResume reloads again; onError
                        // clears it too, so a failed load cannot leave reloads switched off.
                        isFromCourseDetail = false;
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);

                        isFromCourseDetail = false;
                        DialogUtils.closeLoadingDialog();
                    }
                });
    }

    /**
     * 解析今日课程数据 目前只有核心训练，和实战练习
     *
     * @param todayCourseVo
     */
    private void parseData(TodayCourseVo todayCourseVo) {
        // The current lesson position and the total count feed the "LessonX/Y" label and the
        // progress bar.
        int partpPosi = todayCourseVo.getCurrentSectionNum(); //用户所在课程位置
        int partSum = todayCourseVo.getTotalSectionNum(); //单元课程总数
        this.canStartCurrentTrain = todayCourseVo.isCanStartCurrentTrain();
        this.sectionProgress = todayCourseVo.getSectionProgress();
        binding.tvLessonPro.setText("Lesson" + partpPosi + "/" + partSum);
        // Integer percentage of lessons reached, for example position 3 of 12 gives 3.0 / 12 =
        // 0.25, times 100, which is 25.
        binding.progressBarThoughtValue.setProgress((int) (((double) partpPosi / partSum) * 100));
        // nextTrainType later chooses which training the next-course button starts in
        // startChallenge.
        this.nextTrainType = todayCourseVo.getNextTrainType();
        //true :训练还没有开始
        //false :训练已经开始
        this.startTrain = todayCourseVo.isStartTrain();
        if (this.sectionProgress != null) {
            // The three counters change only when progress is present; otherwise they keep values
            // from an earlier load.
            this.todayHolographicImitationChallengeNum = this.sectionProgress.getTodayHolographicImitationChallengeNum();
            this.todayThoughtMoveChallengeNum = this.sectionProgress.getTodayThoughtMoveChallengeNum();
            this.todayWordFlashChallengeNum = this.sectionProgress.getTodayWordFlashChallengeNum();
        }
        // The server flag true means training has not begun, so the button shows the start text;
        // false shows the continue text.
        if (this.startTrain) {
            binding.btnNextCourse.setText(getResources().getString(R.string.start_course)); //开始本节课
        } else {
            binding.btnNextCourse.setText(getResources().getString(R.string.continue_course));//继续本节课
        }
        kernelTrainList = todayCourseVo.getKernelTrainList();
        actualTrainList = todayCourseVo.getActualTrainList();

        // The core section and the spacer view swap visibility together: with core entries the
        // spacer is removed from layout, without them it stays invisible but still takes space.
        if (kernelTrainList != null && !kernelTrainList.isEmpty()) {
            binding.relativeLayoutCore.setVisibility(View.VISIBLE);
            binding.viewPerch.setVisibility(View.GONE);
        } else {
            binding.relativeLayoutCore.setVisibility(View.GONE);
            binding.viewPerch.setVisibility(View.INVISIBLE);
        }
        if (actualTrainList != null && !actualTrainList.isEmpty()) {
            binding.actualTrainLayout.setVisibility(View.VISIBLE);
        } else {
            binding.actualTrainLayout.setVisibility(View.GONE);
        }
        List<TodayCourseBody> kernelTrains = new ArrayList<>(); //核心训练数据模型
        List<TodayCourseBody> actualTrains = new ArrayList<>(); //实战训练数据模型

        // Part numbers start at 1 and count separately for core and practical lists, so each list
        // shows its own Part 1, Part 2, and so on.
        int kernelIndex = 1; //核心训练角标
        int actualIndex = 1; //实战训练角标
        // 核心训练数据封装
        if (kernelTrainList != null) {
            // Each core entry becomes one body in server order; an entry of an unknown type is
            // still added but gets no part label and does not advance kernelIndex.
            for (TodayCourseVo.KernelTrainDetail kernelTrainDetail : kernelTrainList) {
                TodayCourseBody todayCourseBody = new TodayCourseBody(kernelTrainDetail);
                todayCourseBody.setSectionId(sectionId);
                if (1 == kernelTrainDetail.getType()) {//单词闪现
                    // If several type-1 entries arrive, the last one sets wordNum, which
                    // startStudys checks before word-flashing study.
                    this.wordNum = kernelTrainDetail.getWordNum();//频闪剩余的单词数为0，完成状态
                    todayCourseBody.setPart("Part " + kernelIndex++);
                    todayCourseBody.setPartTitle("单词频闪");
                } else if (2 == kernelTrainDetail.getType()) {//全息模仿
                    wholeImitateTitle = kernelTrainDetail.getLearnTitle();
                    todayCourseBody.setPart("Part " + kernelIndex++);
                    todayCourseBody.setPartTitle("全息模仿");
                } else if (3 == kernelTrainDetail.getType()) {//思维挪移
                    todayCourseBody.setPart("Part " + kernelIndex++);
                    todayCourseBody.setPartTitle("思维挪移");
                    //思维挪移学习进度
                    this.moveLearnProgress = (Double) kernelTrainDetail.getLearnProgress();
                }
                kernelTrains.add(todayCourseBody);
            }
        }
        //实战数据封装
        if (actualTrainList != null) {
            for (TodayCourseVo.ActualTrainDetail actualTrainDetail : actualTrainList) {
                TodayCourseBody todayCourseBody = new TodayCourseBody(actualTrainDetail);
                todayCourseBody.setSectionId(sectionId);

                // Practical types 1 to 10 each get a title and the next part number. Other types
                // are added unlabeled without advancing the counter, so types 3, 12, 5 become Part
                // 1, no label, Part 2.
                switch (actualTrainDetail.getType()) {
                    case 1://听语音选场景
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("听语音选场景");
                        break;
                    case 2://根据语音/图片选答案
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("根据语音/图片选答案");
                        break;
                    case 3://口语练习
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("口语练习");
                        break;
                    case 4://看视频回答问题
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("看视频回答问题");
                        break;
                    case 5://情景实战
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("情景实战");
                        break;
                    case 6://配音训练
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("配音训练");
                        break;
                    case 7://听语音填空
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("听语音填空");
                        break;
                    case 8://看图填词
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("看图填词");
                        break;
                    case 9://单词拼写
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("单词拼写");
                        break;
                    case 10://单词连线
                        todayCourseBody.setPart("Part " + actualIndex++);
                        todayCourseBody.setPartTitle("单词连线");
                        break;
                }
                actualTrains.add(todayCourseBody);
            }
        }
        // Replacing both adapters' data refreshes the lists in one step; TodayCourseItem.transForm
        // wraps each body into a row item.
        kernelTrainAdapter.setNewData(TodayCourseItem.transForm(kernelTrains));
        actualTrainAdapter.setNewData(TodayCourseItem.transForm(actualTrains));

        // The empty hint shows only when both built lists are empty, even if the section views
        // above were hidden for other reasons.
        binding.tvEmptyHint.setVisibility(actualTrains.isEmpty() && kernelTrains.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载实战训练数据
     *
     * @param courseType
     * @param sectionId
     * @param part
     */
    private void loadActualTrainData(int courseType, int sectionId, int part) {
        // The parameters carry the practical type, the section and the part id; the section id
        // here is the one startStudys passed, which is the current field value.
        DialogUtils.showLoadingDialog(this, "数据加载中...");
        AppRepository.getActualTrainRepository()
                .getActualTrainDetail(sectionId, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ActualTrainVo>() {

                    @Override
                    public void onNext(ActualTrainVo actualTrainVo) {
                        DialogUtils.closeLoadingDialog();
                        Intent actual = new Intent(TodayCourseActivity.this, ActualTrainActivity.class);
                        // The practical screen gets the practical type, the fetched detail, the
                        // section and the part together, so it can show the content and report
                        // progress for the right part.
                        actual.putExtra("type", courseType);
                        actual.putExtra("actualTrainVo", actualTrainVo);
                        actual.putExtra("sectionId", sectionId);
                        actual.putExtra("part", part);
                        startActivity(actual);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                    }
                });

    }

    /**
     * 加载思维挪移挑战数据
     */
    private void loadThoughtMoveChallengeData() {
        // Thought-move challenge content is requested by section id alone, without the token.
        DialogUtils.showLoadingDialog(this, "数据加载中...");
        AppRepository.getThoughtMoveRepository()
                .getThoughtMoveChallengeDetail(sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ThoughtMoveChallengeVo>() {
                    @Override
                    public void onNext(ThoughtMoveChallengeVo thoughtMoveChallengeVo) {
                        DialogUtils.closeLoadingDialog();
                        // A challenge screen opens only when the returned challenge list has at
                        // least one item; otherwise a toast says no content was received.
                        if (thoughtMoveChallengeVo != null && thoughtMoveChallengeVo.getChallengeDetailList().size() > 0) {
                            Intent intent = new Intent(TodayCourseActivity.this, ThoughtMoveChallengeActivity.class);
                            intent.putExtra("thoughtMoveChallenge", thoughtMoveChallengeVo);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToastMsg("未获取到挑战内容");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                    }
                });
    }

    /**
     * 加载思维挪移学习数据
     */
    private void loadThoughtMoveStudyData() {
        DialogUtils.showLoadingDialog(this, "数据加载中...");
        // Thought-move study fetch; the result and moveLearnProgress from parseData decide
        // together which study screen opens.
        AppRepository.getThoughtMoveRepository()
                .getThoughtMoveStudyDetailNew(KeyValueCache.getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ThoughtMoveStudyVo>() {
                    @Override
                    public void onNext(ThoughtMoveStudyVo thoughtMoveStudyVo) {
                        DialogUtils.closeLoadingDialog();
                        if (thoughtMoveStudyVo != null) {
                            // At progress exactly 0 or 1, with a first syntax item that has
                            // non-empty audio, the syntax interpretation screen opens. Any other
                            // progress, such as 0.5, or a missing audio opens the flex-box screen,
                            // which also gets needBackDialog.
                            if ((moveLearnProgress == 0 || moveLearnProgress == 1)
                                    && thoughtMoveStudyVo.getSyntaxList() != null
                                    && !thoughtMoveStudyVo.getSyntaxList().isEmpty()
                                    && thoughtMoveStudyVo.getSyntaxList().get(0).getSyntax() != null
                                    && !TextUtils.isEmpty(thoughtMoveStudyVo.getSyntaxList().get(0).getSyntax().getAudio())) {
                                Intent intent = new Intent(TodayCourseActivity.this, ThoughtMoveStudySyntacticInterpretationActivity.class);
                                intent.putExtra("thoughtMoveStudy", thoughtMoveStudyVo);
                                intent.putExtra("sectionId", sectionId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(TodayCourseActivity.this, ThoughtMoveStudyFlexBoxActivity.class);
                                intent.putExtra("thoughtMoveStudy", thoughtMoveStudyVo);
                                intent.putExtra("needBackDialog", true);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showToastMsg("未获取到学习内容");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                    }
                });

    }

    /**
     * 加载全息模仿数据
     */
    private void loadWholeImitateData() {
        DialogUtils.showLoadingDialog(this, "数据加载中...");
        AppRepository.getWholeImitateRepository()
                .getHolographicImitationDetail(KeyValueCache.getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WholeImitateStudyVo>() {

                    @Override
                    public void onNext(WholeImitateStudyVo wholeImitateStudyVo) {
                        DialogUtils.closeLoadingDialog();
                        //有句子列表才进入学习
                        if (wholeImitateStudyVo != null && wholeImitateStudyVo.getSentenceList() != null
                                && !wholeImitateStudyVo.getSentenceList().isEmpty()) {
                            Intent intent = new Intent(TodayCourseActivity.this, WholeImitateStudyNewActivity.class);
                            // The cast selects the Serializable overload of putExtra; the list
                            // object must really be Serializable at runtime, or the cast throws
                            // ClassCastException.
                            intent.putExtra("wholeValues", (Serializable) wholeImitateStudyVo.getSentenceList());
                            intent.putExtra("sectionId", sectionId);
                            intent.putExtra("title", wholeImitateTitle);
                            intent.putExtra("duration", wholeImitateStudyVo.getDuration());
                            intent.putExtra("detailNum", wholeImitateStudyVo.getDetailNum());
                            WholeImitateCommonBean holographicFinishTime = wholeImitateStudyVo.getHolographicFinishTime();
                            // The finish time is a string config value; it is passed only when
                            // present and parseable as an int.
                            if (holographicFinishTime != null && !TextUtils.isEmpty(holographicFinishTime.getConfigItemValue())) {
                                try {
                                    // A non-numeric value throws NumberFormatException, which is
                                    // caught so the screen still opens without the
                                    // "accomplish_time" extra.
                                    intent.putExtra("accomplish_time", Integer.parseInt(holographicFinishTime.getConfigItemValue()));
                                } catch (NumberFormatException e) {
                                    // 非数字时不传完成时间
                                }
                            }

                            WholeImitateCommonBean bean = wholeImitateStudyVo.getHolographicImitationLearningMethod();
                            if (bean != null) {
                                // String concatenation turns a null name or value into the text
                                // "null" rather than leaving the extra absent.
                                intent.putExtra("hint_title", "" + bean.getConfigItemName());
                                intent.putExtra("hint_context", "" + bean.getConfigItemValue());
                            }
                            // Playback speed is passed as returned, whatever the other extras
                            // held.
                            intent.putExtra("playSpeed", wholeImitateStudyVo.getPlaySpeed());
                            startActivity(intent);

                        } else {
                            ToastUtil.showToastMsg("未获取到学习内容");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getWholeImitateStudyDetail" + " " + " onError 数据:" + e.getMessage());
                    }
                });
    }

    /**
     * Builds one flat list in fixed order: phonetic symbols, then words, then syntax, then
     * sentences; null sub-lists are skipped, so the result may be empty but never null.
     */
    private List<WholeImitateStudyDetailVo> parseWholeImitateData(WholeImitateStudyVo wholeImitateStudyVo) {
        List<WholeImitateStudyDetailVo> wholeImitateStudyDetailVos = new ArrayList<>();

        List<WholeImitateStudyDetailVo> phoneticSymbolList = wholeImitateStudyVo.getPhoneticSymbolList();
        List<WholeImitateStudyDetailVo> wordList = wholeImitateStudyVo.getWordList();
        List<WholeImitateStudyDetailVo> syntaxList = wholeImitateStudyVo.getSyntaxList();
        List<WholeImitateStudyDetailVo> sentenceList = wholeImitateStudyVo.getSentenceList();

        if (null != phoneticSymbolList) {
            wholeImitateStudyDetailVos.addAll(phoneticSymbolList);
        }

        if (null != wordList) {
            wholeImitateStudyDetailVos.addAll(wordList);
        }

        if (null != syntaxList) {
            wholeImitateStudyDetailVos.addAll(syntaxList);
        }

        if (null != sentenceList) {
            wholeImitateStudyDetailVos.addAll(sentenceList);
        }

        return wholeImitateStudyDetailVos;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared toolbar menu; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public void onClick(@NotNull View v) {
        // Click ids come from the data-bound layout through the Presenter listener set in
        // initBinding.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_course_detail:
                Intent mIntent = new Intent(TodayCourseActivity.this, CourseDetailActivity.class);
                // Opens the course outline for a result; onActivityResult reads the chosen section
                // and the unfinished flag only when the outline returns RESULT_CODE.
                startActivityForResult(mIntent, REQUEST_CODE);
                break;
            case R.id.btn_next_course:
                //根据nextTrainType 开始对应的训练
                startChallenge();
                break;
        }
    }

    private void startChallenge() {
        // Codes 1 to 6 go straight to startStudys with their config flag. Codes 7 and 8 open the
        // first or second practical entry, and any other value does nothing.
        switch (nextTrainType) {
            case 1: // 单词频闪 学习入口
            case 2:// 单词频闪挑战入口
            case 3:  //全息模仿学习入口
            case 4: // 全息模仿挑战入口
            case 5: //思维挪移学习入口
            case 6: //思维挪移挑战入口
                // getIsConfig supplies the configSetting flag that the adapter would otherwise
                // pass, so button starts and row taps pass the same gates.
                startStudys(nextTrainType, 0, 0, getIsConfig(nextTrainType));
                break;
            case 7: //part1
                if (actualTrainList != null && actualTrainList.size() > 0) {
                    // Code 7 uses the first practical entry's type and part; an empty list gets a
                    // "part1" no-course toast instead.
                    startStudys(7, actualTrainList.get(0).getType(), actualTrainList.get(0).getPart(), false);
                } else {
                    ToastUtil.showToastMsg("part1 暂无课程");
                }
                break;
            case 8: //part2
                if (actualTrainList != null && actualTrainList.size() > 1) {
                    // Code 8 needs at least two practical entries and uses the second one's type
                    // and part.
                    startStudys(7, actualTrainList.get(1).getType(), actualTrainList.get(1).getPart(), false);
                } else {
                    ToastUtil.showToastMsg("part2 暂无课程");
                }
                break;
        }
    }

    /**
     * 获取当前 type类型 的是否支持
     * 奇数为学习，偶数为挑战；对应核心训练 1单词频闪 2全息模仿 3思维挪移
     *
     * @param type
     * @return
     */
    private boolean getIsConfig(int type) {
        // No core entries means nothing is configured, so the method returns false.
        if (kernelTrainList != null && !kernelTrainList.isEmpty()) {
            // Maps a start code to a core type: need is code / 2 and data is code % 2, with odd
            // codes one above need. Code 4 gives need 2, data 0, type 2 challenge; code 5 gives
            // need 2, data 1, type 3 study.
            int need = type / 2;
            int data = type % 2;//学习:1、 挑战:0

            int trainType = (data == 0) ? need : need + 1;

            // The first core entry with the computed type decides; its challenge flag is used for
            // even codes and its learn flag for odd codes.
            for (TodayCourseVo.KernelTrainDetail detail : kernelTrainList) {
                if (trainType == detail.getType()) {
                    if (data == 0) {
                        //挑战
                        return detail.isConfigChallenge();
                    } else {
                        //学习
                        return detail.isConfigLearn();
                    }
                }
            }
        }
        // Also reached when no core entry has the computed type, which startStudys reports as no
        // course.
        return false;
    }

    /**
     * 清除学习数据
     */
    private void clearStudyData() {
        // Clears the section's progress on the server, then reloads the course on success so the
        // counters and button text show the cleared state; on failure only the base observer's
        // handling runs.
        AppRepository.getHomeIndexRepository()
                .clearSectionProgress(sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        loadTodayCourseData();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onResume() {
        // Android delivers onActivityResult before onResume, so when the outline return has
        // already started a load, this check keeps the page from loading twice; otherwise the
        // course reloads on every resume, including after a training screen closes.
        if (!isFromCourseDetail) {
            loadTodayCourseData();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the shared countdown used for the quota banner, so its finish callback does not
        // run against this activity's views after it is destroyed.
        CountDownTimerUtils.getInstance().cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; backing out of the outline without that result leaves the current
        // section and the unfinished flag unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // A returned intent without "sectionId" sets the section to 0; notFinish stays as
            // given until the outline returns again, and it blocks every start in startStudys.
            sectionId = data.getIntExtra("sectionId", 0);
            notFinish = data.getBooleanExtra("notFinish", false);
            //课程返回，做特殊处理
            isFromCourseDetail = true;
            loadTodayCourseData();
        }
    }

    private void showChallengeNumFinish(String text) {
        // The banner text names which daily challenge quota is used up.
        binding.tvChallengeFinish.setText(text);
        binding.tvChallengeFinish.setVisibility(View.VISIBLE);

        // A 3000 ms countdown with 1000 ms ticks; ticks do nothing, and when it finishes, about 3
        // s later, the banner is hidden again.
        CountDownTimerUtils.getInstance().startCountDown(3000, 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
            @Override
            public void onTickCallBack(long millisUntilFinished) {

            }
        }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
            @Override
            public void onFinishCallBack() {
                binding.tvChallengeFinish.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 根据滚动距离切换标题栏
     *
     * @param destY
     */
    private void setToolBarStaus(int destY) {
        // 400 is the scroll offset where the page switches to the compact title. For example,
        // offset 150 keeps the header visible and scrolled by 150, while offset 450 shows the
        // compact title and hides the header.
        if (destY >= 400) {
            //返回，今日课程，课程大纲
            binding.tvCourseTitle.setVisibility(View.VISIBLE);
            // The header's scroll is set to the negative offset just before it is hidden; when it
            // is shown again, the branch below resets it to the current offset.
            binding.layoutTodayCourseHead.setScrollY(-destY);
            binding.layoutTodayCourseHead.setVisibility(View.GONE);
        } else {
            binding.tvCourseTitle.setVisibility(View.GONE);
            binding.layoutTodayCourseHead.setVisibility(View.VISIBLE);
            // Below the threshold the header stays visible and follows the page offset.
            binding.layoutTodayCourseHead.setScrollY(destY);
        }
    }


}
