/*
 * Shows the course chosen on the level screen, read from the "listCourseBean" extra, as a scaled
 * image and a scrollable description, and offers two ways out. Redoing the choice closes
 * QuestionnaireActivity and QuestionnaireTypeActivity and starts QuestionnaireActivity again.
 * Starting to learn opens MainActivity, and both paths close this screen.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityRecommendedCourseBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ListCourseBean;
import com.pelvilin.android.phoneapp.utils.ActivityManagerUtils;
import com.pelvilin.android.phoneapp.utils.DisplayUtil;
import com.pelvilin.android.phoneapp.utils.GlideUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RecommendedCourseActivity extends BaseActivity {

    private ActivityRecommendedCourseBinding binding;
    private ListCourseBean listCourseBean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // Read before super.onCreate so that listCourseBean is set before anything super.onCreate
        // triggers.
        getIntentData();
        super.onCreate(savedInstanceState);

    }

    /**
     * Without the extra, listCourseBean stays null and initView returns before filling the layout.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null)
            return;
        Serializable serializableExtra = intent.getSerializableExtra("listCourseBean");
        if (serializableExtra != null)
            listCourseBean = (ListCourseBean) serializableExtra;
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recommended_course);
    }

    @Override
    protected void initView() {
        if (listCourseBean == null)
            return;
        // The image spans the screen width less 50 dp, and its height keeps a 1023:634 ratio,
        // multiplied before dividing to keep precision. For example, a 1080 px screen at density 3
        // gives 930 px wide and 930 * 634 / 1023 = 576 px high.
        binding.ivLogoImgRecommended.getLayoutParams().width = DisplayUtil.getScreenWidthPixels(this)
                - DisplayUtil.dpToPixel(this, 50);
        binding.ivLogoImgRecommended.getLayoutParams().height = binding.ivLogoImgRecommended.getLayoutParams().width * 634 / 1023;

        GlideUtils.getBipmapFromUrl(this, listCourseBean.getCommendImage(),
                binding.ivLogoImgRecommended, false);
        binding.tvIntroductionRecommended.setText(TextUtils.isEmpty(listCourseBean.getCommendDesc()) ? "" : listCourseBean.getCommendDesc());
        // Lets a description longer than the text view scroll inside it.
        binding.tvIntroductionRecommended.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_customization_again:
                //重新定制
                List mActivitys = new ArrayList<>();
                mActivitys.add(QuestionnaireActivity.class);
                mActivitys.add(QuestionnaireTypeActivity.class);
                ActivityManagerUtils.getInstance().finishActivityCollection(mActivitys);
                LogUtils.logMe("重新定制");
                startActivity(new Intent(RecommendedCourseActivity.this, QuestionnaireActivity.class));
                finish();
                break;
            case R.id.btn_start_learn:
                startActivity(new Intent(RecommendedCourseActivity.this, MainActivity.class));
                finish();
                break;
        }
    }

}
