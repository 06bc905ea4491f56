/*
 * Runs one practical-training session: it reads the question type, the training data, the section
 * and the part from the launching intent, waits on a start panel, then on each press of the next
 * button swaps in one question fragment for the next entry in questionList. Each fragment reports
 * its answer through a shared listener, which stores the result in voResults and unlocks the next
 * button by setting enable. When position passes the last question, type switches to 13 and the
 * elapsed time and all results are uploaded. A successful upload shows a transcript fragment and
 * fills a share card, and the share button saves that card as an image and passes its path on.
 * position, enable and type are the shared state that ties replaceFragment, onClick, the listener
 * and onBackPressed together.
 */
package com.pelvilin.android.phoneapp.business.actualtrain;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelvilin.android.phoneapp.business.actualtrain.helper.QuestionTypes;
import com.pelvilin.android.phoneapp.business.actualtrain.impl.OnActualTrainCallBackListener;
import com.pelvilin.android.phoneapp.business.actualtrain.vm.ActualTrainTranscriptVm;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityActualTrainBinding;
import com.pelvilin.android.phoneapp.models.vos.ShareVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainQuestionVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptBody;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptVo;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainVo;
import com.pelvilin.android.phoneapp.models.vos.singsong.SingSongUtils;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.ResponseResultVo;
import com.pelvilin.android.phoneapp.orm.server.ActualTrainServer;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.DateUtil;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.ScreenCaptureUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.pelvilin.android.phoneapp.utils.UmengSdkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ActualTrainActivity extends BaseActivity implements Presenter {
    private ActivityActualTrainBinding binding;

    /**
     * The question type used to pick the fragment for every question. replaceFragment overwrites
     * it with 13 after the last question, and onBackPressed reads that value as "session
     * finished".
     */
    private int type;

    private long startTime;

    private long endTime;

    /**
     * Index of the next question to show. It is incremented only after a fragment is committed, so
     * while a question is on screen its index is position - 1.
     */
    private int position;

    private int sectionId;

    private int part;

    private List<ActualTrainQuestionVo> questionList;

    private String title;

    /**
     * No shown code reads or writes this field.
     */
    private long oldTime;

    private ActualTrainServer actualTrainServer;

    /**
     * Gates the next button: it is cleared each time a fragment is shown and set again by the
     * fragment's callback.
     */
    private boolean enable;

    /**
     * Keeps the type from the intent, because type itself is overwritten with 13 at the end;
     * setShareContent uses this copy for the share title.
     */
    private int courseType;

    private ActualTrainVo actualTrainVo;

    private ActualTrainTranscriptBody actualTrainTranscriptBody;

    private ActualTrainTranscriptVo transcriptVo;

    private OnActualTrainCallBackListener onActualTrainCallBackListener;

    /**
     * Holds one result per answered question, expected in question order so that index position -
     * 1 matches the question on screen.
     */
    private List<ActualTrainCallBackBean> voResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus();
        SingSongUtils.getInstance().recordPermissionChecks(this);
        // The type extra must be present when extras exist, because get() returns an Object that
        // is cast and unboxed to int.
        if (getIntent().getExtras() != null) {
            // The extras are copied into fields before super.onCreate runs; initData and
            // replaceFragment read them later.
            type = (int) getIntent().getExtras().get("type");
            courseType = type;
            actualTrainVo = (ActualTrainVo) getIntent().getSerializableExtra("actualTrainVo");
            sectionId = getIntent().getExtras().getInt("sectionId");
            part = getIntent().getExtras().getInt("part");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_actual_train);
        binding.setListener(this);
    }

    @Override
    protected void initView() {
        initToolbar();
        initData();
        initListener();
        loadShareImg(UserInfo.shareImgId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first requested permission and its result are examined, and empty arrays or an
        // empty permission name end handling early.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        String permission = permissions[0];
        int grantResuit = grantResults[0];
        if ("".equals(permission) || permission == null) {
            return;
        }
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                if (grantResuit == PackageManager.PERMISSION_GRANTED) {
                    SingSongUtils.getInstance().initSingEnge(this);
                } else {
                    Toast.makeText(this, "SD卡权限申请失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            // A granted record permission leads on to the storage permission check, and a granted
            // storage permission starts the sing engine. A storage denial closes the screen, while
            // a record denial only shows a toast.
            case Manifest.permission.RECORD_AUDIO:
                if (grantResuit == PackageManager.PERMISSION_GRANTED) {
                    SingSongUtils.getInstance().sdCardPermissionChecks();
                } else {
                    Toast.makeText(this, "录音权限申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Every object here is created even without training data. In that case questionList stays
        // null, and replaceFragment then only shows the reload toast.
        transcriptVo = new ActualTrainTranscriptVo(sectionId, part);
        actualTrainTranscriptBody = new ActualTrainTranscriptBody();
        actualTrainServer = ActualTrainServer.newInstance(getApplicationContext());
        if (actualTrainVo != null) {
            title = actualTrainVo.getTitle();
            questionList = actualTrainVo.getQuestionList();
            actualTrainTranscriptBody.setActualTrainId(actualTrainVo.getId());
            binding.tvChallengeTitle.setText(title);
        }
    }

    private void setProgressBar(int position) {
        if (questionList != null) {
            // The progress is an integer percentage of the question count, truncated. For example,
            // with 3 questions and position 1, 1 / 3.0 * 100 = 33.3, which becomes 33.
            int progress = (int) ((position / (double) questionList.size()) * 100);
            binding.progressBarVoc.setProgress(progress);
        }
    }

    private void initListener() {
        onActualTrainCallBackListener = new OnActualTrainCallBackListener() {
            @Override
            public void onCallBack(ActualTrainCallBackBean vo) {
                // Any answer unlocks the next button. onFinish can later lock or unlock it again
                // with the flag the fragment passes.
                enable = true;
                if (!queryIsAdded(vo)) {
                    voResults.add(vo);
                } else {
                    // A second answer for the same question replaces the earlier one. position has
                    // already been advanced past the shown question, so position - 1 is that
                    // question's slot.
                    voResults.set(position - 1, vo);
                }
                Log.e("tag", "当前回调数" + voResults.size() + "结果：" + vo.toString());
            }

            @Override
            public void onFinish(boolean isFinish) {
                enable = isFinish;
            }
        };
    }

    /**
     * Called with the current type both for the first question and for every later one. With 4
     * questions and position 4 (all shown), it switches to the result case, which sets no
     * fragment, so position stays at 4 and pressing the button again repeats the upload.
     */
    public void replaceFragment(int trainType) {
        if (questionList != null && questionList.size() > 0) {
            // When position equals the size, every question has been shown: the branch forces case
            // 13 and disables the button so that the upload cannot start twice.
            if (position == questionList.size()) {
                type = 13;
                binding.btnNextCourse.setEnabled(false);
                trainType = 13;
            } else {
                // Shows progress for the question about to appear. For example, position 0 with 5
                // questions sets 1/5, which is 20.
                setProgressBar(position + 1);
            }

            BaseFragment fragment = null;
            switch (trainType) {
                case 1:
                    binding.tvActualTypeTitle.setText("听语音选场景");
                    fragment = VoiceSelSceneFragment.newInstance(questionList.get(position));
                    ((VoiceSelSceneFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 2:
                    binding.tvActualTypeTitle.setText("根据语音/图片选答案");
                    fragment = VoiceOrMapSelResultFragment.newInstance(questionList.get(position));
                    ((VoiceOrMapSelResultFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 3:
                    binding.tvActualTypeTitle.setText("口语练习");
                    fragment = OralPracticeFragment.newInstance(questionList.get(position));
                    ((OralPracticeFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 4:
                    binding.tvActualTypeTitle.setText("看视频回答问题");
                    fragment = SeeVideoToQuestionFragment.newInstance(questionList.get(position));
                    ((SeeVideoToQuestionFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 5:
                    binding.tvActualTypeTitle.setText("情景实战");
                    fragment = SceneActualFragment.newInstance(questionList.get(position));
                    ((SceneActualFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 6:
                    binding.tvActualTypeTitle.setText("配音训练");
                    fragment = DubTrainFragment.newInstance(questionList.get(position));
                    ((DubTrainFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 7:
                    binding.tvActualTypeTitle.setText("听语音填空");
                    fragment = ListenVoiceToGapFragment.newInstance(questionList.get(position));
                    ((ListenVoiceToGapFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 8:
                    binding.tvActualTypeTitle.setText("看图填词");
                    fragment = SeeMapToWordFlexBoxFragment.newInstance(questionList.get(position));
                    ((SeeMapToWordFlexBoxFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 9:
                    binding.tvActualTypeTitle.setText("单词拼写");
                    fragment = WordSpellingFragment.newInstance(questionList.get(position));
                    ((WordSpellingFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 10:
                    binding.tvActualTypeTitle.setText("单词连线");
                    fragment = WordLinkFragment.newInstance(questionList.get(position));
                    ((WordLinkFragment) fragment).setOnCallBackListener(onActualTrainCallBackListener);
                    break;
                case 11: {
                    binding.tvActualTypeTitle.setText("将句子正确顺序读出");
                    fragment = new ReadCorrectSentenceFragment();
                    break;
                }
                case 12: {
                    binding.tvActualTypeTitle.setText("听录音完善句子");
                    fragment = ListenRecordToSentenceFragment.newInstance(questionList.get(position));
                    break;
                }
                // 测试结果
                case 13:
                    endTime = System.currentTimeMillis();
                    actualTrainServer.saveActualTrainNumber();
                    String activityTime = DateUtil.formatSecondToTimeStr((endTime - startTime) / 1000);
                    transcriptVo.setUserTime(activityTime);
                    // The millisecond difference is cast to int before the division by 1000, so
                    // the body receives whole seconds.
                    actualTrainTranscriptBody.setDuration((int) ((endTime - startTime)) / 1000);
                    actualTrainTranscriptBody.setActualTrainResultList(voResults);
                    commitResult();
                    break;
                // 先测试声音
                case 14:
                    binding.tvActualTypeTitle.setText("先声测试");
                    fragment = new TestVoiceFragment();
                    break;
                default:
                    break;
            }

            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_layout_actual, fragment)
                        .commit();
                // Locks the next button until the new fragment reports an answer.
                enable = false;
                // Before the increment, position is still the index of the question just shown.
                // When that is the last one, the button text changes to the submit label.
                if (position == questionList.size() - 1) {
                    binding.btnNextCourse.setText(getResources().getString(R.string.push_result));
                }
                position++;
            }
        } else {
            ToastUtil.showToastMsg("请重新加载数据…");
        }
    }

    /**
     * Uploads the transcript body on an io thread and handles the reply on the main thread, with a
     * loading dialog open for the duration.
     */
    private void commitResult() {
        DialogUtils.showLoadingDialog(this, "数据上传中...");
        AppRepository.getActualTrainRepository().commitActualTrainTranscript(actualTrainTranscriptBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ResponseResultVo>() {
                    @Override
                    public void onNext(ResponseResultVo vo) {
                        DialogUtils.closeLoadingDialog();
                        transcriptVo.setCourseTitle(title);
                        transcriptVo.setTranscriptVo(vo);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame_layout_actual, ActualTrainTranscriptFragment.newInstance(transcriptVo))
                                .commitAllowingStateLoss();
                        binding.tvActualTypeTitle.setText("实战训练");
                        binding.llFinish.setVisibility(View.VISIBLE);
                        binding.btnNextCourse.setVisibility(View.GONE);
                        binding.progressBarVoc.setVisibility(View.GONE);
                        // Hides the training controls, shows the finish row and fills the share
                        // card from the same transcript data.
                        binding.layoutShare.setVm(ActualTrainTranscriptVm.transform(transcriptVo));

                        setShareContent();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // Re-enabling the button allows a retry. type is already 13 and position
                        // equals the size, so the next press calls commitResult again.
                        binding.btnNextCourse.setEnabled(true);
                        DialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void initToolbar() {
        binding.toolbarActualTrain.setNavigationIcon(R.drawable.ic_navigation);
        setSupportActionBar(binding.toolbarActualTrain);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarListener();
    }

    private void toolbarListener() {
        binding.toolbarActualTrain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(@NotNull View v) {
        // The start button records startTime, which case 13 in replaceFragment uses to compute the
        // duration.
        switch (v.getId()) {
            case R.id.btn_actual_go:
                startTime = System.currentTimeMillis();
                binding.linearLayoutGo.setVisibility(View.GONE);
                binding.progressBarVoc.setVisibility(View.VISIBLE);
                // With a single question the submit label is set right away.
                if (questionList != null && questionList.size() == 1) {
                    binding.btnNextCourse.setText(getResources().getString(R.string.push_result));
                }
                replaceFragment(type);
                break;
            case R.id.btn_next_course:
                if (enable) {
                    replaceFragment(type);
                } else {
                    ToastUtil.showToastMsg("请完成题目");
                }
                break;
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_share: {
                // Captures the filled share card as a bitmap, saves it, and passes the saved file
                // path to the share screen.
                Bitmap viewBp = ScreenCaptureUtils.getViewBp(binding.layoutShare.layoutShare);
                String path = BitmapUtils.saveBitmap(this, viewBp);
                Intent intent = new Intent(this, StudyShareActivity.class);
                intent.putExtra("filePath", path);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Shows the cached share image URL at once when one exists, then fetches the current image
     * from the server.
     */
    private void loadShareImg(long shareImgId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String cacheUrl = sharedPreferences.getString("shareimg_url", "");
        if (!TextUtils.isEmpty(cacheUrl)) {
            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), cacheUrl);
            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), cacheUrl);
        }

        AppRepository.getHomeIndexRepository().getShareImage(shareImgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ShareVo>() {
                    @Override
                    public void onNext(ShareVo vo) {
                        // The fetched id and path are kept for later runs, the path in default
                        // shared preferences under shareimg_url.
                        UserInfo.shareImgId = vo.getId();
                        PreferenceManager.getDefaultSharedPreferences(ActualTrainActivity.this).edit().putString("shareimg_url", vo.getPath()).apply();

                        // Without a cached URL the views are loaded with the fresh path. Otherwise
                        // only a Glide preload is started, so the cached image stays on screen and
                        // the new one is ready for the next visit.
                        if (TextUtils.isEmpty(cacheUrl)) {
                            ImageViewBindingAdapter.loadRectAndBlurImage(binding.layoutShare.ivShareBg, getResources().getDrawable(R.drawable.share_default), vo.getPath());
                            ImageViewBindingAdapter.loadRectAngleImage(binding.layoutShare.ivUpperViewBg, getResources().getDrawable(R.drawable.share_default), vo.getPath());
                        } else {
                            Glide.with(ActualTrainActivity.this).load(vo.getPath()).submit();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void setShareContent() {
        // A learnDay of zero is taken to mean the user fields are not loaded yet, so they are read
        // from the local cache first.
        if (UserInfo.learnDay == 0) UserInfo.parseUserInfoFromChache();
        binding.layoutShare.tvUserName.setText(UserInfo.nickname);
        ImageViewBindingAdapter.loadRoundImage(binding.layoutShare.ivUserHeader, getResources().getDrawable(R.drawable.bg_heard_default), UserInfo.avatar);

        binding.layoutShare.tvCourseTitle.setText("我正在参加《" + CourseNameType.getCourseTitle(UserInfo.courseId) + "》" + "课程");
        binding.layoutShare.tvStudyTitle.setText(QuestionTypes.getCourseTitle(courseType) + "实战训练已完成");
        binding.layoutShare.tvStudyDayValue.setText(String.valueOf(UserInfo.learnDay));
        binding.layoutShare.tvStudyTimeValue.setText(transcriptVo.getUserTime());
        // The level comes from the transcript, which the upload reply filled in.
        showLevel(transcriptVo.getLevel());
    }

    /**
     * Shows the share result dialog and the share panel together. When the share panel is
     * cancelled, its listener cancels the dialog as well.
     */
    public void showShareDialog(Context context, Bitmap bitmap) {
        ShareResultDialog shareResultDialog = new ShareResultDialog(context, bitmap);
        UmengSdkUtils.getInstance().shareShow(this, "实战训练成绩单", bitmap);
        UmengSdkUtils.getInstance().setOnShareListener(new UmengSdkUtils.OnShareListener() {
            @Override
            public void onCancelDialog() {
                shareResultDialog.cancel();
            }
        });
        shareResultDialog.show();
    }

    public void showLevel(int level) {
        // Levels 1 to 4 each pick a result badge. Any other value leaves the current image
        // unchanged.
        switch (level) {
            case 1:
                // 完美
                binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_ac_result_share_perfect);
                break;
            case 2:
                // 优
                binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_ac_result_share_great);
                break;
            case 3:
                // 良
                binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_ac_result_share_good);
                break;
            case 4:
                // 重试
                binding.layoutShare.ivResultLevel.setImageResource(R.drawable.ic_ac_result_share_retry);
                break;
            default:
                break;
        }
    }

    /**
     * Linear search that matches only on the question position reported in the callback bean. The
     * fragment sets that position, not this activity.
     */
    public boolean queryIsAdded(ActualTrainCallBackBean vo) {
        for (ActualTrainCallBackBean trainVo : voResults) {
            if (vo.getPosition() == trainVo.getPosition()) return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the start panel is visible nothing has begun, so back leaves at once.
        if (binding.linearLayoutGo.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            // Mid-session, back asks for confirmation. Once type is 13 (after the last question,
            // even if the upload failed), back leaves without asking.
            if (type != 13) {
                confirmDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    public void confirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this,
                getResources().getString(R.string.actual_train_confirm_back_title),
                getResources().getString(R.string.confirm_back),
                getResources().getString(R.string.continue_challenge));
        confirmDialog.show();
        // The listener is set after show(). Confirm dismisses the dialog and closes the activity,
        // while cancel only dismisses the dialog and the session goes on.
        confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                finish();
            }

            @Override
            public void doCancel() {
                confirmDialog.dismiss();
            }
        });
    }
}
