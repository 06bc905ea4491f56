/*
 * Shows the outcome of a thought-move challenge. It reads a result object from the launching
 * intent, animates its syntax score in a list header, fills a share card, and pages the challenge
 * transcript into a RecyclerView five rows at a time. The field mPageNum is shared by the first
 * load, retry and load-more, and it advances only after a page is added. The share button saves a
 * capture of the share card and opens StudyShareActivity with the file path. Choosing to challenge
 * again asks for confirmation, fetches fresh challenge data, opens ThoughtMoveChallengeActivity
 * and closes this screen.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.ConfirmDialog;
import com.pelvilin.android.phoneapp.base.ui.widget.ShareResultDialog;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.common.EmptyLayout;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.business.thoughtmove.adapter.ThoughtMoveTranscriptAdapter;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.TMoveChallengeResultVm;
import com.pelvilin.android.phoneapp.business.thoughtmove.vm.ThoughMoveTranscriptVm;
import com.pelvilin.android.phoneapp.databinding.ActivityThoughtMoveChallengeResultBinding;
import com.pelvilin.android.phoneapp.databinding.ItemTmChallengeResultHeaderViewBinding;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeResultVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeTranscriptItemVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.TMoveChallengeTranscriptVo;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughtMoveChallengeVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.ListUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ScreenCaptureUtils;
import com.pelvilin.android.phoneapp.utils.ScrollNumberAnim;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.pelvilin.android.phoneapp.utils.UmengSdkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThoughtMoveChallengeResultActivity extends BaseActivity implements Presenter {

    private ActivityThoughtMoveChallengeResultBinding binding;
    /**
     * Used only when the intent has no extras; otherwise getIntentData replaces it with the
     * result's section id. The transcript request and the challenge-detail request both use it.
     */
    private int sectionId = 3; //默认values
    /**
     * Stays null when the intent carries no extras, so every reader below checks for null first.
     */
    private TMoveChallengeResultVm vm;
    /**
     * Created in initAdapter. startAnim and showLevel(false) write into it, so they must run after
     * initAdapter.
     */
    private ItemTmChallengeResultHeaderViewBinding headerViewBinding;
    /**
     * Holds only the most recently received page, not the accumulated list.
     */
    private List<TMoveChallengeTranscriptItemVo> transcriptItemVos;
    /**
     * One-based number of the next transcript page to request. It is set to 1 for the first load
     * and for retry, and addData increments it after each page it adds.
     */
    private int mPageNum;
    private ThoughtMoveTranscriptAdapter adapter;
    /**
     * Serves as the adapter's empty view and switches between the empty layout and the error
     * layout.
     */
    private EmptyLayout emptyLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // Runs before super.onCreate so that vm and sectionId are already set for anything the
        // base class does during creation.
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thought_move_challenge_result);
        binding.setListener(this);
    }

    @Override
    protected void initView() {
        // Order matters: initAdapter creates headerViewBinding, which startAnim then animates.
        initToolbar();
        initAdapter();
        startAnim();
        setShareContent();
        loadShareImg(UserInfo.shareImgId);
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            // The "result" extra is cast to TMoveChallengeResultVo and wrapped in the view model.
            vm = TMoveChallengeResultVm.transform((TMoveChallengeResultVo) getIntent().getExtras().get("result"));
            sectionId = vm.model.get().getSectionId();
        }
    }

    private void startAnim() {
        if (vm != null) {
            // Counts the header value up to the result's syntax score over 1000 ms.
            ScrollNumberAnim.startAnim(headerViewBinding.tvHearingValue, (float) vm.model.get().getSyntax(), 1000L);
        }

    }

    //初始化 adapter
    private void initAdapter() {
        adapter = new ThoughtMoveTranscriptAdapter(R.layout.item_thought_move_transcript, getBaseContext());
        //空布局
        emptyLayout = new EmptyLayout(ThoughtMoveChallengeResultActivity.this);
        emptyLayout.setEmptyLayout(R.layout.layout_empty_voice_progress);
        // Retry resets to page 1 so that the reloaded rows replace the list through setNewData
        // instead of being appended.
        emptyLayout.setErrorLayoutAndCallback(R.layout.layout_error, new EmptyLayout.EmptyLayoutEventListener() {
            @Override
            public void onRetry() {
                mPageNum = 1;
                loadChallengeTranscript();
            }
        });
        // MATCH_PARENT lets the empty or error view fill the whole list area.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        emptyLayout.setLayoutParams(params);
        adapter.setEmptyView(emptyLayout);
        // Load-more asks for the current mPageNum, which addData has already advanced past the
        // last page shown.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadChallengeTranscript();
            }
        }, binding.recycleViewTranscript);
        binding.recycleViewTranscript.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycleViewTranscript.addItemDecoration(ListUtils.getHorDivider(getBaseContext(), R.dimen.h_divider, R.color.color_divider_eb));
        binding.recycleViewTranscript.setAdapter(adapter);
        headerViewBinding = getHeadView();
        // Forces the vm values into the header views right away, before the header is added and
        // animated.
        headerViewBinding.executePendingBindings();
        adapter.addHeaderView(headerViewBinding.getRoot());
        // With this set, the header remains visible while the empty or error view is shown.
        adapter.setHeaderAndEmpty(true);
        headerViewBinding.tvChallengeAgain.setOnClickListener(this);
        if (vm !=null) {
            // Picks the header's level badge; the share card's badge is set separately through
            // showLevel(true).
            showLevel(false);
        }
        mPageNum = 1;
        loadChallengeTranscript();
    }


    private ItemTmChallengeResultHeaderViewBinding getHeadView() {
        ItemTmChallengeResultHeaderViewBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_tm_challenge_result_header_view, binding.recycleViewTranscript, false);
        if (vm != null) {
            viewBinding.setVm(vm);
        }
        return viewBinding;
    }

    private void loadChallengeTranscript() {
        // Requests pages of 5. The end-of-list test in onNext compares against the same 5, so the
        // two numbers must change together.
        AppRepository.getThoughtMoveRepository().getThoughtMoveChallengeTranscript(sectionId, mPageNum, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<TMoveChallengeTranscriptVo>() {
                    @Override
                    public void onNext(TMoveChallengeTranscriptVo tMoveChallengeTranscriptVo) {
                        LogUtils.loge("获取思维挪移挑战成绩单：" + tMoveChallengeTranscriptVo);
                        transcriptItemVos = tMoveChallengeTranscriptVo.getList();
                        // An empty first page shows the empty layout and returns without marking
                        // load-more finished. An empty later page falls through to loadMoreEnd
                        // instead.
                        if (transcriptItemVos != null && transcriptItemVos.size() == 0 && mPageNum == 1) {
                            setPageEmpty();
                            return;
                        }
                        //数据处理
                        if (transcriptItemVos == null || transcriptItemVos.size() < 5) {
                            //最后一页
                            adapter.loadMoreEnd();
                        } else {
                            //完成单页请求
                            adapter.loadMoreComplete();
                        }
                        //加载数据
                        if (transcriptItemVos != null) {
                            // A null list is not added, so mPageNum stays the same and the same
                            // page is requested again.
                            addData(transcriptItemVos);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        // Shows the error layout, which only appears when the list has no rows,
                        // and marks the pending load-more as failed so it can be retried.
                        setPageError();
                        adapter.loadMoreFail();
                        LogUtils.loge("思维挪移挑战成绩单请求失败");
                    }
                });
    }


    /**
     * 添加数据到适配器中
     */
    private void addData(List<TMoveChallengeTranscriptItemVo> courseItemVos) {
        // Page 1 replaces the adapter data and later pages are appended. For example, a first page
        // of 5 rows moves mPageNum to 2, so the next load-more asks for page 2.
        if (mPageNum == 1) {
            adapter.setNewData(ThoughMoveTranscriptVm.transform(courseItemVos));
        } else {
            adapter.addData(ThoughMoveTranscriptVm.transform(courseItemVos));
        }
        mPageNum++;
    }

    /**
     * When isAll is true, the share card's badge is set; when false, the header's badge is set.
     * Levels 1 to 4 each map to a pair of drawables, and any other level leaves the image
     * unchanged.
     */
    private void showLevel(boolean isAll) {
        switch (vm.model.get().getLevel()) {
            case 1://完美
                if (isAll) {
                    binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_challege_share_perfect);
                } else {
                    headerViewBinding.ivResultLevel.setImageResource(R.drawable.ic_have_bg_perfect);
                }
                break;
            case 2://非常好
                if (isAll) {
                    binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_challege_share_great);
                } else {
                    headerViewBinding.ivResultLevel.setImageResource(R.drawable.ic_have_bg_great);
                }
                break;
            case 3://再接再励
                if (isAll) {
                    binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_challege_share_good);
                } else {
                    headerViewBinding.ivResultLevel.setImageResource(R.drawable.ic_have_bg_good);
                }
                break;
            case 4://再接再励
                if (isAll) {
                    binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_challege_share_retry);
                } else {
                    headerViewBinding.ivResultLevel.setImageResource(R.drawable.ic_have_bg_retry);
                }
                break;
        }
    }

    @Override
    public void onClick(@NotNull View v) {
        // tv_challenge_again is the header's button, whose listener is set in initAdapter.
        switch (v.getId()) {
            case R.id.tv_finish:
                onBackPressed();
                break;
            case R.id.tv_challenge_again:
                confirmDialog();
                break;
            case R.id.tv_share:
                // Captures the share card view as a bitmap, saves it, and hands the saved file
                // path to StudyShareActivity under "filePath".
                String filePath = BitmapUtils.saveBitmap(this, ScreenCaptureUtils.getViewBp(binding.layoutShare.layoutShare));
                Intent intent = new Intent(this, StudyShareActivity.class);
                intent.putExtra("filePath", filePath);
                startActivity(intent);
                break;
        }
    }

    private void setShareContent() {
        // When learnDay is 0, user info is reloaded from the cache before courseId is read for the
        // course title.
        if (UserInfo.learnDay == 0) {
            UserInfo.parseUserInfoFromChache();
        }
        binding.layoutShare.tvCourseTitle.setText("我正在参加《" + CourseNameType.getCourseTitle(UserInfo.courseId) + "》课程");
        binding.layoutShare.tvChallegeTitle.setText("思维挪移挑战成功");
        if (vm != null) {
            showLevel(true);
            binding.layoutShare.tvChallengeTime.setText(vm.model.get().getUseTime());
            // The accuracy is rounded to a whole number with a percent sign, so 87.6 is shown as
            // "88%".
            binding.layoutShare.tvAccuracyValue.setText(String.format(Locale.getDefault(), "%.0f%%", vm.model.get().getAccuracy()));
            // The syntax score is shown as a gain, so 12 appears as "+12".
            binding.layoutShare.tvAbilityValue.setText("+" + vm.model.get().getSyntax());
        }
    }


    private void loadShareImg(long shareImgId){
        // A URL cached under "shareimg_url" is shown at once as a blurred background and as a
        // rectangle image, before the network reply arrives.
        String imgUrlCache = PreferenceManager.getDefaultSharedPreferences(this).getString("shareimg_url", "");
        if (!TextUtils.isEmpty(imgUrlCache)){
            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg,getResources().getDrawable(R.drawable.share_default),imgUrlCache);
            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg,getResources().getDrawable(R.drawable.share_default),imgUrlCache);
        }
        // The share image is always requested, whether or not a cached URL was shown.
        AppRepository.getHomeIndexRepository().getShareImage(shareImgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetRespObserver<ShareVo>() {
            @Override
            public void onNext(ShareVo bean) {
                // The returned id and path are stored in UserInfo and in preferences, ready for
                // the next screen that loads a share image.
                UserInfo.shareImgId = bean.getId();
                PreferenceManager.getDefaultSharedPreferences(ThoughtMoveChallengeResultActivity.this).edit().putString("shareimg_url", bean.getPath()).apply();
                // Without a cached URL, the fresh image goes straight into both views. Otherwise
                // the views keep the cached image, and Glide's submit only downloads the new one
                // into its cache for later use.
                if (TextUtils.isEmpty(imgUrlCache)) {
                    ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg,getResources().getDrawable(R.drawable.share_default),bean.getPath());
                    ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg,getResources().getDrawable(R.drawable.share_default),bean.getPath());
                } else {
                    Glide.with(ThoughtMoveChallengeResultActivity.this).load(bean.getPath()).submit();
                }
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Shows a ShareResultDialog with the bitmap alongside the Umeng share panel, and cancels that
     * dialog when the panel reports it was cancelled.
     */
    public void showShareDialog(Context context, Bitmap bitmap) {
        final ShareResultDialog shareResultDialog = new ShareResultDialog(context, bitmap);
        UmengSdkUtils.getInstance().shareShow(this,"思维挪移挑战结果",bitmap);
        UmengSdkUtils.getInstance().setOnShareListener(new UmengSdkUtils.OnShareListener() {
            @Override
            public void onCancelDialog() {
                shareResultDialog.cancel();
            }
        });
        shareResultDialog.show();
    }

    private void initToolbar() {
        binding.toolbarThoughtMoveChallenge.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarThoughtMoveChallenge);
        // The navigation icon is kept but the default title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbarThoughtMoveChallenge.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //获取思维挪移挑战的数据
    private void loadThoughtMoveChallengeData() {
        // The loading dialog is closed on both success and error, so it cannot stay on screen
        // after the request ends.
        DialogUtils.showLoadingDialog(this, "正在加载");
        AppRepository.getThoughtMoveRepository().getThoughtMoveChallengeDetail(sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ThoughtMoveChallengeVo>() {
                    @Override
                    public void onNext(ThoughtMoveChallengeVo thoughtMoveChallengeVo) {
                        DialogUtils.closeLoadingDialog();
                        // On success, this screen is finished after starting
                        // ThoughtMoveChallengeActivity, so going back does not return to the old
                        // result.
                        if (thoughtMoveChallengeVo != null) {
                            Intent intent = new Intent(ThoughtMoveChallengeResultActivity.this, ThoughtMoveChallengeActivity.class);
                            intent.putExtra("thoughtMoveChallenge", thoughtMoveChallengeVo);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToastMsg("思维挪移挑战数据未获取到数据");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        LogUtils.loge("思维挪移挑战数据请求失败");
                    }
                });
    }

    //数据缺省页显示
    private void setPageError() {
        // Null check because emptyLayout exists only after initAdapter has run.
        if (emptyLayout != null) {
            emptyLayout.setErrorStatus();
        }
    }

    //数据为空的页面显示
    private void setPageEmpty() {
        // Same guard as setPageError. The callers reach it only after initAdapter, but the check
        // keeps it from failing if it is called earlier.
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void confirmDialog() {
        // The three strings are the message, the confirm text and the cancel text.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, getResources().getString(R.string.confirm_today_two_challenge), getResources().getString(R.string.confirm_continue_challenge), getResources().getString(R.string.confirm_think));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                loadThoughtMoveChallengeData();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }

}
