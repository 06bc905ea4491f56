/*
 * Runs the app's home screen: it loads the main layout, fetches the home index from the repository
 * and hands its parts to the radar chart, progress bars, course card, activity list, blurred
 * header and side drawer. Each network call runs on the io scheduler and delivers its result on
 * the main thread through a NetRespObserver, and most of them open or close the shared loading
 * dialog from DialogUtils. initDrawLayout gives the drawer list a header view and a
 * MenuItemAdapter, and getAmountFun later fills both with counts and the user level. After the
 * first successful home load, the isHomeLoading flag makes onResume fetch the home data and counts
 * again. Clicks from the layout and from the drawer header all go through onClick.
 */
package com.pelvilin.android.phoneapp.business.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import com.pelvilin.android.phoneapp.base.ui.widget.RadarView;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.login.InvitationCodeActivity;
import com.pelvilin.android.phoneapp.business.login.LoginActivity;
import com.pelvilin.android.phoneapp.business.login.QuestionnaireActivity;
import com.pelvilin.android.phoneapp.business.main.activities.AboutUsActivity;
import com.pelvilin.android.phoneapp.business.main.activities.ActivitysWebViewActivity;
import com.pelvilin.android.phoneapp.business.main.activities.DataAnalysisActivity;
import com.pelvilin.android.phoneapp.business.main.activities.MyMessageActivity;
import com.pelvilin.android.phoneapp.business.main.activities.MyRecordActivity;
import com.pelvilin.android.phoneapp.business.main.activities.PhoneticActivity;
import com.pelvilin.android.phoneapp.business.main.activities.SettingsActivity;
import com.pelvilin.android.phoneapp.business.main.activities.SyntaxBookActivity;
import com.pelvilin.android.phoneapp.business.main.activities.WordsBookActivity;
import com.pelvilin.android.phoneapp.business.main.adapter.HomeActivityAdapter;
import com.pelvilin.android.phoneapp.business.main.adapter.MenuItemAdapter;
import com.pelvilin.android.phoneapp.business.main.vm.HomeDrawLayoutVm;
import com.pelvilin.android.phoneapp.business.main.vm.HomeIndexVm;
import com.pelvilin.android.phoneapp.business.main.vm.UserLevel;
import com.pelvilin.android.phoneapp.business.versionUpdate.VersionUpdater;
import com.pelvilin.android.phoneapp.business.voiceprogress.VoiceProgressActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityMainBinding;
import com.pelvilin.android.phoneapp.databinding.LayoutHeaderBinding;
import com.pelvilin.android.phoneapp.models.PageList;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.TestVo;
import com.pelvilin.android.phoneapp.models.vos.homeindex.CurrentSectionVo;
import com.pelvilin.android.phoneapp.models.vos.homeindex.HomeIndexVo;
import com.pelvilin.android.phoneapp.models.vos.main.GetAmountBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.ActivityManagerUtils;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.FastBlurUtils;
import com.pelvilin.android.phoneapp.utils.LayoutParamerUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NetworkUtil;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.xs.utils.NetWorkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * APP首页
 */
public class MainActivity extends BaseActivity implements Presenter {
    /**
     * Root binding set in initBinding; initView, the click handlers and every response callback
     * read views through it, so it must be assigned before any of them run.
     */
    private ActivityMainBinding binding;
    /**
     * Binding for the drawer list header, created in initDrawLayout; setDrawerLayoutData and
     * getAmountFun write the nickname, the header view model and the level into it, so both need
     * initDrawLayout to have run first.
     */
    private LayoutHeaderBinding layoutHeaderBinding;
    /**
     * Created on the first non-empty activity list and kept for later reloads, where setNewData
     * replaces its contents.
     */
    private HomeActivityAdapter homeActivityAdapter;
    /**
     * This chart and the three bars below are looked up by id on the first setRadarViewData call
     * and then reused.
     */
    private RadarView radarView;
    private HorProgressView vocabularyPro, syntaxPro, voicePro;
    /**
     * Drawer menu adapter; getAmountFun skips its update while this is still null.
     */
    private MenuItemAdapter menuItemAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press shows the toast.
     */
    private long exitTime;
    /**
     * Id of the section from the latest current-section response, passed on to
     * TodayCourseActivity.
     */
    private int sectionId;
    /**
     * Set to true by the first successful home response and not reset anywhere in this class;
     * while it is false, onResume does not reload.
     */
    private boolean isHomeLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();

