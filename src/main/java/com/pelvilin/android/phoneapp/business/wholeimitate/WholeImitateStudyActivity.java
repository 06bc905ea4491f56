/*
 * Steps a learner through a list of imitation items, showing one fragment per item and collecting
 * each recorded result, then uploads a summary and shows a result and share card. Item data,
 * section id, cover image, title and total item count come from the launching intent. The index
 * `position` drives both fragment selection and the progress bar. Each fragment reports back
 * through one shared listener that stores results and enables the next button. Finishing the last
 * item or confirming an early exit both go through `calculateResult`, which posts the body and
 * then shows the result fragment or closes the screen.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.UserInfo;
import com.pelvilin.android.phoneapp.base.bindings.ImageViewBindingAdapter;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.BaseFragment;
import com.pelvilin.android.phoneapp.base.ui.widget.ConfirmDialog;
import com.pelvilin.android.phoneapp.base.ui.widget.ShareResultDialog;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.business.wholeimitate.impl.OnWholeImitateStudyListener;
import com.pelvilin.android.phoneapp.databinding.ActivityWholeImitateStudyBinding;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyBody;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyDetailVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyResultVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ScreenCaptureUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.pelvilin.android.phoneapp.utils.UmengSdkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * description: 全息模仿学习Activity
 * <p>
 * 全息模仿
 */
public class WholeImitateStudyActivity extends BaseActivity implements Presenter {

    /**
     * Layout binding; its next button, progress bar, frame and share card are all driven from
     * here.
     */
    private ActivityWholeImitateStudyBinding binding;
    /**
     * Items to study in order, as passed in the intent; stays null when the intent has no extras,
     * in which case no fragment is ever shown.
     */
    private List<WholeImitateStudyDetailVo> baseWholeImitates;
    /**
     * Index of the next item to show. It is advanced right after a fragment is started, so while
     * an item is on screen its index is position - 1.
     */
    private int position = 0;

    /**
     * Single listener handed to every item fragment; it receives recording results and
     * button-state changes.
     */
    private OnWholeImitateStudyListener onWholeImitateStudyListener;
    /**
     * Results reported by fragments, normally one per item position, in the order first reported.
     */
    private List<WholeImitateCallBackBean> wholeImitateCallBackBeans;
    /**
     * Gates the next button; false until the current item reports a recording or its fragment
     * signals the button may be used.
     */
    private boolean clickAble;
    /**
     * Becomes true only once the next button is pressed after the last item; it decides between a
     * full or partial upload and whether back closes directly.
     */
    private boolean isFinish; // 是否完成全息模仿学习了
    /**
     * Section id from the intent, sent with the upload and copied into the result.
     */
    private int sectionId;
    private long startTime;   // 全息模仿学习开始时间
    private long endTime;     // 全息模仿学习结束时间
    private String imageUrl;  // 视频播放窗口图片
    private String title = "全息模仿学习";
    /**
     * Total item count for the section. When non-zero, progress treats the received list as the
     * last items of that many, so earlier items count as done.
     */
    private int detailNum;
    /**
     * Item type codes read from each detail item; each selects one of the four fragment classes.
     */
    private static final int TYPE_SYMBOL = 1;
    private static final int TYPE_WORD = 2;
    private static final int TYPE_SYNTAX = 3;
    private static final int TYPE_SENTENCE = 4;


