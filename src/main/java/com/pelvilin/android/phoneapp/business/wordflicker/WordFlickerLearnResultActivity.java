/*
 * Shows the result of a finished flicker-word section and builds a shareable card from it. The
 * intent supplies the result bean and sectionId. initView fills the result views and the share
 * card from the bean, then loads the card's background from a cached URL and from the server. The
 * share button renders that card to a file and opens StudyShareActivity with its path.
 */
package com.pelvilin.android.phoneapp.business.wordflicker;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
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
import com.pelvilin.android.phoneapp.databinding.ActivityWordFlickerLearnResultBinding;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlickerCommitLearnResultBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ScreenCaptureUtils;
import com.pelvilin.android.phoneapp.utils.ScrollNumberAnim;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * 单词频闪学习结果：本节单词全部学完（最后一批提交）后由 PreviewTodayWordsActivity 打开，
 * 显示这一节的学习结果，可以分享。
 */
public class WordFlickerLearnResultActivity extends BaseActivity {

    private ActivityWordFlickerLearnResultBinding binding;
    private WordFlickerCommitLearnResultBean wordFlickerCommitLearnResultBean;
    /**
     * In this class it is only logged.
     */
    private int sectionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 全透明状态栏
        setTranslucentStatus();
        // The result is read before super.onCreate, so initView finds it.
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    //获取intent信息
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The preview puts sectionId as an int.
            sectionId = intent.getIntExtra("sectionId", 0);
            // May be null; initView checks it before filling any views.
            wordFlickerCommitLearnResultBean = (WordFlickerCommitLearnResultBean) intent.getSerializableExtra("wordFlickerCommitLearnResultBean");
            LogUtils.logMe("WordFlickerLearnResultActivity  sectionId:" + sectionId + "  wordFlickerCommitLearnResultBean:" + wordFlickerCommitLearnResultBean);
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_word_flicker_learn_result);
    }

    @Override
    protected void initView() {
        initToolbar();
        // Without a result the page shows its empty views; the share background still loads.
        if (wordFlickerCommitLearnResultBean != null) {
            fillData2View(wordFlickerCommitLearnResultBean);
            setShareContent(wordFlickerCommitLearnResultBean);
        }
        // Runs even without a result, using the shared UserInfo.shareImgId.
        loadShareImg(UserInfo.shareImgId);
    }

    private void initToolbar() {
        binding.toolbarWordFlickerLearnResult.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarWordFlickerLearnResult);
        // The toolbar was just set as the action bar, so the title text is hidden in favour of the
        // page's own views.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbarWordFlickerLearnResult.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon acts like the system back key.
                onBackPressed();
            }
        });
    }

    //填充学习结果
    private void fillData2View(WordFlickerCommitLearnResultBean bean) {
        // All bean values come as untyped objects and are converted through NumConvertUtils.
        int wordNum = NumConvertUtils.getIntValueFromObj(bean.getWordNum());
        int graspedNum = NumConvertUtils.getIntValueFromObj(bean.getGraspedNum());
        int duration = NumConvertUtils.getIntValueFromObj(bean.getDuration());
        // Ability and vocabulary are floats, while the counts and duration are ints.
        float addAbility = NumConvertUtils.getFloatValueFromObj_float(bean.getAddAbility());
        float vocabulary = NumConvertUtils.getFloatValueFromObj_float(bean.getVocabulary());

        showLevel(NumConvertUtils.getIntValueFromObj(bean.getPointLevel()));
        // The word count and graspedNum below come from the same bean, so the two lines agree.
        binding.tvHasChallegedTimesFlickerLearnResult.setText("你已完成今日单词频闪学习，共学习" + wordNum + "个单词");
        // Duration is in seconds and is scaled to milliseconds for formatting, e.g. 75 → 00:01:15.
        binding.tvUsedTimeFlickerLearnResult.setText("用时" + DateUtil.formatBeijing(duration * 1000L, DateUtil.PATTERN_HMS));
        // The vocabulary size is shown as an int, so any fraction is dropped.
        binding.tvVocabularySizeFlickerLearnResult.setText("词汇量：" + NumConvertUtils.getIntValueFromObj(bean.getVocabularySize()));
        //词汇能力
        ScrollNumberAnim.startAnim(binding.tvValueFlickerLearnResult, addAbility, 1000L);
        //词汇能力得分率
        binding.progressBarFlickerLearnResult.setProgress((int) (vocabulary * 100f));
        binding.tvVocabularyFlickerLearnResult.setText("本次掌握 " + graspedNum + "/" + wordNum);
    }

    //显示级别
    private void showLevel(int levelGet) {
        LogUtils.logMe("单词频闪学习结果  showLevel() called with: levelGet = [" + levelGet + "]");
        // Levels 1 to 4 map to perfect, great, good and retry. Any other value leaves the image
        // empty.
        switch (levelGet) {
            case 1:
                binding.ivLevelFlickerLearn.setImageResource(R.drawable.ic_have_bg_perfect);
                break;
            case 2:
                binding.ivLevelFlickerLearn.setImageResource(R.drawable.ic_have_bg_great);
                break;
            case 3:
                binding.ivLevelFlickerLearn.setImageResource(R.drawable.ic_have_bg_good);
                break;
            case 4:
                binding.ivLevelFlickerLearn.setImageResource(R.drawable.ic_have_bg_retry);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the share card under the page that the share button captures.
     */
    private void setShareContent(WordFlickerCommitLearnResultBean bean) {
        // A learnDay of 0 is taken to mean the user info is not loaded yet, so it is read back
        // from the local cache first.
        if (UserInfo.learnDay == 0) {
            // Fills UserInfo from the cache, so the name, avatar and learnDay lines below have
            // values.
            UserInfo.parseUserInfoFromChache();
        }
        binding.layoutShare.tvUserName.setText(UserInfo.nickname);
        // The default head picture is passed in as the fallback for the avatar.
        ImageViewBindingAdapter.loadRoundImage(binding.layoutShare.ivUserHeader, getResources().getDrawable(R.drawable.bg_heard_default), UserInfo.avatar);
        binding.layoutShare.tvCourseTitle.setText("我正在参加《" + CourseNameType.getCourseTitle(UserInfo.courseId) + "》课程");
        binding.layoutShare.tvStudyTitle.setText("单词频闪学习完成");
        binding.layoutShare.tvStudyDayValue.setText(String.valueOf(UserInfo.learnDay));
        // Here the duration is formatted as seconds directly, while fillData2View scales it to
        // milliseconds for its own formatter.
        binding.layoutShare.tvStudyTimeValue.setText(DateUtil.formatSecondToTimeStr(NumConvertUtils.getLongValueFromObj(bean.getDuration())));
        binding.layoutShare.tvAbilityTitle.setText("词汇能力");
        binding.layoutShare.tvAbilityTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_ability_value), null, null, null);
        // A float is concatenated, e.g. an addAbility of 3 shows "+3.0".
        binding.layoutShare.tvAbilityValue.setText("+" + NumConvertUtils.getFloatValueFromObj_float(bean.getAddAbility()));
    }

    /**
     * 根据分享ID获取分享图片：缓存的图片先显示，再向服务器要当前的。
     */
    private void loadShareImg(long shareImgId) {
        // Holds the last path the server returned; empty on first use, and then only the server
        // answer fills the card.
        final String imgUrlCache = PreferenceManager.getDefaultSharedPreferences(this).getString("shareimg_url", "");
        if (!TextUtils.isEmpty(imgUrlCache)) {
            //设置模糊图片
            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
            //设置中心图片
            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
        }
        AppRepository.getHomeIndexRepository()
                .getShareImage(shareImgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ShareVo>() {
                    @Override
                    public void onNext(ShareVo vo) {
                        // The server's id replaces the requested one for the next page that asks.
                        UserInfo.shareImgId = vo.getId();
                        // Saved before drawing, so the next visit can show this image from the
                        // cache at once.
                        PreferenceManager.getDefaultSharedPreferences(WordFlickerLearnResultActivity.this).edit().putString("shareimg_url", vo.getPath()).apply();
                        // The fresh image is drawn only when nothing was cached. Otherwise it is
                        // just fetched into Glide's cache for the next visit.
                        if (TextUtils.isEmpty(imgUrlCache)) {
                            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), vo.getPath());
                            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), vo.getPath());
                        } else {
                            Glide.with(WordFlickerLearnResultActivity.this).load(vo.getPath()).submit();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // On failure the card keeps the cached image, if any, or the default
                        // drawable.
                        LogUtils.loge("获取分享图片失败  " + e.getMessage());
                    }
                });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_flicker_learn_result:
                // The share card is drawn to a bitmap and saved; only the file path is passed on.
                String shareImagePath = BitmapUtils.saveBitmap(this, ScreenCaptureUtils.getViewBp(binding.layoutShare.layoutShare));
                Intent intent = new Intent(this, StudyShareActivity.class);
                intent.putExtra("filePath", shareImagePath);
                startActivity(intent);
                break;
            case R.id.btn_finish_flicker_learn_result:
                // Leaves without sharing; nothing else is cleaned up.
                finish();
                break;
            default:
                break;
        }
    }
}
