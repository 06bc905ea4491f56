/*
 * Lets the user pick one of four English levels after a questionnaire and submits it with the
 * learning goal. getIntentData runs before super.onCreate, parses the four courses from the intent
 * and files each one by its englishBasic level. initView relies on the binding and rlViewList that
 * initBinding fills. It sizes the four level tiles, shows locks on courses that are not enabled,
 * picks the first enabled course as the default and builds a four-page pager of level
 * descriptions. Taps on enabled tiles move the pager and set englishBasic. The finish button sends
 * the goal and level to the server and, on success, opens RecommendedCourseActivity with the
 * matching course.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.login.adpater.LearnningLevelFragmentAdapter;
import com.pelvilin.android.phoneapp.business.login.fragment.LearnLevelFragment;
import com.pelvilin.android.phoneapp.databinding.ActivityQuestionnaireTypeBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ListCourseBean;
import com.pelvilin.android.phoneapp.models.vos.homeindex.ChooseCourseBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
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

public class QuestionnaireTypeActivity extends BaseActivity {

    ActivityQuestionnaireTypeBinding binding;

    /**
     * Page index last reported by onPageSelected.
     */
    private int curPosition = 0;
    private int singnedPadding = 0;
    /**
     * The four level tiles in level order (zero, junior, senior, master), filled by initBinding
     * and sized by initLevelSelectImage.
     */
    private List<View> rlViewList = new ArrayList<>();

    /**
     * Taken from the "learnGoal" extra, -1 when the extra is absent, and sent unchanged by the
     * finish button.
     */
    int learnGoal = -1;    //学习理由
    /**
     * Values 1 to 4 index listCourseBeansArray as englishBasic - 1. The default level sets it, then
     * a tap on an enabled level changes it.
     */
    int englishBasic = 1; //英语基础        1 零基础 2 初级  3 中级 4 高级

    /**
     * Courses in the order received, which need not be level order; it is an empty list after a
     * failed parse or a wrong count.
     */
    private List<ListCourseBean> listCourseBeans = new ArrayList<>();
    /**
     * Each description stays "" when no course carries that level, so the matching pager page gets
     * an empty description.
     */
    private String englishBasicDesc_zero = "";
    private String englishBasicDesc_junior = "";
    private String englishBasicDesc_senior = "";
    private String englishBasicDesc_master = "";

    /**
     * Position in listCourseBeans of the first enabled course, or -1 when none is enabled; it
     * selects the starting page and the highlighted tile.
     */
    private int defaultIndex = -1;

    /**
     * Courses keyed by level, in slot englishBasic - 1. A slot stays null when no course carries
     * that level, and if two courses carry the same level the later one wins.
     */
    ListCourseBean[] listCourseBeansArray = new ListCourseBean[4];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs a "courseBeanList" JSON extra with exactly four entries, otherwise the activity
     * finishes with no levels.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        learnGoal = intent.getIntExtra("learnGoal", -1);
        try {
            listCourseBeans = GsonUtils.fromJson(intent.getStringExtra("courseBeanList"), new TypeToken<List<ListCourseBean>>() {
            });
        } catch (JsonParseException e) {
            listCourseBeans = null;
        }
        if (listCourseBeans == null || listCourseBeans.size() != 4) {
            // super.onCreate still builds the views, so they get an empty list.
            listCourseBeans = new ArrayList<>();
            finish();
            return;
        }
        // Each course is filed by its englishBasic value, not its list position: levels arriving
        // as 2,1,4,3 put the first course in slot 1 and the second in slot 0. A value outside 1 to
        // 4 matches no branch, so that course is left out of the array and the descriptions.
        for (int i = 0; i < listCourseBeans.size(); i++) {
            ListCourseBean listCourseBean = listCourseBeans.get(i);
            if (listCourseBean == null)
                continue;
            if (NumConvertUtils.getIntValueFromObj(listCourseBean.getEnglishBasic()) == 1) {
                englishBasicDesc_zero = listCourseBean.getEnglishBasicDesc();
                listCourseBeansArray[0] = listCourseBean;
            }
            if (NumConvertUtils.getIntValueFromObj(listCourseBean.getEnglishBasic()) == 2) {
                englishBasicDesc_junior = listCourseBean.getEnglishBasicDesc();
                listCourseBeansArray[1] = listCourseBean;
            }
            if (NumConvertUtils.getIntValueFromObj(listCourseBean.getEnglishBasic()) == 3) {
                englishBasicDesc_senior = listCourseBean.getEnglishBasicDesc();
                listCourseBeansArray[2] = listCourseBean;
            }
            if (NumConvertUtils.getIntValueFromObj(listCourseBean.getEnglishBasic()) == 4) {
                englishBasicDesc_master = listCourseBean.getEnglishBasicDesc();
                listCourseBeansArray[3] = listCourseBean;
            }
        }

    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_questionnaire_type);
        // Added in level order, which initLevelSelectImage and the level-order fields rely on.
        rlViewList.add(binding.rlImgLevelZero);
        rlViewList.add(binding.rlImgLevelJunior);
        rlViewList.add(binding.rlImgLevelSenior);
        rlViewList.add(binding.rlImgLevelMaster);
    }

    @Override
    protected void initView() {
        initLevelSelectImage();
        initViewPager();
    }

    private void initLevelSelectImage() {
        // Each tile gets a quarter of the screen width by integer division: a 1080 px screen gives
        // 270 px tiles.
        int screenW = DisplayUtil.getScreenWidthPixels(QuestionnaireTypeActivity.this);
        for (int i = 0; i < rlViewList.size(); i++) {
            LayoutParamerUtils.setLayoutParamers2ViewHW(rlViewList.get(i), screenW / 4);
        }
        // Unlike getIntentData and onClick, this loop keys the lock views and the default on list
        // position rather than englishBasic, so tile i shows the lock state of the i-th course
        // received.
        for (int i = 0; i < listCourseBeans.size(); i++) {
            // A null entry, which getIntentData skips too, leaves its lock hidden and is never the default.
            if (listCourseBeans.get(i) == null) continue;
            if (i == 0) setLocak(listCourseBeans.get(i), binding.rlImgLevelZero, binding.ivLock1);
            if (i == 1) setLocak(listCourseBeans.get(i), binding.rlImgLevelJunior, binding.ivLock2);
            if (i == 2) setLocak(listCourseBeans.get(i), binding.rlImgLevelSenior, binding.ivLock3);
            if (i == 3) setLocak(listCourseBeans.get(i), binding.rlImgLevelMaster, binding.ivLock4);
            // The defaultIndex == -1 check keeps the first enabled course: with enable flags
            // 0,1,1,0 the default is 1, the junior tile.
            if (listCourseBeans.get(i).getIsEnable() == 1 && defaultIndex == -1)
                defaultIndex = i;
        }
        // Submitting without a tap sends the highlighted default level, as a tap on it would.
        if (defaultIndex != -1) englishBasic = defaultIndex + 1;
        // With no enabled course, -1 reaches setImageIndex2Default, which then only resets the
        // tiles, and englishBasic stays at its initial 1.
        setImageIndex2Default(defaultIndex);
    }

    // The lock icon is shown only for levels that are not enabled
    private void setLocak(ListCourseBean bean, View levelView, View lockView) {
        boolean isMustLock = bean.getIsEnable() != 1;
        lockView.setVisibility(isMustLock ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a 0-based page position. It first resets all four images with the flag true and all
     * labels to 14 sp, then redraws the chosen tile with the flag false and a 16 sp label.
     * Positions outside 0 to 3, such as -1 when there is no default, stop after the reset, so no
     * tile is highlighted.
     */
    private void setImageIndex2Default(int position) {
        GlideUtils.getBipmapFromUrlDefault(this, R.mipmap.img_questionaire_level_zero_small,
                binding.ivImgLevelZero, true);
        GlideUtils.getBipmapFromUrlDefault(this, R.mipmap.img_questionaire_level_junior_small,
                binding.ivImgLevelJunior, true);
        GlideUtils.getBipmapFromUrlDefault(this, R.mipmap.img_questionaire_level_senior_small,
                binding.ivImgLevelSenior, true);
        GlideUtils.getBipmapFromUrlDefault(this, R.mipmap.img_questionaire_level_master_small,
                binding.ivImgLevelMaster, true);

        binding.tvImgLevelZero.setTextSize(14);
        binding.tvImgLevelJunior.setTextSize(14);
        binding.tvImgLevelSenior.setTextSize(14);
        binding.tvImgLevelMaster.setTextSize(14);
        if (position < 0 || position >= 4)
            return;
        switch (position) {
            case 0:
                GlideUtils.getBipmapFromUrlDefault(this, R.mipmap.img_questionaire_level_zero_small,
                        binding.ivImgLevelZero, false);
                binding.tvImgLevelZero.setTextSize(16);
                break;
            case 1:
                GlideUtils.getBipmapFromUrlDefault(this, R.mipmap.img_questionaire_level_junior_small,
                        binding.ivImgLevelJunior, false);
                binding.tvImgLevelJunior.setTextSize(16);
                break;
            case 2:
                GlideUtils.getBipmapFromUrlDefault(this, R.mipmap.img_questionaire_level_senior_small,
                        binding.ivImgLevelSenior, false);
                binding.tvImgLevelSenior.setTextSize(16);
                break;
            case 3:
                GlideUtils.getBipmapFromUrlDefault(this, R.mipmap.img_questionaire_level_master_small,
                        binding.ivImgLevelMaster, false);
                binding.tvImgLevelMaster.setTextSize(16);
                break;
        }
    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page i shows the description of level i + 1, matching the tile order.
        fragments.add(LearnLevelFragment.newInstance(0, englishBasicDesc_zero));
        fragments.add(LearnLevelFragment.newInstance(1, englishBasicDesc_junior));
        fragments.add(LearnLevelFragment.newInstance(2, englishBasicDesc_senior));
        fragments.add(LearnLevelFragment.newInstance(3, englishBasicDesc_master));

        binding.vpLearnLevelQuestType.setScrollable(false);
        // A limit of 3 keeps all four pages alive whichever page is current, since no page is more
        // than three away.
        binding.vpLearnLevelQuestType.setOffscreenPageLimit(3);
        binding.vpLearnLevelQuestType.setAdapter(new LearnningLevelFragmentAdapter(getSupportFragmentManager(), fragments));
        binding.vpLearnLevelQuestType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("666", "position:" + position);
                // Every page change, including the ones tile taps cause through setCurrentItem,
                // re-highlights the tile for the new page.
                curPosition = position;
                setImageIndex2Default(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The listener is registered before this call, so the jump to the default page can reach
        // onPageSelected.
        binding.vpLearnLevelQuestType.setCurrentItem(defaultIndex == -1 ? 0 : defaultIndex, false);
    }


    /**
     * A disabled level, or one that no course carries, shows the upgrade tip and leaves both the
     * page and englishBasic unchanged.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back_quest_type:
                finish();
                break;
            case R.id.rl_img_level_zero:
                if (listCourseBeansArray[0] == null || listCourseBeansArray[0].getIsEnable() != 1) {
                    ToastUtil.showTip(QuestionnaireTypeActivity.this,
                            getResources().getString(R.string.str_tip_english_business_upgrade));
                } else {
                    // setCurrentItem takes the 0-based page, while englishBasic and resizeTvSize
                    // take the 1-based level. The same pattern repeats for the other three tiles.
                    binding.vpLearnLevelQuestType.setCurrentItem(0, false);
                    englishBasic = 1;
                    resizeTvSize(englishBasic);
                }
                break;
            case R.id.rl_img_level_junior:
                if (listCourseBeansArray[1] == null || listCourseBeansArray[1].getIsEnable() != 1) {
                    ToastUtil.showTip(QuestionnaireTypeActivity.this,
                            getResources().getString(R.string.str_tip_english_business_upgrade));
                } else {
                    binding.vpLearnLevelQuestType.setCurrentItem(1, false);
                    englishBasic = 2;
                    resizeTvSize(englishBasic);
                }
                break;
            case R.id.rl_img_level_senior:
                if (listCourseBeansArray[2] == null || listCourseBeansArray[2].getIsEnable() != 1) {
                    ToastUtil.showTip(QuestionnaireTypeActivity.this,
                            getResources().getString(R.string.str_tip_english_business_upgrade));
                } else {
                    binding.vpLearnLevelQuestType.setCurrentItem(2, false);
                    englishBasic = 3;
                    resizeTvSize(englishBasic);
                }
                break;
            case R.id.rl_img_level_master:
                if (listCourseBeansArray[3] == null || listCourseBeansArray[3].getIsEnable() != 1) {
                    ToastUtil.showTip(QuestionnaireTypeActivity.this,
                            getResources().getString(R.string.str_tip_english_business_upgrade));
                } else {
                    binding.vpLearnLevelQuestType.setCurrentItem(3, false);
                    englishBasic = 4;
                    resizeTvSize(englishBasic);
                }
                break;
            case R.id.btn_complish_quest_type:
                // Sends whatever englishBasic holds at the moment: the last enabled level tapped,
                // otherwise the default level, or 1 when neither has set it.
                chooseCourseFun(KeyValueCache.getToken(), learnGoal, englishBasic);
                break;
        }
    }

    /**
     * Takes the 1-based level, unlike setImageIndex2Default's 0-based position. Any other value
     * leaves all four labels at 14 sp. Only the labels change here; the tile images follow through
     * onPageSelected.
     */
    private void resizeTvSize(int level) {
        binding.tvImgLevelZero.setTextSize(14);
        binding.tvImgLevelJunior.setTextSize(14);
        binding.tvImgLevelSenior.setTextSize(14);
        binding.tvImgLevelMaster.setTextSize(14);
        switch (level) {
            case 1:
                binding.tvImgLevelZero.setTextSize(16);
                break;
            case 2:
                binding.tvImgLevelJunior.setTextSize(16);
                break;
            case 3:
                binding.tvImgLevelSenior.setTextSize(16);
                break;
            case 4:
                binding.tvImgLevelMaster.setTextSize(16);
                break;
        }
    }


    /**
     * The parameters shadow the fields with the same names, so the callbacks use the values passed
     * at call time. The loading dialog shown here is closed in both onNext and onError.
     */
    public void chooseCourseFun(String token, int learnGoal, int englishBasic) {
        DialogUtils.showLoadingDialog_loading(this);
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // dialog and the activity start are handled.
        AppRepository.getHomeIndexRepository().chooseCourse(token, learnGoal, englishBasic).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ChooseCourseBean>() {
                    @Override
                    public void onNext(ChooseCourseBean bean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" chooseCourse 数据:" + (bean != null ? bean.toString() : ""));
                        Intent intent = new Intent(QuestionnaireTypeActivity.this, RecommendedCourseActivity.class);
                        // For example, level 3 sends listCourseBeansArray[2]. The range check
                        // guards the index, and a null slot sends a null extra, which leaves
                        // RecommendedCourseActivity's image and text unset.
                        if (englishBasic >= 1 && englishBasic <= 4)
                            intent.putExtra("listCourseBean", listCourseBeansArray[englishBasic - 1]);
                        // This activity is not finished, so going back returns to the level
                        // choice.
                        startActivity(intent);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("chooseCourse  onError 数据:" + e.getMessage());
                    }
                });
    }
}
