/*
 * Shows the outcome of a finished holo imitation challenge: level badge, attempt count, time used,
 * ability gain and a paged list of recorded attempts. Intent extras are read before
 * super.onCreate. initView then fills the header, sets up the paged transcript list and starts two
 * requests: the record list and the share background image. The two load flags are shared so the
 * one loading dialog closes only after both requests end. The share button captures the hidden
 * share layout to a file for StudyShareActivity, and the retry button fetches challenge detail and
 * reopens the challenge screen.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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
import com.pelvilin.android.phoneapp.business.wholeimitate.adapter.WholeImitateChallegeTranscriptAdapter;
import com.pelvilin.android.phoneapp.databinding.ActivityWholeImitateChallegeResultBinding;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateChallengeReportBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCommitChallengeResultHolo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateGetChallengeDetailBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.ConfirmDialogUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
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

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WholeImitateChallegeResultActivity extends BaseActivity {
    /**
     * Set in initBinding; every view access below goes through it, so it must exist before
     * initView runs.
     */
    ActivityWholeImitateChallegeResultBinding binding;

    /**
     * Replaced in getIntentData by the serialized extra; getSerializableExtra returns null when
     * the extra is absent, so after that call this field can be null.
     */
    private WholeImitateCommitChallengeResultHolo wholeImitateCommitChallengeResultHolo = new WholeImitateCommitChallengeResultHolo();
    /**
     * Section used for both the record-list and challenge-detail requests; defaults to 0 when the
     * extra is missing.
     */
    private int sectionId;
    /**
     * Number of challenges completed today, taken from the result; stays 0 if parsing fails. It
     * decides whether retry is offered and which attempt number the dialogs show.
     */
    private int todayTime;
    private String challengeTitle;

    private WholeImitateChallegeTranscriptAdapter adapter;
    /**
     * 1-based page to request next. addData advances it only after a page is applied, and the
     * error-view retry resets it to 1.
     */
    private int mPageNum = 1;
    private EmptyLayout emptyLayout;

    /**
     * Cleared when a record-list request starts and set when it succeeds or fails; checked with
     * the share-image flag before closing the loading dialog.
     */
    private boolean getRecordListDataLoadFinishBoolean;
    private boolean loadShareImgDataLoadFinishBoolean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar setup and intent parsing happen before super.onCreate, so the fields above
        // are filled before the base class continues its own setup.
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            wholeImitateCommitChallengeResultHolo = (WholeImitateCommitChallengeResultHolo) intent.getSerializableExtra("wholeImitateCommitChallengeResultHolo");
            sectionId = intent.getIntExtra("sectionId", 0);
            challengeTitle = intent.getStringExtra("challengeTitle");

            LogUtils.logMe("wholeImitateCommitChallengeResultHolo:" + (wholeImitateCommitChallengeResultHolo != null ? wholeImitateCommitChallengeResultHolo.toString() : ""));
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_whole_imitate_challege_result);
    }

    @Override
    protected void initView() {
        initToolbar();
        fillIntentData2View();
        initAdapter();
        getRecordList();
        initShareLayout();
    }

    /**
     * Fills the off-screen share card that the share button later captures as a bitmap.
     */
    private void initShareLayout() {
        // A learnDay of 0 is taken to mean the user info is not loaded yet, so it is restored from
        // the cache before shareImgId and courseId are read.
        if (UserInfo.learnDay == 0) {
            UserInfo.parseUserInfoFromChache();
        }
        loadShareImg(UserInfo.shareImgId);
        showLevelShare(NumConvertUtils.getIntValueFromObj(wholeImitateCommitChallengeResultHolo.getPointLevel()));
        binding.layoutShare.tvChallegeTitle.setText("全息模仿挑战成功");
        binding.layoutShare.tvChallengeTimeTilte.setText("挑战用时");
        binding.layoutShare.tvChallengeTimeTilte.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_use_time), null, null, null);
        // The accuracy row is hidden, yet its title and value are still filled a few lines below.
        binding.layoutShare.llAccuracy.setVisibility(View.GONE);
        binding.layoutShare.tvAccuracyValueTitle.setText("正确率");
        binding.layoutShare.tvAccuracyValueTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_correct), null, null, null);
        binding.layoutShare.tvAbilityValueTitle.setText("语音能力");
        binding.layoutShare.tvAbilityValueTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_share_voice_value), null, null, null);
        binding.layoutShare.tvCourseTitle.setText("我正在参加《" + CourseNameType.getCourseTitle(UserInfo.courseId) + "》课程");
        int duration = NumConvertUtils.getIntValueFromObj(wholeImitateCommitChallengeResultHolo.getDuration());
        Object addAbility = wholeImitateCommitChallengeResultHolo.getAddAbility();
        // Duration is multiplied by 1000 before formatting as hours, minutes and seconds, so a
        // duration of 95 becomes 95000 before formatBeijing sees it.
        binding.layoutShare.tvChallengeTime.setText(DateUtil.formatBeijing(((NumConvertUtils.getIntValueFromObj(duration)) * 1000), DateUtil.PATTERN_HMS));
        binding.layoutShare.tvAccuracyValue.setText(NumConvertUtils.getIntValueFromObj(wholeImitateCommitChallengeResultHolo.getAccuracy()) + "%");
        // The gain is shown with a leading plus sign, e.g. 1.5 becomes "+1.5".
        binding.layoutShare.tvAbilityValue.setText("+" + NumConvertUtils.getFloatValueFromObj_float(addAbility));
    }

    private void fillIntentData2View() {
        LogUtils.logMe("wholeImitateCommitChallengeResultHolo:" + (wholeImitateCommitChallengeResultHolo != null ? wholeImitateCommitChallengeResultHolo.toString() : ""));
        Object pointLevel = wholeImitateCommitChallengeResultHolo.getPointLevel();
        todayTime = 0;
        if (wholeImitateCommitChallengeResultHolo != null) {
            try {
                // Any failure converting the value leaves todayTime at 0, which keeps the retry
                // button visible below.
                todayTime = NumConvertUtils.getIntValueFromObj(wholeImitateCommitChallengeResultHolo.getTodayTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Object duration = wholeImitateCommitChallengeResultHolo.getDuration();
        Object voice = wholeImitateCommitChallengeResultHolo.getVoice();
        Object addAbility = wholeImitateCommitChallengeResultHolo.getAddAbility();

        // A null level maps to 0, which hits the default branch of showLevel and leaves the badge
        // image as the layout set it.
        showLevel(pointLevel != null ? NumConvertUtils.getIntValueFromObj(pointLevel) : 0);

        binding.tvFinishCourseTitleImitateChallengeResult.setText("你已完成今日第" + todayTime + "次全息模仿挑战");
        binding.tvTranscriptTimeImitateChallengeResult.setText("用时  " + DateUtil.formatBeijing(((NumConvertUtils.getIntValueFromObj(duration)) * 1000), DateUtil.PATTERN_HMS));
        // Rolls the ability-gain text up to the final value, passing 1000 as the duration
        // argument.
        ScrollNumberAnim.startAnim(binding.tvHearingValueImitateChallengeResult, NumConvertUtils.getFloatValueFromObj_float(addAbility), 1000);
        // Voice is scaled by 100 and truncated for the progress bar, so 0.879 gives 87.
        binding.progressBarHearingValueImitateChallengeResult.setProgress((int) (NumConvertUtils.getFloatValueFromObj_float(voice) * 100));

        // From the second attempt of the day on, retry is hidden and also disabled so it cannot be
        // clicked. With todayTime 1 the button stays, and its dialog asks about attempt 2.
        if (todayTime >= 2) {
            binding.tvChallengeAgainHolo.setVisibility(View.INVISIBLE);
            binding.tvChallengeAgainHolo.setEnabled(false);
        } else {
            binding.tvChallengeAgainHolo.setVisibility(View.VISIBLE);
            binding.tvChallengeAgainHolo.setEnabled(true);
        }
    }

    private void initAdapter() {
        adapter = new WholeImitateChallegeTranscriptAdapter();
        // Binding the adapter to the RecyclerView first lets the load-more listener and empty view
        // below attach to this list.
        adapter.bindToRecyclerView(binding.rvTranscriptImitateChallengeResult);

        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false);
        // Vertical scrolling is switched back on in the custom manager, so the transcript list can
        // still scroll.
        noScrollLinearLayoutManager.setCanScrollVertivally(true);
        binding.rvTranscriptImitateChallengeResult.setLayoutManager(noScrollLinearLayoutManager);
        binding.rvTranscriptImitateChallengeResult.addItemDecoration(ListUtils.getHorDivider(getBaseContext(), R.dimen.h_divider, R.color.color_divider_eb));
        // Load-more calls getRecordList with the current mPageNum, which addData has already
        // advanced past the last page loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRecordList();
            }
        }, binding.rvTranscriptImitateChallengeResult);


        // One view serves as both the empty state and the error state; its retry restarts from
        // page 1 so the first response replaces the list contents.
        emptyLayout = new EmptyLayout(this);
        emptyLayout.setEmptyLayout(R.layout.layout_empty_voice_report);
        emptyLayout.setErrorLayoutAndCallback(R.layout.layout_error, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                mPageNum = 1;
                getRecordList();
            }
        });
        // MATCH_PARENT lets the empty or error view fill the whole list area.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyLayout.setLayoutParams(layoutParams);
        adapter.setEmptyView(emptyLayout);
    }

    /**
     * Maps level 1 to 4 onto perfect, great, good and retry badges on the share card; any other
     * value leaves the image unchanged.
     */
    private void showLevelShare(int levelGet) {
        LogUtils.logMe("单词频闪挑战结果  showLevel() called with: levelGet = [" + levelGet + "]");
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


    /**
     * Same level mapping as showLevelShare, but for the badge on the result page itself.
     */
    private void showLevel(int levelGet) {
        switch (levelGet) {
            case 1:
                binding.ivResultLevelImitateChallengeResult.setImageResource(R.drawable.ic_have_bg_perfect);
                break;
            case 2:
                binding.ivResultLevelImitateChallengeResult.setImageResource(R.drawable.ic_have_bg_great);
                break;
            case 3:
                binding.ivResultLevelImitateChallengeResult.setImageResource(R.drawable.ic_have_bg_good);
                break;
            case 4:
                binding.ivResultLevelImitateChallengeResult.setImageResource(R.drawable.ic_have_bg_retry);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the navigation icon without a title, and tapping it closes this screen.
     */
    private void initToolbar() {
        binding.toolbarImitateChallengeResult.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarImitateChallengeResult);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbarImitateChallengeResult.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly, with no confirmation.
        finish();
    }

    /**
     * Asks whether to start attempt todayTime + 1. Confirming only finishes this activity; no
     * request is made here, unlike the retry path in onClick.
     */
    public void popTipsAndUpdateCurrentProcess() {
        String message = "是否开始今日第" + (todayTime + 1) + "次挑战?";
        ConfirmDialogUtils.showConfirmDialog(this, message, "再想想", "继续挑战", new ConfirmDialogUtils.ConfirmBtnListener() {
            @Override
            public void onConfirmClicked() {
                finish();
            }
        });
    }

    /**
     * Requests mPageNum with a page size of 20; the response handler treats fewer than 20 items as
     * the last page.
     */
    private void getRecordList() {
        // Resetting the flag keeps the shared loading dialog open until this request ends, even
        // when the share-image request has already finished.
        getRecordListDataLoadFinishBoolean = false;
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getWholeImitateRepository().getWholeImitateChallengeRecordList(sectionId, 4, mPageNum, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WholeImitateChallengeReportBean>() {
                    @Override
                    public void onNext(WholeImitateChallengeReportBean wholeImitateChallengeReportBean) {
                        getRecordListDataLoadFinishBoolean = true;
                        closeDialogShowByMutiBoolean();
                        LogUtils.logMe("请求结果录音列表  wholeImitateChallengeReportBean:" + (wholeImitateChallengeReportBean != null ? wholeImitateChallengeReportBean.toString() : ""));
                        // An empty first page shows the empty view and returns before touching
                        // load-more state. An empty later page falls through, ends paging and
                        // still advances mPageNum.
                        if (wholeImitateChallengeReportBean != null && wholeImitateChallengeReportBean.getList() != null && wholeImitateChallengeReportBean.getList().size() == 0 && mPageNum == 1) {
                            setPageEmpty();
                            return;
                        }
                        // A short page ends paging: 13 items call loadMoreEnd, while exactly 20
                        // call loadMoreComplete so the footer can request the next page.
                        if (wholeImitateChallengeReportBean.getList() == null || wholeImitateChallengeReportBean.getList().size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        if (wholeImitateChallengeReportBean.getList() != null) {
                            addData(wholeImitateChallengeReportBean.getList());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // A failure switches the empty view to its error state and marks the
                        // load-more footer as failed, so either retry path can reissue the
                        // request.
                        setPageError();
                        adapter.loadMoreFail();
                        LogUtils.loge("获取全息模仿挑战录音列表失败  " + e.getMessage());
                        ToastUtil.showToastMsg(e.getMessage());
                        // The flag is set on failure too, otherwise the loading dialog would stay
                        // open.
                        getRecordListDataLoadFinishBoolean = true;
                        closeDialogShowByMutiBoolean();
                    }
                });
    }

    /**
     * Closes the loading dialog only when the record list and share image have both finished. A
     * later load-more page reopens it, and it closes when that page ends because the image flag is
     * already set.
     */
    private void closeDialogShowByMutiBoolean() {
        if (getRecordListDataLoadFinishBoolean && loadShareImgDataLoadFinishBoolean) {
            DialogUtils.closeLoadingDialog();
        }
    }

    /**
     * Page 1 replaces the list and later pages append. The counter is incremented afterwards so
     * the next request asks for the following page.
     */
    private void addData(List<WholeImitateChallengeReportBean.ListBean> list) {
        if (mPageNum == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        mPageNum++;
    }

    private void setPageError() {
        if (emptyLayout != null) {
            emptyLayout.setErrorStatus();
        }
    }

    private void setPageEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus();
        }


    }

    /**
     * Handles the retry, finish and share buttons by view id; ids not listed are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_challenge_again_holo:
                // The dialog receives the attempt number about to start; only confirming triggers
                // the detail request.
                ConfirmDialogUtils.showConfirmDialog_back_holoChallengeResult(this, todayTime + 1, new ConfirmDialogUtils.ConfirmBtnListener() {
                    @Override
                    public void onConfirmClicked() {
                        reChallenge();
                    }
                });
                break;
            case R.id.tv_finish_imitate_challenge_result:
                finish();
                break;
            case R.id.tv_share_imitate_challenge_result:
                // The share card is captured as it looks at click time, saved through BitmapUtils,
                // and its file path is passed as "filePath".
                Bitmap viewBp = ScreenCaptureUtils.getViewBp(binding.layoutShare.layoutShare);
                String fileFullName = BitmapUtils.saveBitmap(this, viewBp);
                Intent intent = new Intent(this, StudyShareActivity.class);
                intent.putExtra("filePath", fileFullName);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches fresh challenge detail for the same section before reopening the challenge screen.
     */
    private void reChallenge() {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getWholeImitateRepository().getChallengeDetail(KeyValueCache.getToken(), sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<WholeImitateGetChallengeDetailBean>() {
                    @Override
                    public void onNext(WholeImitateGetChallengeDetailBean result) {
                        DialogUtils.closeLoadingDialog();
                        Intent intentInner = new Intent(WholeImitateChallegeResultActivity.this, WholeImitateChallegeActivity.class);
                        intentInner.putExtra("sectionId", sectionId);
                        intentInner.putExtra("challengeTitle", challengeTitle);
                        intentInner.putExtra("wholeImitateGetChallengeDetailBean", result);
                        startActivity(intentInner);
                        // This result screen finishes after launching the new challenge, so back
                        // from the challenge does not return here.
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // On failure the dialog closes and the message is toasted; the user stays
                        // on this screen.
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getChallengeDetail Holo  onError 数据:" + e.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so it receives the outcome of share
        // screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the transcript player state and pauses shared media playback when the screen
        // leaves the foreground.
        if (adapter != null) {
            adapter.refreshPlayerState();
        }
        MediaUtils.pause();
    }

    /**
     * Shows the cached background URL at once if one exists, then asks the server for the current
     * image and caches its path under "shareimg_url".
     */
    private void loadShareImg(long shareImgId) {
        loadShareImgDataLoadFinishBoolean = false;

        DialogUtils.showLoadingDialog_loading(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String imgUrlCache = sharedPreferences.getString("shareimg_url", "");
        if (!TextUtils.isEmpty(imgUrlCache)) {
            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
        }
        AppRepository.getHomeIndexRepository().getShareImage(shareImgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ShareVo>() {
                    @Override
                    public void onNext(ShareVo shareVo) {
                        // Stores the returned id, which initShareLayout passes to this method on
                        // the next visit.
                        UserInfo.shareImgId = shareVo.getId();
                        PreferenceManager.getDefaultSharedPreferences(WholeImitateChallegeResultActivity.this).edit().
                                putString("shareimg_url", shareVo.getPath()).apply();
                        // With no cached URL the fetched path is loaded into both views now.
                        // Otherwise the views keep the cached image, and the new path is only
                        // fetched into Glide's caches through submit for later use.
                        if (TextUtils.isEmpty(imgUrlCache)) {
                            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), shareVo.getPath());
                            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), shareVo.getPath());
                        } else {
                            //初始化Glide 将path 存入内存
                            Glide.with(WholeImitateChallegeResultActivity.this).load(shareVo.getPath()).submit();

                        }
                        loadShareImgDataLoadFinishBoolean = true;
                        closeDialogShowByMutiBoolean();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getShareImage Holo  onError 数据:" + e.getMessage());
                        // Failure still sets the flag so the shared loading dialog can close.
                        loadShareImgDataLoadFinishBoolean = true;
                        closeDialogShowByMutiBoolean();
                    }
                });
    }

    /**
     * Opens the Umeng share panel with this bitmap and shows a result dialog that is cancelled
     * through the share listener's onCancelDialog.
     */
    public void showShareDialog(Context context, Bitmap bitmap) {
        ShareResultDialog resultDialog = new ShareResultDialog(context, bitmap);
        UmengSdkUtils.getInstance().shareShow(this, "全息模仿挑战结果", bitmap);
        UmengSdkUtils.getInstance().setOnShareListener(new UmengSdkUtils.OnShareListener() {
            @Override
            public void onCancelDialog() {
                resultDialog.cancel();
            }
        });
        resultDialog.show();
    }
}