    /**
     * Extras are read before super.onCreate. When extras exist but carry no "title",
     * getStringExtra returns null and replaces the default title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus();
        if (getIntent().getExtras() != null) {
            baseWholeImitates = (List<WholeImitateStudyDetailVo>) getIntent().getSerializableExtra("wholeValues");
            sectionId = getIntent().getIntExtra("sectionId", 0);
            imageUrl = getIntent().getStringExtra("imageUrl");
            title = getIntent().getStringExtra("title");
            detailNum = getIntent().getIntExtra("detailNum", 0);
        }
        super.onCreate(savedInstanceState);

        // 开始实例化语音相关初始化类。
        SingSongUtils.getInstance().recordPermissionChecks(this);

        // Start of study time, later subtracted from the upload time to get the duration in
        // seconds.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void initBinding() {
        // Registers this activity as the layout's listener, so clicks bound in the layout reach
        // onClick below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_whole_imitate_study);
        binding.setListener(this);
    }

    @Override
    protected void initView() {

        // Order matters: the listener must exist before the first fragment is created, and the
        // result list must exist before that fragment can report back.
        initToolbar();
        initListener();
        initData();
        initProgressBar();
        startFirstFragment();
        initShareLayout();
        // Loads the share card background using the image id kept in UserInfo.
        loadShareImg(UserInfo.shareImgId);

    }

    private void initShareLayout() {
        binding.layoutShare.tvAbilityTitle.setText(getResources().getString(R.string.txt_voice_title));
        binding.layoutShare.tvAbilityTitle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_share_voice_value), null, null, null);

    }

    /**
     * Only the first permission in the result is checked. Granting audio moves on to the storage
     * check, and granting storage initialises the speech engine. Denying audio only shows a toast,
     * while denying storage closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        String permission = permissions[0];
        int permission_code = grantResults[0];
        // An empty or null permission name ends handling with no toast.
        if ("".equals(permission) || permission == null) {
            return;
        }

        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                if (permission_code == PackageManager.PERMISSION_GRANTED) {
                    SingSongUtils.getInstance().sdCardPermissionChecks();
                } else {
                    Toast.makeText(this, "录音权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;

            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                if (permission_code == PackageManager.PERMISSION_GRANTED) {
                    SingSongUtils.getInstance().initSingEnge(this);
                } else {
                    Toast.makeText(this, "SD卡权限申请失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                break;
        }

    }

    private void startFirstFragment() {
        // Nothing is shown for a null or empty list, and the next button stays disabled because
        // clickAble starts false.
        if (baseWholeImitates != null && baseWholeImitates.size() > 0) {
            startReplaceFragment();
        }
    }

    /**
     * 进度条初始化
     */
    private void initProgressBar() {
        // Sets the starting progress. With detailNum 0 and 4 items it is 1/4 → 25. With detailNum
        // 10 and 4 items, current = 10 - 4 + 1 = 7 → 70. startReplaceFragment then sets the same
        // value after showing the first item.
        if (baseWholeImitates != null && baseWholeImitates.size() > 0) {
            int value;
            if (detailNum == 0) {
                value = (int) (1d / baseWholeImitates.size() * 100);
            } else {
                int current = detailNum - baseWholeImitates.size() + 1;
                value = (int) (((double) current / detailNum) * 100);
            }
            binding.progressBarWholeImitate.setProgress(value);
        }

    }

    private void initData() {
        wholeImitateCallBackBeans = new ArrayList<>();

    }

