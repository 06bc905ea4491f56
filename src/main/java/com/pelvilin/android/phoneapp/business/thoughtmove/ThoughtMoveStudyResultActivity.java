/*
 * Shows the outcome of a finished thought-move study session and builds a shareable summary card.
 * initData copies the result and title from the launching intent into fields and derives the
 * display numbers before super.onCreate runs. initView then fills the result panel and the share
 * layout from those fields and from the static UserInfo. The share background is shown first from
 * a URL cached in default SharedPreferences, then refreshed from the network, which also updates
 * that cache and UserInfo.shareImgId. Tapping share renders the share layout to an image file and
 * passes its path to StudyShareActivity.
 */
package com.pelvilin.android.phoneapp.business.thoughtmove;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.ShareResultDialog;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityThoughtMoveResultBinding;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.ScreenCaptureUtils;
import com.pelvilin.android.phoneapp.utils.ScrollNumberAnim;
import com.pelvilin.android.phoneapp.utils.UmengSdkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThoughtMoveStudyResultActivity extends BaseActivity implements Presenter {
    /**
     * Percentage for the progress bar, derived from the result's syntax score; it stays 0 when the
     * score is absent.
     */
    private int progressValue = 0;
    /**
     * Ability gain shown by the counting animation and on the share card; it stays 0 when the
     * result has none.
     */
    private double abilityV = 0;
    /**
     * Passed to DateUtil.formatSecondToTimeStr for both the result panel and the share card.
     */
    private int duration;
    private String title;
    private ResponseResultVo responseResultVo;
    private ActivityThoughtMoveResultBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setTranslucentStatus();
        initData();
        // The fields are filled before super.onCreate, so any setup it starts already sees the
        // intent data.
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing "result" key yields null here, which leaves every derived field at its
            // default.
            responseResultVo = (ResponseResultVo) getIntent().getExtras().get("result");
            title = getIntent().getExtras().getString("title");
            if (null != responseResultVo) {
                if (responseResultVo.getAddAbility() != null) {
                    abilityV = responseResultVo.getAddAbility();
                }
                if (responseResultVo.getSyntax() != null) {
                    // The syntax score is scaled to a percentage, so 0.85 gives about 85 once
                    // DisplayUtil.getInt turns it into an int.
                    progressValue = DisplayUtil.getInt(responseResultVo.getSyntax() * 100);

                }
                duration = responseResultVo.getDuration();
            }
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thought_move_result);
        binding.setListener(this);
    }

    @Override
    protected void initView() {
        initToolbar();
        startAnim();
        setShareContent();
        // The stored UserInfo.shareImgId selects the image to request, and the response overwrites
        // it.
        loadShareImg(UserInfo.shareImgId);
    }

    private void loadShareImg(final long imgId) {
        // A cached URL is shown at once so the card has a background before the request returns;
        // an empty string means nothing has been cached yet.
        final String imgUrlCache = PreferenceManager.getDefaultSharedPreferences(this).getString("shareimg_url", "");
        if (!TextUtils.isEmpty(imgUrlCache)) {
            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
        }
        AppRepository.getHomeIndexRepository().getShareImage(imgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ShareVo>() {
                    @Override
                    public void onNext(ShareVo value) {
                        // The returned id and path replace the stored ones, so the next result
                        // screen starts from this image.
                        UserInfo.shareImgId = value.getId();
                        PreferenceManager.getDefaultSharedPreferences(ThoughtMoveStudyResultActivity.this)
                                .edit().putString("shareimg_url", value.getPath()).apply();
                        // The views are reloaded only when nothing was cached. Otherwise submit()
                        // just fetches the new image into Glide's cache, and it appears on a later
                        // visit once the cached URL points to it.
                        if (TextUtils.isEmpty(imgUrlCache)) {
                            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), value.getPath());
                            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), value.getPath());
                        } else {
                            Glide.with(ThoughtMoveStudyResultActivity.this).load(value.getPath()).submit();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void setShareContent() {
        // A learnDay of 0 is taken to mean UserInfo is not loaded in memory, so it is refreshed
        // from the local cache before the card is filled.
        if (UserInfo.learnDay == 0) {
            UserInfo.parseUserInfoFromChache();
        }
        binding.layoutShare.tvUserName.setText(UserInfo.nickname);
        ImageViewBindingAdapter.loadRoundImage(binding.layoutShare.ivUserHeader, getResources().getDrawable(R.drawable.bg_heard_default), UserInfo.avatar);

        binding.layoutShare.tvCourseTitle.setText("我正在参加《" + CourseNameType.getCourseTitle(UserInfo.courseId) + "》课程");
        binding.layoutShare.tvStudyTitle.setText("思维挪移学习完成");
        binding.layoutShare.tvStudyDayValue.setText(String.valueOf(UserInfo.learnDay));
        binding.layoutShare.tvStudyTimeValue.setText(DateUtil.formatSecondToTimeStr(duration));
        // This is plain double concatenation, so an ability gain of 2 shows as "+2.0".
        binding.layoutShare.tvAbilityValue.setText("+" + abilityV);
    }

    private void startAnim() {
        String formatTime = DateUtil.formatSecondToTimeStr(duration);
        binding.tvDuration.setText("用时 " + formatTime);
        binding.tvTitle.setText("您已完成《" + title + "》的学习");
        binding.progressBarThoughtValue.setProgress(progressValue);
        // Counts tvThoughtValue up to the ability gain over 1000 ms.
        ScrollNumberAnim.startAnim(binding.tvThoughtValue, (float) abilityV, 1000L);

    }

    private void initToolbar() {
        binding.toolbarThoughtMoveResult.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarThoughtMoveResult);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbarThoughtMoveResult.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(@NotNull View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                onBackPressed();
                break;
            case R.id.tv_share:
                // Captures the share layout as drawn into a bitmap, saves it with BitmapUtils and
                // sends the returned path to the share screen.
                String filePath = BitmapUtils.saveBitmap(this, ScreenCaptureUtils.getViewBp(binding.layoutShare.layoutShare));
                Intent intent = new Intent(this, StudyShareActivity.class);
                intent.putExtra("filePath", filePath);
                startActivity(intent);
            default:
        }
    }

    /**
     * Shows a ShareResultDialog holding the bitmap together with the Umeng share panel; the
     * listener's onCancelDialog callback closes the dialog.
     */
    public void showShareDialog(Context cxt, final Bitmap bitmap) {
        final ShareResultDialog shareResultDialog = new ShareResultDialog(cxt, bitmap);
        final UmengSdkUtils sdkUtils = UmengSdkUtils.getInstance();
        sdkUtils.shareShow(ThoughtMoveStudyResultActivity.this, "思维挪移学习结果", bitmap);
        sdkUtils.setOnShareListener(new UmengSdkUtils.OnShareListener() {
            @Override
            public void onCancelDialog() {
                shareResultDialog.cancel();
            }

        });
        shareResultDialog.show();
    }
}
