/*
 * Shows the result of one finished whole-imitate session, passed in as an intent extra, and builds
 * a share card for it. onCreate reads the result, turns it into a view model, fills the share card
 * and animates the voice progress bar and number. It then loads the share background, showing any
 * cached URL at once while fetching a fresh one. The share click captures the card as a bitmap
 * file and opens StudyShareActivity with its path. The finish click closes the screen.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.business.wholeimitate.vm.WholeImitateStudyResultVm;
import com.pelvilin.android.phoneapp.databinding.ActivityWholeImitateSentenceResultNewBinding;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.ScreenCaptureUtils;
import com.pelvilin.android.phoneapp.utils.ScrollNumberAnim;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 成绩
 */

public class WholeImitateStudyNewResultActivity extends BaseActivity {
    private ActivityWholeImitateSentenceResultNewBinding mBinding;
    private WholeImitateStudyResultVm wholeImitateStudyResultVm;

    /**
     * Result read from the intent. It stays null when the extra is missing, and then only the
     * share image is loaded.
     */
    private WholeImitateStudyResultVo mVo;
    /**
     * Copied from the view model so that startAnim does not read the model again.
     */
    private int progressValue;
    private double voiceValue;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // The extra is read before super.onCreate, but it is only used after that call, once
        // mBinding exists.
        mVo = (WholeImitateStudyResultVo) getIntent().getSerializableExtra("WholeImitateStudyResultVo");
        super.onCreate(savedInstanceState);
        // mBinding is used right after super.onCreate, so this code relies on that call having run
        // initBinding.
        if (mVo != null) {
            setShareContent(mVo);
            wholeImitateStudyResultVm = WholeImitateStudyResultVm.transform(mVo);
            mBinding.setVm(wholeImitateStudyResultVm);
            progressValue = wholeImitateStudyResultVm.model.get().getProgress();
            voiceValue = wholeImitateStudyResultVm.model.get().getValue();
            startAnim();
        }
        loadShareImg(UserInfo.shareImgId);
    }

    @Override
    protected void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_whole_imitate_sentence_result_new);
        // Passing the activity as listener lets the layout call the public shareClick and
        // finshClick handlers.
        mBinding.setListener(this);
    }




    private void startAnim() {
        mBinding.progressBarVoiceValue.setProgress(progressValue);
        // The double is turned into a float through its decimal text, so 12.5 becomes "12.5" and
        // then 12.5f.
        ScrollNumberAnim.startAnim(mBinding.tvVoiceValue, Float.parseFloat(String.valueOf(voiceValue)), 1000);
    }

    @Override
    protected void initView() {
        initToolbar();
        initShareLayout();
    }

    private void initToolbar() {
        mBinding.toolbarWholeImitate.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(mBinding.toolbarWholeImitate);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBinding.toolbarWholeImitate.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void initShareLayout() {
        mBinding.layoutShare.tvAbilityTitle.setText(getResources().getString(R.string.txt_voice_title));
        mBinding.layoutShare.tvAbilityTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_share_voice_value), null, null, null);
    }

    private void setShareContent(WholeImitateStudyResultVo vo) {
        // A learnDay of 0 is taken to mean the user info has not been loaded yet, so it is parsed
        // from the cache first.
        if (UserInfo.learnDay == 0) {
            UserInfo.parseUserInfoFromChache();
        }
        mBinding.layoutShare.tvUserName.setText(UserInfo.nickname);
        ImageViewBindingAdapter.loadRoundImage(mBinding.layoutShare.ivUserHeader, getResources().getDrawable(R.drawable.bg_heard_default), UserInfo.avatar);
        mBinding.layoutShare.tvCourseTitle.setText("我正在参加《" + CourseNameType.getCourseTitle(UserInfo.courseId) + "》课程");
        mBinding.layoutShare.tvStudyTitle.setText("全息模仿学习完成");
        mBinding.layoutShare.tvStudyDayValue.setText(String.valueOf(UserInfo.learnDay));
        mBinding.layoutShare.tvStudyTimeValue.setText(vo.getUserTime());
        // The session value is shown with a leading plus sign, as a gain.
        mBinding.layoutShare.tvAbilityValue.setText("+" + vo.getValue());
    }


    private void loadShareImg(long shareImgId) {
        // Cache first: a URL stored by an earlier fetch is shown at once, before the network
        // answers.
        String imgUrlCache = PreferenceManager.getDefaultSharedPreferences(this).getString("shareimg_url", "");
        if (!TextUtils.isEmpty(imgUrlCache)) {
            ImageViewBindingAdapter.loadRectAndBlurImage(mBinding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
            ImageViewBindingAdapter.loadRectAngleImage(mBinding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
        }
        AppRepository.getHomeIndexRepository()
                .getShareImage(shareImgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ShareVo>() {
                    @Override
                    public void onNext(ShareVo vo) {
                        // The returned id and path replace the stored ones, so the next screen
                        // starts from this image.
                        UserInfo.shareImgId = vo.getId();
                        PreferenceManager.getDefaultSharedPreferences(WholeImitateStudyNewResultActivity.this).edit().putString("shareimg_url", vo.getPath()).apply();
                        // The views are only filled here when nothing was cached. Otherwise the
                        // screen keeps the cached image, and Glide's submit only downloads the new
                        // one for later use.
                        if (TextUtils.isEmpty(imgUrlCache)) {
                            ImageViewBindingAdapter.loadRectAndBlurImage(mBinding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), vo.getPath());
                            ImageViewBindingAdapter.loadRectAngleImage(mBinding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), vo.getPath());
                        } else {
                            Glide.with(WholeImitateStudyNewResultActivity.this).load(vo.getPath()).submit();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // Failures only go to the base observer, so the cached image or the
                        // default drawables stay in place.
                        super.onError(e);
                    }
                });
    }


    public void shareClick(View view) {
        // Captures the share layout as it is now on screen, including the user name, avatar and
        // values set in setShareContent, and saves it to a file.
        String filePath = BitmapUtils.saveBitmap(this, ScreenCaptureUtils.getViewBp(mBinding.layoutShare.layoutShare));
        Intent intent = new Intent(this, StudyShareActivity.class);
        // StudyShareActivity gets only the saved file's path, under the "filePath" key.
        intent.putExtra("filePath", filePath);
        startActivity(intent);
    }

    /**
     * Closes this screen only, with no result returned.
     */
    public void finshClick(View view) {
        finish();
    }
}
