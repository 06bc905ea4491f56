/*
 * Lets the user pick one of two learning-goal cards, "living" (goal 1) or "business" (goal 2),
 * before moving on to QuestionnaireTypeActivity. initView first records the height of llQuestion
 * once it is laid out, pushes the card flags into the binding and draws the default state. It then
 * calls listCourse, which fetches a QuestionBean, takes each card's enable flag from it, sorts its
 * courses into two lists by learnGoal, keeps an image URL per goal and redraws through initData.
 * Tapping an enabled card enlarges it, shrinks the other and sets learnGoal. Next passes learnGoal
 * and the matching list as JSON, while skip opens MainActivity and finishes.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityQuestionnaireBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ListCourseBean;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.QuestionBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.GlideUtils;
import com.pelvilin.android.phoneapp.utils.GsonUtils;
import com.pelvilin.android.phoneapp.utils.LayoutParamerUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuestionnaireActivity extends BaseActivity {


    public static final float RATE_DOUBLE = 0.4f;


    ActivityQuestionnaireBinding binding;

    /**
     * Filled in the layout-observer callback from llQuestion's height and holds 0 until that
     * callback runs. Both cards are sized as fractions of it.
     */
    private int heightParentLayout;

    /**
     * -1 means no card chosen, 1 is living and 2 is business; the Next button refuses -1.
     */
    int learnGoal = -1;


    /**
     * Both URLs start empty and are set from the course list in listCourse.
     */
    String mUrl_img_questionaire_goal_living_english_big = "";
    String mUrl_img_questionaire_goal_business_english_big = "";

    String mTxt_img_questionaire_goal_living_english_big = "";
    String mTxt_img_questionaire_goal_business_english_big = "";

    /**
     * Cleared and rebuilt on every listCourse response. The list matching learnGoal is handed to
     * the next screen.
     */
    List<ListCourseBean> livingCourseBeanList = new ArrayList<>();
    List<ListCourseBean> busineCourseBeanList = new ArrayList<>();

    /**
     * Both start false, so neither card reacts to taps until the server response sets them.
     */
    boolean islifeEnable = false;
    boolean isBusinessEnable = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        getIntent();
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questionnaire);
    }

    @Override
    protected void initView() {
        mTxt_img_questionaire_goal_living_english_big = getResources().getString(R.string.str_english_living_summary);
        mTxt_img_questionaire_goal_business_english_big = getResources().getString(R.string.str_english_business_summary);

        // The height is read asynchronously after layout, not at this point in initView.
        LayoutParamerUtils.getViewObserver(binding.llQuestion, new LayoutParamerUtils.ViewObserverListener() {
            @Override
            public void onViewObserverResult() {
                heightParentLayout = binding.llQuestion.getHeight();
            }
        });

        // Pushes the initial false flags into the binding before the request.
        setViewVisibility();
        initData();
        listCourse();
    }

    private void initData() {
        init();

    }

    private void init() {
        // The last argument is the negation of each card's enable flag.
        GlideUtils.getBipmapFromUrl(this, mUrl_img_questionaire_goal_living_english_big, binding.ivLivingEnglish, !islifeEnable);
        GlideUtils.getBipmapFromUrl(this, mUrl_img_questionaire_goal_business_english_big, binding.ivBusinessEnglish, !isBusinessEnable);

        // Pre-selects a card, preferring living when both are enabled. When neither is enabled,
        // learnGoal is left unchanged.
        if (islifeEnable) {
            resizeImageView2Big(true);
            learnGoal = 1;
            resizeTvSize(true);
        } else if (isBusinessEnable) {
            resizeImageView2Big(false);
            learnGoal = 2;
            resizeTvSize(false);
        }

    }

    /**
     * Copies the server flags and pushes them into the binding. listCourse calls this before
     * rebuilding the lists and redrawing.
     */
    private void setVisible(QuestionBean questionBean) {
        isBusinessEnable = questionBean.isBusinessFlag();
        islifeEnable = questionBean.isLifeFlag();
        setViewVisibility();
    }

    private void setViewVisibility() {
        binding.setBusinessFlag(isBusinessEnable);
        binding.setLifeFlag(islifeEnable);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_living_english:
                // A tap on a card that is not enabled does nothing, and learnGoal keeps its
                // previous value.
                if (islifeEnable) {
                    resizeImageView2Big(true);
                    learnGoal = 1;
                    resizeTvSize(true);
                    binding.btnNextQuestionnaire.setEnabled(true);
                }
                break;

            case R.id.rl_business_english:
                if (isBusinessEnable) {
                    resizeImageView2Big(false);
                    learnGoal = 2;
                    resizeTvSize(false);
                    binding.btnNextQuestionnaire.setEnabled(true);
                }
                break;

            case R.id.btn_next_questionnaire:
                // Only 1 or 2 can reach the else branch, because the card handlers above are the
                // only code that changes learnGoal from -1.
                if (learnGoal == -1) {
                    ToastUtil.showToastMsg("请选择一个学习目的分类");
                } else {
                    Intent intent = new Intent(this, QuestionnaireTypeActivity.class);
                    intent.putExtra("learnGoal", learnGoal);
                    // Goal 1 sends the living list and any other value sends the business list.
                    // The list goes as a JSON string under "courseBeanList".
                    if (learnGoal == 1) {
                        intent.putExtra("courseBeanList", GsonUtils.toJson(livingCourseBeanList));
                    } else {
                        intent.putExtra("courseBeanList", GsonUtils.toJson(busineCourseBeanList));
                    }
                    startActivity(intent);
                }


                break;

            // Skipping goes straight to MainActivity and finishes, so back does not return here.
            case R.id.tv_skip:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }

    /**
     * The argument means "living is selected". The selected card gets title 19 and content 13, the
     * other gets 15 and 12, all in sp as with setTextSize(float).
     */
    private void resizeTvSize(boolean living) {

        if (living) {
            binding.tvTitleLivingEnglish.setTextSize(19);
            binding.tvContentLivingEnglish.setTextSize(13);

            binding.tvTitleBusinessEnglish.setTextSize(15);
            binding.tvContentBusinessEnglish.setTextSize(12);
        } else {
            binding.tvTitleLivingEnglish.setTextSize(15);
            binding.tvContentLivingEnglish.setTextSize(12);

            binding.tvTitleBusinessEnglish.setTextSize(19);
            binding.tvContentBusinessEnglish.setTextSize(13);
        }


    }

    private void selectLife(final boolean isSelect) {
        // Passes ratio 0.4 when isSelect is true and 0.6 otherwise. The image reload waits for the
        // card's next layout through the observer.
        LayoutParamerUtils.setLayoutParamers2View(binding.rlLivingEnglish, heightParentLayout, isSelect ? 0.4f : 0.6f);

        LayoutParamerUtils.getViewObserver(binding.rlLivingEnglish, new LayoutParamerUtils.ViewObserverListener() {
            @Override
            public void onViewObserverResult() {
                GlideUtils.getBipmapFromUrl(QuestionnaireActivity.this, mUrl_img_questionaire_goal_living_english_big, binding.ivLivingEnglish, !isSelect);
            }
        });

        resizeTvSize(isSelect);


    }

    private void selectBusiness(final boolean isSelect) {
        LayoutParamerUtils.setLayoutParamers2View(binding.rlBusinessEnglish, heightParentLayout, isSelect ? 0.4f : 0.6f);
        LayoutParamerUtils.getViewObserver(binding.rlBusinessEnglish, new LayoutParamerUtils.ViewObserverListener() {
            @Override
            public void onViewObserverResult() {
                GlideUtils.getBipmapFromUrl(QuestionnaireActivity.this, mUrl_img_questionaire_goal_business_english_big, binding.ivBusinessEnglish, !isSelect);
            }
        });

        // Passes the negation because resizeTvSize's argument refers to the living card.
        resizeTvSize(!isSelect);
    }

    /**
     * The enlarged card gets ratio 0.6 and the other 0.4; with islife2Big true, living receives
     * 0.6 and business 0.4. Both images are reloaded once the living card has been laid out again.
     */
    private void resizeImageView2Big(final boolean islife2Big) {
        LayoutParamerUtils.setLayoutParamers2View(binding.rlLivingEnglish, heightParentLayout, !islife2Big ? 0.4f : 0.6f);
        LayoutParamerUtils.setLayoutParamers2View(binding.rlBusinessEnglish, heightParentLayout, islife2Big ? 0.4f : 0.6f);

        LayoutParamerUtils.getViewObserver(binding.rlLivingEnglish, new LayoutParamerUtils.ViewObserverListener() {
            @Override
            public void onViewObserverResult() {
                GlideUtils.getBipmapFromUrl(QuestionnaireActivity.this, mUrl_img_questionaire_goal_living_english_big, binding.ivLivingEnglish, !islife2Big);
                GlideUtils.getBipmapFromUrl(QuestionnaireActivity.this, mUrl_img_questionaire_goal_business_english_big, binding.ivBusinessEnglish, islife2Big);
            }
        });

    }


    /**
     * Shows the loading dialog, fetches on the io scheduler and handles the result on the main
     * thread.
     */
    public void listCourse() {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getAuthControllerRepository().listCourse()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<QuestionBean>() {
                    @Override
                    public void onNext(QuestionBean questionBean) {
                        DialogUtils.closeLoadingDialog();

                        setVisible(questionBean);

                        List<ListCourseBean> courseList = questionBean.getCourseList();
                        LogUtils.logMe(" listCourse " + "数据:" + (courseList != null ? courseList.toString() : ""));

                        // The lists are cleared first, so a repeated response does not add
                        // duplicate courses.
                        livingCourseBeanList.clear();
                        busineCourseBeanList.clear();
                        if (courseList != null && courseList.size() > 0) {
                            for (int i = 0; i < courseList.size(); i++) {
                                ListCourseBean course = courseList.get(i);
                                // Each match overwrites the URL, so the last course of a goal
                                // supplies its image. Courses whose learnGoal converts to neither
                                // 1 nor 2 are dropped.
                                if (NumConvertUtils.getIntValueFromObj(course.getLearnGoal()) == 1) {
                                    mUrl_img_questionaire_goal_living_english_big = course.getLearnGoalImageBig();
                                    livingCourseBeanList.add(course);
                                }
                                if (NumConvertUtils.getIntValueFromObj(course.getLearnGoal()) == 2) {
                                    mUrl_img_questionaire_goal_business_english_big = course.getLearnGoalImageBig();
                                    busineCourseBeanList.add(course);
                                }
                            }
                        }

                        // Redraws with the new flags and URLs and pre-selects a card if one is
                        // enabled.
                        initData();


                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // On error the flags and lists keep their previous values; after a
                        // first-call failure, neither card can be selected.
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("listCourse " + " onError 数据:" + e.getMessage());
                    }
                });
    }
}