        super.onCreate(savedInstanceState);
        LogUtils.logMe999("onCreate  Main");
        // Fetches the share image for the id held in UserInfo; on success the cached id is
        // replaced and the image path is stored and preloaded.
        loadShareImg(UserInfo.shareImgId);
    }

    @Override
    protected void initBinding() {
        // Loads activity_main and registers this activity as the layout's listener, which is how
        // the layout's click bindings reach onClick.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setListener(this);
        // Requests the test list and only logs the result; no view depends on it.
        AppRepository.getUserRepository()
                .getTestList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<PageList<TestVo>>() {
                    @Override
                    public void onNext(PageList<TestVo> testVoPageList) {
                        LogUtils.logMe("testVoPageList:" + testVoPageList);
                    }
                });

        //无网络时显示刷新按钮，联网后再加载首页
        if (!NetworkUtil.isConnected(this)) {
            // Offline at start: the scroll content is hidden and the refresh layout is shown
            // instead, and the version check in the other branch is not run.
            binding.homeScrollView.setVisibility(View.GONE);
            binding.homeContentLayout.setVisibility(View.VISIBLE);
            binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing while still offline; once connected it swaps the two
                    // layouts back and loads the home data.
                    if (NetworkUtil.isConnected(MainActivity.this)) {
                        binding.homeScrollView.setVisibility(View.VISIBLE);
                        binding.homeContentLayout.setVisibility(View.GONE);
                        loadHomeData();
                    }
                }
            });
        } else {
            //加载首页数据
            loadHomeData();
            // The version update check runs only when the screen starts with a connection.
            new VersionUpdater(MainActivity.this).doVersionUpdate();
        }
    }


    /**
     * 加载首页数据
     */
    public void loadHomeData() {
        // When offline it shows a toast and returns before the loading dialog opens, so no dialog
        // is left open.
        if (!NetWorkUtil.getInstance().isConnected(PhoneApp.INSTANCE)) {
            ToastUtil.showToastMsg(getResources().getString(R.string.network_disconnected));
            return;
        }
        //加载提示
        DialogUtils.showLoadingDialog(this, "首页数据加载中...");
        // Both the success and the error callback close the loading dialog opened above.
        AppRepository.getHomeIndexRepository()
                .getHomeIndex()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<HomeIndexVo>() {
                    @Override
                    public void onNext(HomeIndexVo homeIndexVo) {
                        // Records that home data has arrived, which turns on the reloads in
                        // onResume.
                        isHomeLoading = true;
                        DialogUtils.closeLoadingDialog();
                        // An account that still needs an invitation code is sent to
                        // InvitationCodeActivity with fromLogin set to false, and this screen
                        // finishes before any view is filled.
                        if (homeIndexVo.getLearnRecordVO() != null && homeIndexVo.getLearnRecordVO().getAccount().needBindInvitationCode()) {
                            Intent intent = new Intent(MainActivity.this, InvitationCodeActivity.class);
                            intent.putExtra("fromLogin", false);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        HomeIndexVo.WeekAbilityVo weekAbilityVO = homeIndexVo.getWeekAbilityVO();
                        List<HomeIndexVo.ActivityItemVo> activityList = homeIndexVo.getActivityList();
                        HomeIndexVo.LearnRecordVo learnRecordVO = homeIndexVo.getLearnRecordVO();

                        // The whole response is mapped to one view model for the layout bindings;
                        // the parts below are set by hand because they feed custom views, adapters
                        // or image work.
                        HomeIndexVm homeIndexVm = HomeIndexVm.transform(homeIndexVo);
                        binding.setVm(homeIndexVm);
                        //设置雷达图数据
                        if (weekAbilityVO != null) {
                            setRadarViewData(weekAbilityVO);
                        }
                        //设置活动RecycleView
                        if (activityList != null && activityList.size() > 0) {
                            // A null or empty list leaves whatever the adapter showed before.
                            setActivityAdapter(homeIndexVo.getActivityList());
                        }
                        // Every step in this block reads the account inside learnRecordVO; when
                        // the record is missing, the course card, header, drawer and cached user
                        // info keep their earlier state.
                        if (learnRecordVO != null) {
                            //设置我的课程
                            setMyCourse(learnRecordVO);
                            //设置背景图片
                            setHeaderBg(learnRecordVO.getAccount().getAvatar());
                            //设置侧边栏端头部头像和用户名
                            setDrawerLayoutData(homeIndexVo.getLearnRecordVO().getAccount());
                            //设置本周平均学习时长
                            setAverageTime(homeIndexVo.getLearnRecordVO().getAvgLearnDuration());
                            //缓存个人信息
                            UserInfo.parseUserInfo(learnRecordVO);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // isHomeLoading keeps its value here, so if the first load fails, onResume
                        // does not try again.
                        super.onError(e);
                        LogUtils.loge("首页数据获取失败：" + e.getMessage());
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                    }
                });
    }

    /**
     * 设置本周平均学习时长
     *
     * @param time
     */
    private void setAverageTime(int time) {
        // Passes the raw average duration to DateUtil.formatHourToMinuteStr, which produces the
        // displayed text.
        binding.tvHomeAverageTime.setText(DateUtil.formatHourToMinuteStr(time));
    }

    /**
     * 设置我的课程
     *
     * @param learnRecordVo
     */
    private void setMyCourse(HomeIndexVo.LearnRecordVo learnRecordVo) {
        // A course id of 0 leaves only the custom-course button visible, and the re-customize text
        // is made INVISIBLE, so it still takes its layout space. Any other id shows its title from
        // CourseNameType together with the start and re-customize controls.
        if (learnRecordVo.getAccount().getCourseId() == 0) {
            binding.btnStartNow.setVisibility(View.GONE);
            binding.tvAnewCustomization.setVisibility(View.INVISIBLE);
            binding.btnCustomCourse.setVisibility(View.VISIBLE);
        } else {
            binding.tvCourseName.setText(CourseNameType.getCourseTitle(learnRecordVo.getAccount().getCourseId()));
            binding.btnStartNow.setVisibility(View.VISIBLE);
            binding.tvAnewCustomization.setVisibility(View.VISIBLE);
            binding.btnCustomCourse.setVisibility(View.GONE);
        }
    }

    /**
     * RecycleView设置
     *
     * @param list
     */
    private void setActivityAdapter(List<HomeIndexVo.ActivityItemVo> list) {
        if (homeActivityAdapter == null) {
            homeActivityAdapter = new HomeActivityAdapter();
        }
        // A new layout manager with its own vertical scrolling turned off is set on each call, so
        // the list does not scroll by itself.
        NoScrollLinearLayoutManager mLayoutManager = new NoScrollLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setCanScrollVertivally(false);
        binding.recycleView.setLayoutManager(mLayoutManager);
        binding.recycleView.setFocusable(false);
        binding.recycleView.setAdapter(homeActivityAdapter);
        homeActivityAdapter.setNewData(list);
        // The listener is set again on every call and reads the tapped item from the adapter's
        // current data, so it follows reloaded lists.
        homeActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeIndexVo.ActivityItemVo data = (HomeIndexVo.ActivityItemVo) adapter.getData().get(position);
                // Items without a URL ignore taps; other items open ActivitysWebViewActivity with
                // the URL in the activityUrl extra.
                if (!TextUtils.isEmpty(data.getUrl())) {
                    Intent intent = new Intent(MainActivity.this, ActivitysWebViewActivity.class);
                    intent.putExtra("activityUrl", data.getUrl());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置雷达图
     *
     * @param data 本周能力数据
     */
    private void setRadarViewData(HomeIndexVo.WeekAbilityVo data) {

        if (radarView == null)
            radarView = (RadarView) findViewById(R.id.radar_view);
        if (vocabularyPro == null)
            vocabularyPro = (HorProgressView) findViewById(R.id.progress_bar_voc);
        if (voicePro == null)
            voicePro = (HorProgressView) findViewById(R.id.progress_bar_voice);
        if (syntaxPro == null)
            syntaxPro = (HorProgressView) findViewById(R.id.progress_bar_syntax);
        if (data != null) {
            // Each score becomes its share of the total times 100: for example, hearing 30 out of
            // a total actual ability of 120 gives 25. Each value goes through String.valueOf and
            // Float.parseFloat, so the getters' results must print as numbers. A zero total skips
            // the block, which avoids NaN or infinite points, and the chart keeps its earlier
            // values.
            if (Float.parseFloat(String.valueOf(data.getTotalActualAbility())) != 0) {
                float hearing = (Float.parseFloat(String.valueOf(data.getHearing())) / Float.parseFloat(String.valueOf(data.getTotalActualAbility()))) * 100;
                float writing = (Float.parseFloat(String.valueOf(data.getWriting())) / Float.parseFloat(String.valueOf(data.getTotalActualAbility()))) * 100;
                float reading = (Float.parseFloat(String.valueOf(data.getReading())) / Float.parseFloat(String.valueOf(data.getTotalActualAbility()))) * 100;
                float spoken = (Float.parseFloat(String.valueOf(data.getSpoken())) / Float.parseFloat(String.valueOf(data.getTotalActualAbility()))) * 100;
                radarView.setPoints(hearing, writing, reading, spoken);
            }
            // Same method against the kernel total: vocabulary 45 out of 60 gives 75.
            // DisplayUtil.getInt turns each float into the int progress value.
            if (Float.parseFloat(String.valueOf(data.getTotalKernelAbility())) != 0) {
                float vocabulary = (Float.parseFloat(String.valueOf(data.getVocabulary())) / Float.parseFloat(String.valueOf(data.getTotalKernelAbility()))) * 100;
                float voice = (Float.parseFloat(String.valueOf(data.getVoice())) / Float.parseFloat(String.valueOf(data.getTotalKernelAbility()))) * 100;
                float syntax = (Float.parseFloat(String.valueOf(data.getSyntax())) / Float.parseFloat(String.valueOf(data.getTotalKernelAbility()))) * 100;
                vocabularyPro.setProgress(DisplayUtil.getInt(vocabulary));
                voicePro.setProgress(DisplayUtil.getInt(voice));
                syntaxPro.setProgress(DisplayUtil.getInt(syntax));
            }
        }
    }

    public Uri getUriFromDrawableRes(Context context, int id) {
        Resources resources = context.getResources();
        String path = "android.resource://" + resources.getResourcePackageName(id) + '/'
                + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id);
        return Uri.parse(path);
    }

    @Override
    protected void initView() {
        // Logs only whether a token exists and masks its value.
        LogUtils.logMe("main   TOKEN：" + (TextUtils.isEmpty(KeyValueCache.getToken()) ? "empty" : "***"));
        initDrawLayout();
        setUpDrawerListener();
        // Fetches the drawer counts right away with the cached token; opening the drawer and
        // onResume fetch them again.
        getAmountFun(KeyValueCache.getToken());
        // Logs the drawer's size and the screen density once LayoutParamerUtils reports the layout
        // as measured.
        LayoutParamerUtils.getViewObserver(binding.drawerLayout, new LayoutParamerUtils.ViewObserverListener() {
            @Override
            public void onViewObserverResult() {
                LogUtils.logMe("宽：" + binding.drawerLayout.getWidth() + ",高：" + binding.drawerLayout.getHeight() + ", 密度：" + DisplayUtil.getDensity(MainActivity.this));
            }
        });
    }

    private void setHeaderBg(final String imgUrl) {
        // Posting to the header view defers the work until the view's message runs, so the crop
        // below can read a measured width and height.
        binding.linearLayoutHeadBg.post(new Runnable() {
            @Override
            public void run() {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.bg_heard_default);
                Glide.with(MainActivity.this)
                        .asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transitionFactory) {

                                // The downloaded bitmap is cropped to the header's current size,
                                // blurred with radius 10 and set as the header background. The
                                // content layer on top then gets the black_30_trans color.
                                Bitmap cutBitmap = BitmapUtils.cropBitmapToCenterCrop(resource, binding.linearLayoutHeadBg.getWidth(), binding.linearLayoutHeadBg.getHeight());
                                Bitmap blurBitmap = FastBlurUtils.doBlur(cutBitmap, 10, false);
                                binding.linearLayoutHeadBg.setBackground(BitmapUtils.bitmapToDrawable(blurBitmap));
                                binding.linearHeadContent.setBackgroundColor(getResources().getColor(R.color.black_30_trans));

                            }
                        });

            }
        });


    }

    /**
     * 设置侧边栏端头部头像和用户名
     */
    @SuppressLint("NewApi")
    private void setDrawerLayoutData(HomeIndexVo.AccountVo accountVo) {
        // A null account leaves the header as it was; otherwise the view model is set, and the
        // nickname is also written straight to tvUserName.
        if (accountVo != null) {
            HomeDrawLayoutVm homeDrawLayoutVm = HomeDrawLayoutVm.transform(accountVo);
            layoutHeaderBinding.setVm(homeDrawLayoutVm);
            layoutHeaderBinding.tvUserName.setText(accountVo.getNickname());
        }
    }


    private void initDrawLayout() {
        // The header is inflated with the drawer list as the parent for its layout params but is
        // not attached. It is then added as a ListView header before setAdapter, so it takes list
        // position 0 and moves every menu item down by one.
        layoutHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_header, binding.navigationListView, false);
        binding.navigationListView.addHeaderView(layoutHeaderBinding.getRoot());
        menuItemAdapter = new MenuItemAdapter(MainActivity.this);
        binding.navigationListView.setAdapter(menuItemAdapter);
        // Avatar taps go to the iv_user_head case in onClick.
        layoutHeaderBinding.ivUserHead.setOnClickListener(this);
    }

    /**
     * 设置侧边栏列表的监听
     */
    private void setUpDrawerListener() {
        binding.navigationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every drawer entry needs a connection; when offline it shows a toast and opens
                // nothing.
                if (!NetWorkUtil.getInstance().isConnected(PhoneApp.INSTANCE)) {
                    ToastUtil.showToastMsg(getResources().getString(R.string.network_disconnected));
                    return;
                }
                // Position 0 is the header and matches no case. Positions above 1 are shifted up
                // by one, so position 1 gives case 1, position 2 gives case 3, and position 7
                // gives case 8; this mapping never produces case 2.
                switch (i > 1 ? i + 1 : i) {
                    case 1:
                        //单词本
                        startActivity(new Intent(MainActivity.this, WordsBookActivity.class));
                        break;
                    case 2:
                        //发音帖
                        startActivity(new Intent(MainActivity.this, PhoneticActivity.class));
                        break;
                    case 3:
                        //语法经
                        startActivity(new Intent(MainActivity.this, SyntaxBookActivity.class));
                        break;
                    case 4:
                        //我的记录
                        startActivity(new Intent(MainActivity.this, MyRecordActivity.class));
                        break;
                    case 5:
                        //我的消息
                        startActivity(new Intent(MainActivity.this, MyMessageActivity.class));
                        break;
                    case 6:
                        //数据分析
                        startActivity(new Intent(MainActivity.this, DataAnalysisActivity.class));
                        break;
                    case 7:
                        //设置
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        break;
                    case 8:
                        //关于我们
                        startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(@NotNull View view) {
        // The guard covers every click below, including opening the drawer and the login or
        // settings jump.
        if (!NetWorkUtil.getInstance().isConnected(PhoneApp.INSTANCE)) {
            ToastUtil.showToastMsg(getResources().getString(R.string.network_disconnected));
            return;
        }
        // Two view ids share each of the week-progress, custom-course and start-now actions.
        switch (view.getId()) {
            case R.id.btn_week_progress:
            case R.id.tv_week_progress:
                //查看我的语音进度
                Intent voiceProgressIntent = new Intent(getApplicationContext(), VoiceProgressActivity.class);
                startActivity(voiceProgressIntent);
                break;

            case R.id.iv_head_img:
                // Opening the drawer also refreshes its counts.
                binding.drawerLayout.openDrawer(GravityCompat.START);
                getAmountFun(KeyValueCache.getToken());
                break;

            case R.id.btn_custom_course:
            case R.id.tv_custom_course:
                Intent intent = new Intent(getApplicationContext(), QuestionnaireActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_start_now:
            case R.id.tv_start_now:
                // Starts the current-section request; the move to the course screen happens in its
                // success callback.
                loadCurrentSectionData();
                break;
            case R.id.tv_anew_customization:
                Intent intentCustom = new Intent(getApplicationContext(), QuestionnaireActivity.class);
                startActivity(intentCustom);
                break;
            case R.id.tv_check_detail:
                Intent dataIntent = new Intent(this, DataAnalysisActivity.class);
                startActivity(dataIntent);
                break;

            case R.id.iv_user_head:
                // UserInfo.userIsLogin decides the target: settings when logged in, login
                // otherwise.
                if (UserInfo.userIsLogin) {
                    Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
                    startActivity(settingsIntent);
                } else {
                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer; otherwise it takes two presses within 2000 ms to
        // leave. For example, with presses at 10000 and 11500 ms, the first shows the toast and
        // stores 10000, and the second sees 1500, which is not over 2000, and calls
        // finishAllActivityWithoutClearToken.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    ToastUtil.showToastMsg("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    ActivityManagerUtils.getInstance().finishAllActivityWithoutClearToken();
                }
            }
            // Back-down events are consumed in every branch, so the default back handling never
            // runs for them.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // While no home response has arrived, the flag is false and resuming does nothing; after
        // that, each resume shows the loading dialog and fetches the home data and drawer counts
        // again.
        if (isHomeLoading) {
            loadHomeData();
            getAmountFun(KeyValueCache.getToken());
        }
        super.onResume();
    }

    /**
     * 获取今日课程
     */
    public void loadCurrentSectionData() {
        //加载提示
        DialogUtils.showLoadingDialog(this, "正在为您获取当前章节...");
        AppRepository.getHomeIndexRepository()
                .getCurrentSection()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<CurrentSectionVo>() {
                    @Override
                    public void onNext(CurrentSectionVo data) {
                        DialogUtils.closeLoadingDialog();
                        // The returned id is stored and sent as the sectionId extra to
                        // TodayCourseActivity, which is resolved from this package.
                        sectionId = data.getId();
                        //查看今日课程
                        Intent intentTodayCourse = new Intent(getApplicationContext(), TodayCourseActivity.class);
                        intentTodayCourse.putExtra("sectionId", sectionId);
                        startActivity(intentTodayCourse);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        LogUtils.loge("章节获取失败：" + e.getMessage());
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                    }
                });
    }


    //获取 单词/音标/语法/音频/未读消息 数量
    public void getAmountFun(String userToken) {
        // When offline it only shows a toast, which also happens on each drawer open or resume
        // without a network.
        if (!NetWorkUtil.getInstance().isConnected(PhoneApp.INSTANCE)) {
            ToastUtil.showToastMsg(getResources().getString(R.string.network_disconnected));
            return;
        }
        AppRepository.getPersonalCenterRepository()
                .getAmount(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<GetAmountBean>() {
                    @Override
                    public void onNext(GetAmountBean data) {
                        // Closes the shared loading dialog even though this method opens none, so
                        // it can close one that another running request opened.
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getAmount 数据:" + (data != null ? data.toString() : ""));
                        // The update runs only when the drawer adapter exists and the response is
                        // non-null.
                        if (menuItemAdapter != null && data != null) {
                            Object wordAmount = data.getWordAmount();//单词数量
                            Object phoneticSymbolAmount = data.getPhoneticSymbolAmount();//音标数量
                            Object syntaxAmount = data.getSyntaxAmount();//语法数量
                            Object audioAmount = data.getAudioAmount();//音频数量
                            GetAmountBean.CourseBean course_bean = data.getCourse();//课程
                            Object unreadMessageAmount = data.getUnreadMessageAmount();//未读消息数量
                            // A missing course passes level 0 to UserLevel.getUserLevel for the
                            // header text.
                            int englishBasic = course_bean != null ? course_bean.getEnglishBasic() : 0;
                            layoutHeaderBinding.tvUserLevel.setText(UserLevel.getUserLevel(englishBasic));

                            // Four counts in a fixed order (words, phonetic symbols, syntax,
                            // audio), each turned from an untyped value into an int by
                            // NumConvertUtils and then into a string; an amount of 12 becomes
                            // "12". updateDrawableIcon receives the list in this order.
                            List<String> num = new ArrayList<>();
                            num.add(NumConvertUtils.getIntValueFromObj(wordAmount) + "");
                            num.add(NumConvertUtils.getIntValueFromObj(phoneticSymbolAmount) + "");
                            num.add(NumConvertUtils.getIntValueFromObj(syntaxAmount) + "");
                            num.add(NumConvertUtils.getIntValueFromObj(audioAmount) + "");

                            // The unread-message flag is true only for a count above zero.
                            if (NumConvertUtils.getIntValueFromObj(unreadMessageAmount) > 0) {
                                menuItemAdapter.updateDrawableIcon(num, true);
                            } else {
                                menuItemAdapter.updateDrawableIcon(num, false);
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getAmount  onError 数据:" + e.getMessage());
                    }
                });
    }

    private void loadShareImg(long imgId) {
        AppRepository.getHomeIndexRepository()
                .getShareImage(imgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ShareVo>() {
                    @Override
                    public void onNext(ShareVo shareVo) {
                        // Replaces the cached share image id with the one the server returned.
                        UserInfo.shareImgId = shareVo.getId();
                        // Saves the path under shareimg_url with apply, which writes in the
                        // background. Glide's submit then downloads the image with no target, so
                        // it is already cached when it is needed later.
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                                .putString("shareimg_url", shareVo.getPath())
                                .apply();
                        Glide.with(MainActivity.this).load(shareVo.getPath()).submit();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
