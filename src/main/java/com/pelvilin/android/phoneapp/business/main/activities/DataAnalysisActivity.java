/*
 * Learning-analysis report page. On start it requests the English analysis for the cached token,
 * then fills a four-axis radar chart, three counters with progress bars and a vertical list of
 * rows. A failed request shows a toast and a no-network panel whose refresh retries with the
 * current token. The share button checks storage permission through UmengSdkUtils, renders part of
 * the page to a bitmap, saves it and opens StudyShareActivity with the file path. The bitmap is
 * kept in a field, so later shares reuse it, and it is recycled in onDestroy.
 */
package com.pelvilin.android.phoneapp.business.main.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.base.ui.widget.RadarView;
import com.pelvilin.android.phoneapp.business.main.adapter.DataAnalysisAdapter;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityDataAnalysisBinding;
import com.pelvilin.android.phoneapp.models.vos.main.GetEnglishAnalyzeBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.BitmapUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NoNetUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.ShareDrawableUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.pelvilin.android.phoneapp.utils.UmengSdkUtils;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 数据分析--学习分析报告页
 */
public class DataAnalysisActivity extends BaseActivity {

    //toolbar分享
    Bitmap bitmapShare;
    ActivityDataAnalysisBinding binding;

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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_data_analysis);

    }

    /**
     * The request uses whatever token KeyValueCache holds at this moment.
     */
    @Override
    protected void initView() {

        //页面数据分析请求
        getEnglishAnalyzeFun(KeyValueCache.getToken());

    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_toolbar_data_analysis://返回

                finish();
                break;
            case R.id.titlebar_right_iv://分享文件到微信好友/朋友圈

                //检查文件读写权限，无需检查时直接分享
                UmengSdkUtils.getInstance().checkPermissions(this, new UmengSdkUtils.UmengNoNeedCheckPermissionsUnder23Listener() {
                    // Calls go2share directly only when the Umeng helper reports that no runtime
                    // check is needed; otherwise sharing goes on in onRequestPermissionsResult.
                    @Override
                    public void onNoNeedCheckPermissions() {
                        go2share();
                    }
                });

                break;

            default:
                break;
        }
    }


    /**
     * 页面数据分析请求
     */
    public void getEnglishAnalyzeFun(String token) {

        // The loading dialog appears before subscribing; the request runs on io, and results
        // arrive on the main thread, where the views are updated.
        DialogUtils.showLoadingDialog_loading(this);

        AppRepository.getPersonalCenterRepository().getEnglishAnalyze(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<GetEnglishAnalyzeBean>() {
                    @Override
                    public void onNext(GetEnglishAnalyzeBean getEnglishAnalyzeBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getEnglishAnalyze 数据:" + (getEnglishAnalyzeBean != null ? getEnglishAnalyzeBean.toString() : null));
                        fillData(getEnglishAnalyzeBean);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getEnglishAnalyze  onError 数据:" + e.getMessage());
                        //显示无网络界面
                        NoNetUtils.getInstance().showNoNetState(DataAnalysisActivity.this, null,binding.llNoNet, binding.btnRefresh, new NoNetUtils.NetConnectedListener() {
                            // Each reconnect sends a fresh request, which shows the loading dialog
                            // again and reads the token again.
                            @Override
                            public void onNetConnected() {
                                getEnglishAnalyzeFun(KeyValueCache.getToken());
                            }
                        });
                    }
                });
    }

    /**
     * A null bean leaves the page untouched; a null ability block skips the chart and counters,
     * but the list is still built.
     */
    private void fillData(GetEnglishAnalyzeBean getEnglishAnalyzeBean) {
        if (getEnglishAnalyzeBean != null) {

            //雷达图
            GetEnglishAnalyzeBean.AbilityVOBean ability = getEnglishAnalyzeBean.getAbilityVO();
            if (ability != null) {

                Object oHearing = ability.getHearing();
                // Any missing score becomes 0 instead of being converted.
                double hearing = oHearing != null ? NumConvertUtils.getDoubleValueFromObj(oHearing) : 0f;

                Object oReading = ability.getReading();
                double reading = oReading != null ? NumConvertUtils.getDoubleValueFromObj(oReading) : 0f;

                Object oSpoken = ability.getSpoken();
                double spoken = oSpoken != null ? NumConvertUtils.getDoubleValueFromObj(oSpoken) : 0f;

                Object oWriting = ability.getWriting();
                double writing = oWriting != null ? NumConvertUtils.getDoubleValueFromObj(oWriting) : 0f;

                // The largest of the four scores scales every axis; adding 10 keeps the top axis
                // below 100 and avoids dividing by zero when all scores are 0.
                double maxNumStandard = Math.max(Math.max(hearing, writing), Math.max(reading, spoken));//求最大值最为标准

                // Raw scores in the order hearing, writing, reading, spoken; the scaled array
                // passed next uses the same order.
                Float[] data = {NumConvertUtils.getFloatValueFromObj_float((float) hearing), NumConvertUtils.getFloatValueFromObj_float((float) writing),
                        NumConvertUtils.getFloatValueFromObj_float((float) reading), NumConvertUtils.getFloatValueFromObj_float((float) spoken)};
                RadarView radarView = binding.radarViewDataAnalysis;
                // Each scaled value is score / (max + 10) * 100. Example: hearing 80, writing 40,
                // reading 60 and spoken 20 give max 80 and divisor 90, so the axes read about
                // 88.9, 44.4, 66.7 and 22.2.
                radarView.setPoints(true, data, new Float[]{NumConvertUtils.getFloatValueFromObj_float((float) (hearing / (maxNumStandard + 10)) * 100), NumConvertUtils.getFloatValueFromObj_float((float) (writing / (maxNumStandard + 10)) * 100)
                        , NumConvertUtils.getFloatValueFromObj_float((float) (reading / (maxNumStandard + 10)) * 100), NumConvertUtils.getFloatValueFromObj_float((float) (spoken / (maxNumStandard + 10)) * 100)});


                //词汇量
                Object oVoc = ability.getVocabulary();
                // Missing counts show as 0.
                int voc = oVoc != null ? NumConvertUtils.getIntValueFromObj(oVoc) : 0;
                //语感
                Object oVoice = ability.getVoice();
                int voice = oVoice != null ? NumConvertUtils.getIntValueFromObj(oVoice) : 0;
                //语法
                Object oSyntax = ability.getSyntax();
                int syntax = oSyntax != null ? NumConvertUtils.getIntValueFromObj(oSyntax) : 0;


                // The labels go through convert2Bigger999, while the progress bars below receive
                // the raw integers.
                binding.tvVocDataAnalysis.setText(NumConvertUtils.convert2Bigger999(voc));
                binding.tvVoiceDataAnalysis.setText(NumConvertUtils.convert2Bigger999(voice));
                binding.tvSyntaxDataAnalysis.setText(NumConvertUtils.convert2Bigger999(syntax));

                LogUtils.logMe("vocabulary:" + voc);
                // setProgress gets the raw count; ProgressBar clamps any value above its maximum.
                binding.progressBarVocDataAnalysis.setProgress(voc);
                binding.progressBarVoiceDataAnalysis.setProgress(voice);
                binding.progressBarSyntaxDataAnalysis.setProgress(syntax);
            }
            List<List<GetEnglishAnalyzeBean.ListBean>> listBeans = getEnglishAnalyzeBean.getList();
            // A new adapter and layout manager are attached on every fill, so a retry replaces the
            // earlier list instead of adding to it.
            DataAnalysisAdapter dataAnalysisAdapter = new DataAnalysisAdapter();
            binding.rvDataAnalysis.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.rvDataAnalysis.setAdapter(dataAnalysisAdapter);
            // With a null list the adapter stays empty.
            if (listBeans != null) {
                dataAnalysisAdapter.replaceData(listBeans);
            }

        }
    }

    //第三方登录/分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result on lets the Umeng share SDK finish flows that returned through this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //内存文件读写权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Sharing goes on only when every requested permission was granted; a length mismatch
        // counts as a failure.
        if (grantResults.length != permissions.length || !UmengSdkUtils.allGranted(permissions, grantResults)) {
            Toast.makeText(this, "第三方登录所需权限申请失败", Toast.LENGTH_SHORT).show();
            return;

        }
        go2share();

    }

    /**
     * 跳转到分享页面
     */
    private void go2share() {
        //没有可用的bitmap时重新生成
        if (bitmapShare == null || bitmapShare.isRecycled()) {
            //仅仅分享子布局内容
            bitmapShare = ShareDrawableUtils.createShareBitmap(binding.childAnalysis, "我正在参加听枣英语课程");
        }
        // A bitmap made on an earlier share is reused, so the saved image shows the page as it was
        // first captured; BitmapUtils returns the saved file's path, which is passed on as the
        // filePath extra.
        String filePath = BitmapUtils.saveBitmap(this, bitmapShare);
        Intent intentStudyShare = new Intent(this, StudyShareActivity.class);
        intentStudyShare.putExtra("filePath", filePath);
        startActivity(intentStudyShare);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the cached share bitmap; the null and isRecycled checks skip a bitmap
        // that was never made or is already freed.
        if (bitmapShare != null && !bitmapShare.isRecycled()) {
            bitmapShare.recycle();
        }
    }
}
