/*
 * Shows the result of a finished word flicker challenge and a list of earlier results, and lets
 * the user retry, share or leave. The result bean from the intent fills the header, the level
 * badge and a hidden share card. The results list is fetched five rows at a time through the
 * adapter's load-more callback, and mPageNum tracks the next page. The report request and the
 * share image request each show the same loading dialog. Two flags make sure it closes only after
 * both requests have come back.
 */
package com.pelvilin.android.phoneapp.business.wordflicker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.ShareResultDialog;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;
import com.pelvilin.android.phoneapp.business.common.NoScrollLinearLayoutManager;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.business.wordflicker.adapter.WordFlickerChallegeTranscriptAdapter;
import com.pelvilin.android.phoneapp.databinding.ActivityWordFlickerChallegeResultBinding;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerCommitChallengeResultBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerGetChallengeContentBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerReportBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.ConfirmDialogUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EmptyLayoutRvUtils;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.MediaUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ScreenCaptureUtils;
import com.pelvilin.android.phoneapp.utils.ScrollNumberAnim;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.pelvilin.android.phoneapp.utils.UmengSdkUtils;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The screen runs in this order: onCreate reads the intent, initBinding inflates the layout, and
 * initView fills the views and starts the two network requests.
 */
public class WordFlickerChallegeResultctivity extends BaseActivity {

    /**
     * Set in initBinding. Every view access in this class goes through it, so it must be assigned
     * before initView runs.
     */
    ActivityWordFlickerChallegeResultBinding binding;
    private WordFlickerChallegeTranscriptAdapter adapter;
    /**
     * One-based number of the next report page to request. It goes up only after a page's rows
     * reach the adapter, and onRetry sets it back to 1.
     */
    private int mPageNum = 1;
    /**
     * Set false when a report request starts and true when it ends, whether it succeeds or fails.
     * Together with the share flag below, it decides when the loading dialog closes.
     */
    private boolean getReportListFunDataLoadFinishBoolean;
    /**
     * Same role for the share image request. It stays true after the first image load, so later
     * load-more requests close the dialog as soon as their own report returns.
     */
    private boolean loadShareImgDataLoadFinishBoolean;

    private ArrayList<WordFlashReqBean.ResultListBean> resultListBeanList;