    private void initListener() {
        onWholeImitateStudyListener = new OnWholeImitateStudyListener() {
            @Override
            public void onBackBean(WholeImitateCallBackBean callBackBean) {
                LogUtils.loge("全息模仿学习结果：" + callBackBean);
                // A non-empty audio URL enables the next button. A result whose position is not
                // yet stored is appended; otherwise it overwrites the slot at position - 1, the
                // item now on screen, and the size check keeps that index inside the list.
                if (callBackBean != null) {
                    if (!TextUtils.isEmpty(callBackBean.getAudioUrl())) {
                        setButtonStyle(true);
                    }
                    if (!queryIsAdded(callBackBean)) {
                        wholeImitateCallBackBeans.add(callBackBean);
                    } else {
                        if (position <= wholeImitateCallBackBeans.size()) {
                            wholeImitateCallBackBeans.set(position - 1, callBackBean);
                        }
                    }
                }
            }

            @Override
            public void btnStateChange(boolean btnState) {
                // The fragment's flag is inverted: true disables the next button and false enables
                // it.
                setButtonStyle(!btnState);
            }
        };
        binding.btnNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the last item the button reads as finish, and a press here with position
                // equal to the list size takes the upload path in startReplaceFragment.
                if (clickAble) {
                    startReplaceFragment();
                } else {
                    ToastUtil.showToastMsg("还没有录音哦");
                }
            }
        });
    }

    /**
     * Stores the enabled state and shows it only through text colour; the button stays clickable
     * and the click handler checks clickAble.
     */
    private void setButtonStyle(boolean state) {
        clickAble = state;
        if (clickAble) {
            binding.btnNextPage.setTextColor(getResources().getColor(R.color.color_66));
        } else {
            binding.btnNextPage.setTextColor(getResources().getColor(R.color.color_99));
        }
    }

    /**
     * 跳转页面
     */
    private void startReplaceFragment() {
        // While items remain, the next item's fragment is shown. Once position has passed the last
        // item, this call marks the study finished and uploads every stored result.
        if (position < baseWholeImitates.size()) {
            isFinish = false;
            BaseFragment fragment = null;
            // An unknown type code creates no fragment, so the previous fragment and button state
            // stay as they were, yet position still advances.
            switch (baseWholeImitates.get(position).getType()) {
                case TYPE_SYMBOL:
                    fragment = WholeImitateSoundmarkFragment.newInstance(setVideoImage(baseWholeImitates.get(position), TYPE_SYMBOL), position);
                    ((WholeImitateSoundmarkFragment) fragment).setWholeImitateSoundmarkListener(onWholeImitateStudyListener);
                    break;
                case TYPE_WORD:
                    fragment = WholeImitateWordFragment.newInstance(setVideoImage(baseWholeImitates.get(position), TYPE_WORD), position);
                    ((WholeImitateWordFragment) fragment).setWholeImitateWordListener(onWholeImitateStudyListener);
                    break;
                case TYPE_SYNTAX:
                    fragment = WholeImitateSyntaxFragment.newInstance(setVideoImage(baseWholeImitates.get(position), TYPE_SYNTAX), position);
                    ((WholeImitateSyntaxFragment) fragment).setWholeImitateSyntaxListener(onWholeImitateStudyListener);
                    break;
                case TYPE_SENTENCE:
                    fragment = WholeImitateSentenceFragment.newInstance(setVideoImage(baseWholeImitates.get(position), TYPE_SENTENCE), position);
                    ((WholeImitateSentenceFragment) fragment).setWholeImitateSentenceListener(onWholeImitateStudyListener);
                    break;
                default:
                    break;

            }
            if (fragment != null) {
                // Each new item starts with the next button disabled until it reports a recording.
                setButtonStyle(false);
                // replace swaps out the previous item's fragment in the shared frame; the
                // transaction is not added to the back stack.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();

            }
            // On the last item the button text switches to the finish label before position is
            // advanced.
            if (position == baseWholeImitates.size() - 1) {
                binding.btnNextPage.setText(getResources().getString(R.string.study_finish));
            }
            position++;
            int value;
            // Progress after showing item position. With detailNum 0 and 4 items, the second call
            // gives 2/4 → 50. With detailNum 10, current = 10 - 4 + 2 = 8 → 80.
            if (detailNum == 0) {
                value = (int) (((double) position / baseWholeImitates.size()) * 100);
            } else {
                int current = detailNum - baseWholeImitates.size() + position;
                value = (int) (((double) current / detailNum) * 100);
            }
            binding.progressBarWholeImitate.setProgress(value);
        } else {
            isFinish = true;
            calculateResult(isFinish);
        }

    }

    /**
     * Writes the intent's cover image URL into the matching sub-object of the item and returns the
     * same item; nothing changes when the URL is empty or that sub-object is null.
     */
    private WholeImitateStudyDetailVo setVideoImage(WholeImitateStudyDetailVo wholeImitateStudyDetailVo, int type) {
        if (!TextUtils.isEmpty(imageUrl)) {
            switch (type) {
                case TYPE_SYMBOL:
                    if (wholeImitateStudyDetailVo.getPhoneticSymbol() != null) {
                        wholeImitateStudyDetailVo.getPhoneticSymbol().setImage(imageUrl);
                    }

                    break;
                case TYPE_WORD:
                    if (wholeImitateStudyDetailVo.getWord() != null) {
                        wholeImitateStudyDetailVo.getWord().setImage(imageUrl);
                    }
                    break;
                case TYPE_SYNTAX:
                    if (wholeImitateStudyDetailVo.getSyntax() != null) {
                        wholeImitateStudyDetailVo.getSyntax().setImage(imageUrl);
                    }
                    break;
                case TYPE_SENTENCE:
                    if (wholeImitateStudyDetailVo.getSentence() != null) {
                        wholeImitateStudyDetailVo.getSentence().setImage(imageUrl);
                    }
                    break;
                default:
                    break;
            }
        }
        return wholeImitateStudyDetailVo;
    }

    /**
     * 完成结果提交
     */
    private void calculateResult(boolean isFinish) {
        StringBuilder stringBuilder = new StringBuilder();
        int recordTime = 0;
        double totalScore = 0;
        WholeImitateStudyBody commitWholeImitateBody = new WholeImitateStudyBody();
        if (wholeImitateCallBackBeans != null && wholeImitateCallBackBeans.size() > 0) {
            // The progress id is taken from the most recently stored result. With no results the
            // body keeps its default progress id, an empty record string and a score of 0.
            int lastNum = wholeImitateCallBackBeans.size() - 1;
            int progressId = wholeImitateCallBackBeans.get(lastNum).getProgressId();
            commitWholeImitateBody.setProgressId(progressId);
            for (int i = 0; i < wholeImitateCallBackBeans.size(); i++) {
                if (isFinish) {
                    WholeImitateCallBackBean wholeImitateCallBackBean = wholeImitateCallBackBeans.get(i);
                    // Audio URLs are joined with ";" separators, for example "u1;u2" for two
                    // results, and the leading separator is never written.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(";");
                    }
                    recordTime += wholeImitateCallBackBean.getRecordDuration();
                    // A null overall score counts as 0; any other value is parsed as a double and
                    // added to the total.
                    double score = Double.parseDouble(wholeImitateCallBackBean.getOverall() != null ? wholeImitateCallBackBean.getOverall() : "0");
                    totalScore = totalScore + score;
                    stringBuilder.append(wholeImitateCallBackBean.getAudioUrl());
                } else {
                    if (i != wholeImitateCallBackBeans.size() - 1) {
                        WholeImitateCallBackBean wholeImitateCallBackBean = wholeImitateCallBackBeans.get(i);
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(";");
                        }
                        recordTime += wholeImitateCallBackBean.getRecordDuration();
                        double score = Double.parseDouble(wholeImitateCallBackBean.getOverall() != null ? wholeImitateCallBackBean.getOverall() : "0");
                        totalScore = totalScore + score;
                        stringBuilder.append(wholeImitateCallBackBean.getAudioUrl());
                    }
                }
            }
        }
        endTime = System.currentTimeMillis();
        // The cast to int applies to the millisecond difference before dividing, so 95,400 ms
        // elapsed gives 95 seconds.
        commitWholeImitateBody.setDuration((int) (endTime - startTime) / 1000);
        commitWholeImitateBody.setRecordDuration(recordTime);
        commitWholeImitateBody.setScore(totalScore);
        commitWholeImitateBody.setRecord(stringBuilder.toString());
        commitWholeImitateBody.setFinish(isFinish);
        commitWholeImitateBody.setSectionId(sectionId);
        // 数据上传
        DialogUtils.showLoadingDialog(this, "全息模仿学习数据上传中...");
        AppRepository.getWholeImitateRepository().commitWholeImitateResult(commitWholeImitateBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ResponseResultVo>() {
                    @Override
                    public void onNext(ResponseResultVo data) {

                        DialogUtils.closeLoadingDialog();
                        if (isFinish) {
                            WholeImitateStudyResultVo resultVo = new WholeImitateStudyResultVo();
                            // 时长格式化
                            resultVo.setUserTime(DateUtil.formatSecondToTimeStr((long) data.getDuration()));
                            resultVo.setSectionId(sectionId);
                            resultVo.setTitle(title);
                            // 将新增能力值返回
                            resultVo.setValue(data.getAddAbility() != null ? (double) data.getAddAbility() : 0d);
                            // The returned voice value is scaled by 100 before conversion to an
                            // int progress, and a null value gives 0.
                            resultVo.setProgress(data.getVoice() != null ? DisplayUtil.getInt((double) data.getVoice() * 100) : 0);
                            WholeImitateStudyResultFragment fragment = WholeImitateStudyResultFragment.newInstance(resultVo);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            // commitAllowingStateLoss lets this asynchronous callback replace the
                            // fragment even if the activity state has already been saved.
                            transaction.replace(R.id.frame_layout, fragment).commitAllowingStateLoss();
                            // Once the result is shown, the finish row replaces the next button
                            // and progress bar.
                            binding.llFinish.setVisibility(View.VISIBLE);
                            binding.btnNextPage.setVisibility(View.GONE);
                            binding.progressBarWholeImitate.setVisibility(View.GONE);
                            setShareContent(resultVo);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        super.onError(t);
                        DialogUtils.closeLoadingDialog();
                        // A failed upload also closes the screen, so a finished run shows no
                        // result fragment in that case.
                        finish();
                    }
                });

    }


    // 显示分享结果数据
    private void setShareContent(WholeImitateStudyResultVo wholeImitateStudyResultVo) {
        // A learn-day count of 0 is taken to mean UserInfo is not loaded, so it is first filled
        // from the cache.
        if (UserInfo.learnDay == 0) {
            UserInfo.parseUserInfoFromChache();
        }
        binding.layoutShare.tvUserName.setText(UserInfo.nickname);
        ImageViewBindingAdapter.loadRoundImage(binding.layoutShare.ivUserHeader, getResources().getDrawable(R.drawable.bg_heard_default), UserInfo.avatar);
        binding.layoutShare.tvCourseTitle.setText("我正在参加《" + CourseNameType.getCourseTitle(UserInfo.courseId) + "》课程");
        binding.layoutShare.tvStudyTitle.setText("全息模仿学习完成");
        binding.layoutShare.tvStudyDayValue.setText(String.valueOf(UserInfo.learnDay));
        binding.layoutShare.tvStudyTimeValue.setText(wholeImitateStudyResultVo.getUserTime());
        binding.layoutShare.tvAbilityValue.setText("+" + wholeImitateStudyResultVo.getValue());

    }

    /**
     * Shows the cached share background at once, then fetches the current one for the given id and
     * stores its id and path for later runs.
     */
    private void loadShareImg(long id) {
        // 从缓存中获取分享背景图片链接：
        String imgUrlCache = PreferenceManager.getDefaultSharedPreferences(this).getString("shareimg_url", "");
        if (!TextUtils.isEmpty(imgUrlCache)) {
            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
            // 加载带圆角的正方形图片
            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), imgUrlCache);
        }
        AppRepository.getHomeIndexRepository().getShareImage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ShareVo>(){
                    @Override
                    public void onNext(ShareVo data) {
                        UserInfo.shareImgId = data.getId();
                        PreferenceManager.getDefaultSharedPreferences(WholeImitateStudyActivity.this).edit().putString("shareimg_url", data.getPath()).apply();
                        // Without a cached URL the fetched image is displayed now; otherwise the
                        // cached image stays on screen and the new one is only fetched through
                        // Glide.
                        if (TextUtils.isEmpty(imgUrlCache)) {
                            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, WholeImitateStudyActivity.this.getResources().getDrawable(R.drawable.share_default), data.getPath());
                            // 加载带圆角的正方形图片
                            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, WholeImitateStudyActivity.this.getResources().getDrawable(R.drawable.share_default), data.getPath());

                        } else {
                            // 缓存中已有背景时，预先下载本次背景以备更新之用
                            Glide.with(WholeImitateStudyActivity.this).load(data.getPath()).submit();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable t) {
                        super.onError(t);
                    }
                });

    }


    /**
     * Linear scan comparing item positions; it returns true when any stored result has the same
     * position as the new one.
     */
    public boolean queryIsAdded(WholeImitateCallBackBean wholeImitateCallBackBean) {
        for (WholeImitateCallBackBean wholeImitateCallBack : wholeImitateCallBackBeans) {
            if (wholeImitateCallBackBean.getPosition() == wholeImitateCallBack.getPosition()) {
                return true;
            }

        }
        return false;
    }


    /**
     * 返回按钮
     */
    private void initToolbar() {
        binding.toolbarWholeImitate.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarWholeImitate);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarListener();
    }

    private void toolbarListener() {
        binding.toolbarWholeImitate.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WholeImitateStudyActivity.this.onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Before the study is finished, back opens a confirm dialog instead of closing the screen.
        if (isFinish) {
            super.onBackPressed();
        } else {
            confirmDialog();
        }

    }

    /**
     * Confirming uploads a partial result, because isFinish is still false, and the screen closes
     * when the upload succeeds or fails. Cancelling only dismisses the dialog.
     */
    public void confirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this,
                getResources().getString(R.string.confirm_back_title), getResources().getString(R.string.confirm_back), getResources().getString(R.string.continue_study));
        confirmDialog.show();
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                calculateResult(isFinish);
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is torn down.
        SingSongUtils.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(@NotNull View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_share:
                String sharePath = BitmapUtils.saveBitmap(this, ScreenCaptureUtils.getViewBp(binding.layoutShare.layoutShare));
                Intent intent = new Intent(this, StudyShareActivity.class);
                intent.putExtra("filePath", sharePath);
                startActivity(intent);
                break;
        }
    }

    /**
     * 分享
     *
     * @param context
     * @param bitmap
     */
    public void showShareDialog(Context context, Bitmap bitmap) {
        // Shows the share panel through the Umeng helper and a result dialog for the bitmap;
        // cancelling the share closes the dialog.
        ShareResultDialog shareResultDialog = new ShareResultDialog(context, bitmap);
        UmengSdkUtils.getInstance().shareShow(WholeImitateStudyActivity.this, "全息模仿学习结果", bitmap);
        UmengSdkUtils.getInstance().setOnShareListener(new UmengSdkUtils.OnShareListener() {
            @Override
            public void onCancelDialog() {
                shareResultDialog.cancel();
            }
        });
        shareResultDialog.show();


    }


}
