/*
 * Shows an About screen whose only content set here is the installed version name, read for this
 * package and displayed after the "当前版本: v" prefix.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityAboutUsBinding;
import com.pelvilin.android.phoneapp.utils.AppUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;

public class AboutUsActivity extends BaseActivity {



    private ActivityAboutUsBinding binding;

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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);

    }

    @Override
    protected void initView() {
        // Logs the package name with its version code and version name from AppUtil before the
        // label is filled.
        LogUtils.logMe("getPackageName() :"+getPackageName()+", code: "+AppUtil.getVersionCode(AboutUsActivity.this,getPackageName()) +", name: "+AppUtil.getVersionName(AboutUsActivity.this,getPackageName()));
        binding.tvVersionNumAboutUs.setText("当前版本: v"+AppUtil.getVersionName(AboutUsActivity.this,getPackageName()));
    }

    /**
     * Every click routed to this method closes the screen, whichever view sent it.
     */
    public void onClick(View view) {
        finish();
    }

}