    private WordFlickerCommitChallengeResultBean wordFlickerCommitChallengeResultBean;
    /**
     * Holds 3 until getIntentData runs. When an intent exists it is replaced by the int extra
     * "sectionId", which becomes 0 if that extra is absent.
     */
    long selectionId = 3L;
    /**
     * Today's attempt count from the result bean. It decides whether the retry button is offered,
     * and one more than it is shown as the next attempt number.
     */
    private int todayTime1;
    private long timeRecieved;
    private long useTime = 1;
    private String totalAbility = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 全透明状态栏
        setTranslucentStatus();
        // The intent is read before super.onCreate so that selectionId and the result bean are
        // already set when later setup such as initView reads them.
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    //获取intent信息
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The section id is sent as an int extra and widened to long here.
            // loadFlickerChallengeData casts it back to int when it starts the next challenge.
            selectionId = intent.getIntExtra("sectionId", 0);
            wordFlickerCommitChallengeResultBean = (WordFlickerCommitChallengeResultBean) intent.getSerializableExtra("wordFlickerCommitChallengeResultBean");
            LogUtils.logMe("wordFlickerCommitChallengeResultBean:" + wordFlickerCommitChallengeResultBean.toString());
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_word_flicker_challege_result);
    }

    @Override
    protected void initView() {
        binding.toolbarFlickerChallegeResult.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarFlickerChallegeResult);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarListener();

        // Both the main result views and the share card read this bean, so it must be non-null by
        // this point.
        fillData2View(wordFlickerCommitChallengeResultBean);
        showLevel(NumConvertUtils.getIntValueFromObj(wordFlickerCommitChallengeResultBean.getPointLevel()));

        initAdapter();
        // The report request starts before initShareLayout starts the share image request. Each
        // one clears only its own flag, so the dialog waits for both.
        loadData();
        initShareLayout();
    }

    private void initShareLayout() {
        // A learnDay of 0 is taken to mean the in-memory user info is not loaded yet. The cached
        // copy is parsed first so that shareImgId and courseId below have real values.
        if (UserInfo.learnDay == 0) {
            UserInfo.parseUserInfoFromChache();
        }
        loadShareImg(UserInfo.shareImgId);
        showLevelShare(NumConvertUtils.getIntValueFromObj(wordFlickerCommitChallengeResultBean.getPointLevel()));

        binding.layoutShare.tvChallegeTitle.setText("单词频闪挑战成功");
        binding.layoutShare.tvChallengeTimeTilte.setText("挑战用时");
        binding.layoutShare.tvChallengeTimeTilte.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_use_time), null, null, null);
        binding.layoutShare.tvAccuracyValueTitle.setText("正确率");
        binding.layoutShare.tvAccuracyValueTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_correct), null, null, null);
        binding.layoutShare.tvAbilityValueTitle.setText("词汇能力");
        binding.layoutShare.tvAbilityValueTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_ability_value), null, null, null);

        binding.layoutShare.tvCourseTitle.setText("我正在参加《" + CourseNameType.getCourseTitle(UserInfo.courseId) + "》课程");

        int duration = NumConvertUtils.getIntValueFromObj(wordFlickerCommitChallengeResultBean.getDuration());
        Object addAbility = wordFlickerCommitChallengeResultBean.getAddAbility();

        // The duration is in seconds, so it is multiplied by 1000 into milliseconds before
        // formatting as hours, minutes and seconds. For example, 75 becomes 75000.
        binding.layoutShare.tvChallengeTime.setText(DateUtil.formatBeijing(NumConvertUtils.getIntValueFromObj(duration) * 1000, DateUtil.PATTERN_HMS));
        binding.layoutShare.tvAccuracyValue.setText(NumConvertUtils.getIntValueFromObj(wordFlickerCommitChallengeResultBean.getAccuracy()) + "%");
        // The ability gain is shown with a leading plus sign. For example, a gain of 1.5 is shown
        // as "+1.5".
        binding.layoutShare.tvAbilityValue.setText("+" + NumConvertUtils.getFloatValueFromObj_float(addAbility));
    }

    //关闭loading弹框
    private void closeDialogShowByMutiBoolean() {
        //成绩列表和分享图片都加载完毕时才关闭弹框
        if (getReportListFunDataLoadFinishBoolean && loadShareImgDataLoadFinishBoolean) {
            // If only one of the two requests has finished, nothing happens here, and the later
            // request's callback closes the dialog.
            DialogUtils.closeLoadingDialog();
        }
    }

    private void loadData() {
        //按页获取挑战成绩列表，每页5条
        getReportListFun(KeyValueCache.getToken(), selectionId, "" + mPageNum, 5);
    }

    private void toolbarListener() {
        binding.toolbarFlickerChallegeResult.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initAdapter() {
        adapter = new WordFlickerChallegeTranscriptAdapter();
        adapter.bindToRecyclerView(binding.rvTranscriptFlickerChallegeResult);
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(getBaseContext(), OrientationHelper.VERTICAL, false);
        // Vertical scrolling is switched on explicitly for this list.
        manager.setCanScrollVertivally(true);
        binding.rvTranscriptFlickerChallegeResult.setLayoutManager(manager);
        binding.rvTranscriptFlickerChallegeResult.addItemDecoration(ListUtils.getHorDivider(getBaseContext(),
                R.dimen.h_divider, R.color.color_divider_eb));
        // When the user scrolls to the end, the adapter calls back here and the next page is
        // requested with the current mPageNum.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData();
            }
        }, binding.rvTranscriptFlickerChallegeResult);
        adapter.setEnableLoadMore(true);

        EmptyLayoutRvUtils.getInstance().addEmptyLayout(this, adapter, R.layout.layout_empty_voice_progress,
                new EmptyLayout.EmptyLayoutEventListener() {
                    @Override
                    public void onRetry() {
                        // Retry starts again from page 1, so addData replaces the adapter's rows
                        // instead of appending to them.
                        mPageNum = 1;
                        loadData();
                    }
                });
    }

    //显示级别
    private void showLevel(int levelGet) {
        LogUtils.logMe("单词频闪挑战结果  showLevel() called with: levelGet = [" + levelGet + "]");
        // Levels 1 to 4 map to the perfect, great, good and retry badges. Any other value leaves
        // the current image in place.
        switch (levelGet) {
            case 1:
                binding.ivResultLevelFlickerChallegeResult.setImageResource(R.drawable.ic_have_bg_perfect);
                break;
            case 2:
                binding.ivResultLevelFlickerChallegeResult.setImageResource(R.drawable.ic_have_bg_great);
                break;
            case 3:
                binding.ivResultLevelFlickerChallegeResult.setImageResource(R.drawable.ic_have_bg_good);
                break;
            case 4:
                binding.ivResultLevelFlickerChallegeResult.setImageResource(R.drawable.ic_have_bg_retry);
                break;
            default:
                break;
        }
    }

    //显示级别
    private void showLevelShare(int levelGet) {
        LogUtils.logMe("单词频闪挑战结果  showLevel() called with: levelGet = [" + levelGet + "]");
        // Same level mapping as showLevel, but it uses the share-card versions of the badges.
        switch (levelGet) {
            case 1:
                binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_challege_share_perfect);
                break;
            case 2:
                binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_challege_share_great);
                break;
            case 3:
                binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_challege_share_good);
                break;
            case 4:
                binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_challege_share_retry);
                break;
            default:
                break;
        }
    }

    //填充每日挑战结果数据
    private void fillData2View(WordFlickerCommitChallengeResultBean bean) {
        int todayTime = NumConvertUtils.getIntValueFromObj(bean.getTodayTime());
        int duration = NumConvertUtils.getIntValueFromObj(bean.getDuration());
        Object addAbility = bean.getAddAbility();
        Object vocabulary = bean.getVocabulary();
        showLevel(NumConvertUtils.getIntValueFromObj(bean.getPointLevel()));
        binding.tvFinishCourseTitleFlickerChallegeResult.setText(
                "你已完成今日第" + todayTime + "次" + "单词频闪挑战");

        // The duration goes from seconds to milliseconds before formatting, the same way as on the
        // share card.
        binding.tvTranscriptTimeFlickerChallegeResult.setText("用时"
                + DateUtil.formatBeijing(NumConvertUtils.getIntValueFromObj(duration) * 1000, DateUtil.PATTERN_HMS));

        //词汇能力
        ScrollNumberAnim.startAnim(binding.tvHearingValueFlickerChallegeResult, NumConvertUtils.getFloatValueFromObj_float(addAbility), 1000L);
        //词汇量进度
        binding.pbHearingValueFlickerChallegeResult.setProgress(
                (int) (NumConvertUtils.getFloatValueFromObj_float(vocabulary) * 100f));

        todayTime1 = NumConvertUtils.getIntValueFromObj(bean.getTodayTime());
        // From the second attempt of the day onward, the retry button is hidden and disabled. With
        // a todayTime of 0 or 1 it stays visible and can be tapped.
        if (todayTime1 >= 2) {
            binding.tvChallengeAgainFlickerChallengeResult.setVisibility(View.INVISIBLE);
            binding.tvChallengeAgainFlickerChallengeResult.setEnabled(false);
        } else {
            binding.tvChallengeAgainFlickerChallengeResult.setVisibility(View.VISIBLE);
            binding.tvChallengeAgainFlickerChallengeResult.setEnabled(true);
        }
    }

    /**
     * Handles taps on the finish, retry and share views by view id. Ids that are not listed here
     * are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish_flicker_challege:
                finish();
                break;
            case R.id.tv_challenge_again_flicker_challenge_result:
                // The dialog is given the number of the attempt the user would start next. For
                // example, after today's first attempt it gets 2.
                ConfirmDialogUtils.showConfirmDialog_back_holoChallengeResult(this, todayTime1 + 1,//再次挑战第几次
                        new ConfirmDialogUtils.ConfirmBtnListener() {
                            @Override
                            public void onConfirmClicked() {
                                loadFlickerChallengeData();
                            }
                        });
                break;
            case R.id.tv_share_flicker_challege_result:
                // The hidden share card is rendered to a bitmap and saved to a file. That file
                // path is what the share screen receives.
                String shareImagePath = BitmapUtils.saveBitmap(WordFlickerChallegeResultctivity.this, ScreenCaptureUtils.getViewBp(binding.layoutShare.layoutShare));
                Intent intent = new Intent(this, StudyShareActivity.class);
                intent.putExtra("filePath", shareImagePath);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 加载单词频闪挑战单词
     */
    private void loadFlickerChallengeData() {
        // Fetches new challenge content for the same section before leaving. Without that content
        // the challenge screen cannot be opened.
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getWordFlashRepository()
                .getChallengeContent(KeyValueCache.getToken(), selectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordFlickerGetChallengeContentBean>() {
                    @Override
                    public void onNext(WordFlickerGetChallengeContentBean wordFlickerGetChallengeContentBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getChallengeContent 数据:" + (wordFlickerGetChallengeContentBean != null ? wordFlickerGetChallengeContentBean.toString() : null));

                        Intent intent = new Intent(WordFlickerChallegeResultctivity.this, WordFlickerChallegeActivity.class);
                        intent.putExtra("sectionId", (int) selectionId);
                        intent.putExtra("wordFlickerGetChallengeContentBean", wordFlickerGetChallengeContentBean);
                        startActivity(intent);
                        // This screen finishes once the challenge starts, so going back from the
                        // new challenge skips this result page.
                        WordFlickerChallegeResultctivity.this.finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        // On failure the user stays on this screen and sees the error message, and
                        // no new screen is opened.
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getChallengeContent  onError 数据:" + e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share API, which needs them to finish share flows it
        // started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取报告信息
     */
    public void getReportListFun(String authorization, Long selectionId, String pageNum, Integer pageSize) {
        //数据加载的bollean值设默认值
        getReportListFunDataLoadFinishBoolean = false;
        // This runs again for every load-more request, so the dialog also appears while each later
        // page is loading.
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getWordFlashRepository()
                .getReportList(authorization, selectionId, pageNum, "" + pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WordFlickerReportBean>() {
                    @Override
                    public void onNext(WordFlickerReportBean wordFlickerReportBean) {
                        //数据加载的bollean值设根据加载完毕状态设置true
                        getReportListFunDataLoadFinishBoolean = true;
                        // The flag is set before the dialog check, and the rows are filled in
                        // afterwards.
                        closeDialogShowByMutiBoolean();

                        LogUtils.logMe(" getReportList 数据:" + (wordFlickerReportBean != null ? wordFlickerReportBean.toString() : null));

                        fillData2Report(wordFlickerReportBean, pageSize);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        getReportListFunDataLoadFinishBoolean = true;
                        closeDialogShowByMutiBoolean();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getReportList  onError 数据:" + e.getMessage());
                        // Ending the adapter's loading state lets the user try the load-more
                        // again. The empty-layout error view then offers a retry from page 1.
                        adapter.loadMoreFail();
                        EmptyLayoutRvUtils.getInstance().setPageError();
                    }
                });
    }

    /**
     * The report is empty when the response is null (on any page), or when page 1 returns an empty
     * or missing list. && binds tighter than ||, so the page check applies only to the list case.
     */
    private void fillData2Report(WordFlickerReportBean wordFlickerReportBean, Integer pageSize) {
        //如果 返回体null 或者 返回体数据为empty 那么进入EmptyLayout空体验图
        if (wordFlickerReportBean == null || wordFlickerReportBean != null &&
                (wordFlickerReportBean.getList() == null ||
                wordFlickerReportBean.getList().size() == 0)
                && mPageNum == 1) {
            EmptyLayoutRvUtils.getInstance().setPageEmpty();
            return;
        }
        // A null list or a page shorter than pageSize ends load-more. For example, 3 rows with a
        // page size of 5 calls loadMoreEnd. A full page of 5 calls loadMoreComplete, so scrolling
        // can ask for the next page.
        if (wordFlickerReportBean.getList() == null || wordFlickerReportBean.getList().size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // When the list is null on a later page, nothing is added and mPageNum stays the same.
        if (wordFlickerReportBean.getList() != null) {
            addData(wordFlickerReportBean.getList());
        }
    }

    private void addData(List<WordFlickerReportBean.ListBean> listBean) {
        // The first page replaces any earlier rows, which matters after a retry. Later pages are
        // appended to the end.
        if (mPageNum == 1) {  //如果是第一页 那么就新数据集合
            adapter.setNewData(listBean);
        } else {
            adapter.addData(listBean);//如果不是第一页，那么进行加载更多操作（增添数据操作
        }
        // The page number goes up only here, after a page's rows have been handed to the adapter.
        mPageNum++;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases any media played through MediaUtils.
        MediaUtils.pauseAndRelease();
    }

    //弹框提示，确认后退出
    public void popTipsAndExit() {
        // Asks for confirmation before closing. The back button and the toolbar's back arrow skip
        // this dialog, because onBackPressed finishes directly.
        ConfirmDialogUtils.showConfirmDialog_back_flickerChallenge(this, new ConfirmDialogUtils.ConfirmBtnListener() {
            @Override
            public void onConfirmClicked() {
                WordFlickerChallegeResultctivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * 根据分享ID获取分享图片
     *
     * @param id 分享图片ID
     */
    private void loadShareImg(long id) {
        //数据加载的bollean值设默认值
        loadShareImgDataLoadFinishBoolean = false;
        DialogUtils.showLoadingDialog_loading(this);
        // A share image URL saved by an earlier run lets the share card show a picture at once,
        // before the request for a new image returns.
        final String imgUrlCache = PreferenceManager.getDefaultSharedPreferences(this).getString("shareimg_url", "");
        if (!TextUtils.isEmpty(imgUrlCache)) {
            //设置模糊图片
            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
            //设置中心图片
            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
        }
        AppRepository.getHomeIndexRepository().getShareImage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ShareVo>() {
                    @Override
                    public void onNext(ShareVo vo) {
                        loadShareImgDataLoadFinishBoolean = true;
                        closeDialogShowByMutiBoolean();
                        // The id returned by the server replaces the shared shareImgId, and its
                        // path is saved as the cached URL for the next time.
                        UserInfo.shareImgId = vo.getId();
                        PreferenceManager.getDefaultSharedPreferences(WordFlickerChallegeResultctivity.this).edit().putString("shareimg_url", vo.getPath()).apply();
                        // With no cached URL, the new image goes straight into the share card.
                        // Otherwise the card keeps the cached image, and Glide only downloads the
                        // new path into its cache so a later screen can show it quickly.
                        if (TextUtils.isEmpty(imgUrlCache)) {
                            //设置模糊图片
                            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), vo.getPath());
                            //设置中心图片
                            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), vo.getPath());
                        } else {
                            Glide.with(WordFlickerChallegeResultctivity.this).load(vo.getPath())
                                    .submit();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        LogUtils.loge("获取全息模仿挑战录音列表失败  " + e.getMessage());
                        ToastUtil.showToastMsg(e.getMessage());
                        // Even when the request fails, its flag is set so that the loading dialog
                        // can still close.
                        loadShareImgDataLoadFinishBoolean = true;
                        closeDialogShowByMutiBoolean();
                    }
                });
    }

    /**
     * Opens the Umeng share panel with the given bitmap and shows a ShareResultDialog with the
     * same bitmap. When the share listener reports a cancel, the dialog is cancelled.
     */
    public void showShareDialog(Context mContext, Bitmap bitmap) {
        final ShareResultDialog shareResultDialog = new ShareResultDialog(mContext, bitmap);
        UmengSdkUtils.getInstance().shareShow(this, "单词频闪战结果", bitmap);
        UmengSdkUtils.getInstance().setOnShareListener(new UmengSdkUtils.OnShareListener() {
            @Override
            public void onCancelDialog() {
                shareResultDialog.cancel();
            }
        });
        shareResultDialog.show();
    }
}
