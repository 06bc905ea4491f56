/*
 * Drives password recovery in four steps: the user enters a phone number, solves a slide-puzzle
 * captcha, receives an SMS code that the server checks, and then moves on to
 * FindPwdSetNewActivity. The get-code button fetches puzzle data from the auth repository, and
 * setCaptchaParamers loads the image, decrypts the target offsets and gives them to the captcha
 * view while the form is disabled. A successful slide sends the SMS request with the re-encrypted
 * offsets and starts a 60-second countdown on the button, while five failed slides fetch a new
 * puzzle. A verified code opens the next screen for a result, and RESULT_OK finishes this one.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityFindPwdBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetImageCoordinateBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.AesUtils;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EditTextUtils;
import com.pelvilin.android.phoneapp.utils.FieldVerifyUtil;
import com.pelvilin.android.phoneapp.utils.GlideUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.NumConvertUtils;
import com.pelvilin.android.phoneapp.utils.SwipeCapthaUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述： 找回密码界面
 */
public class FindPwdActivity extends BaseActivity {
    /**
     * Request code for the new-password screen; onActivityResult acts only when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_FIN_PWD = 1006;
    /**
     * Overwritten by getPhoneNumFromEditText on every button click, even when invalid; the captcha
     * success callback and verifySmsCode read whatever it held at the last click.
     */
    private String mPhoneNum;
    /**
     * Key of the puzzle from the latest getImageCoordinate response, sent back with the SMS
     * request; empty until a puzzle arrives.
     */
    private String mImageKey = "";
    private ActivityFindPwdBinding binding;
    private String titleReceived;
    /**
     * Form controls disabled while the captcha overlay is shown and re-enabled after a successful
     * slide.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Reset to 0 whenever a new puzzle arrives in getImageCoordinate.
     */
    int matcheNumberSum = 0; //验证码拼图滑动匹配失败次数[达到5次重新获取拼图]

    /**
     * Plain-text offsets decrypted from the latest puzzle; re-encrypted and sent with the SMS
     * request after a match.
     */
    private String decryptMarginLeft;
    private String decryptmarginTop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    /**
     * desc: 接收传入的标题
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            titleReceived = intent.getStringExtra("title");
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_pwd);
        // Must follow setContentView, because the listener setup reads the captcha view and drag
        // bar from binding.
        initCaptchaViewListener();
        //添加view, 控制是否可点击
        viewList.add(binding.etPhoneNum);
        viewList.add(binding.etCheckNum);
        viewList.add(binding.btnGetCheckNumFindPwd);
        viewList.add(binding.btnNextFindPwd);
    }

    @Override
    protected void initView() {
        //显示标题
        if (!TextUtils.isEmpty(titleReceived)) {
            binding.tvTitleToolbarFindPwd.setText(titleReceived);
        }
        EditTextUtils.modifyEditCursorColor(binding.etPhoneNum);
        EditTextUtils.modifyEditCursorColor(binding.etCheckNum);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_findpwd:
                CountDownTimerUtils.getInstance().cancelCountDown();
                finish();
                break;
            case R.id.btn_get_check_num_find_pwd:
                //获取验证码
                if (getPhoneNumFromEditText()) break;
                // No image verification id is passed for this request.
                getImageCoordinate(mPhoneNum, null);
                break;
            case R.id.btn_next_find_pwd:
                // 输入手机号码, 短信验证码  -->检查短信验证码是否正确
                // 下一步, 进入设置新密码的界面
                if (getPhoneNumFromEditText()) break;
                String checkNum = getCheckNumFromEditText();
                // null means the code field was empty and the toast has already been shown.
                if (checkNum != null) {
                    verifySmsCode(mPhoneNum, checkNum);
                }
                break;
        }
    }

    @Nullable
    private String getCheckNumFromEditText() {
        String checkNum = binding.etCheckNum.getText().toString();
        if (TextUtils.isEmpty(checkNum)) {
            ToastUtil.showToastMsg("请输入验证码");
            return null;
        }
        return checkNum;
    }

    /**
     * Returns true on failure, meaning the text is empty or fails isMobileSimple, and false when
     * the number can be used.
     */
    private boolean getPhoneNumFromEditText() {
        mPhoneNum = binding.etPhoneNum.getText().toString();
        if (TextUtils.isEmpty(mPhoneNum) || !FieldVerifyUtil.isMobileSimple(mPhoneNum)) {
            ToastUtil.showToastMsg("手机号码输入错误，请重新输入");
            return true;
        }
        return false;
    }

    /**
     * 接口返回的数据, 设置给验证码
     *
     * @param imageCoordinate 滑动验证码数据
     */
    private void setCaptchaParamers(@NonNull final GetImageCoordinateBean imageCoordinate) {
        // The overlay is shown and the form disabled right away, before the image finishes
        // loading.
        binding.rlCaptchaPopwindow.setVisibility(View.VISIBLE);
        setAllViewsEnabled(false);
        //当图片加载完成后再设置
        GlideUtils.getResourceReadyCallBack(this,imageCoordinate.getImagePath(), new GlideUtils.ResourceReadyListener() {
            @Override
            public void onResourceLoadReady(@NonNull Bitmap bitmap) {
                binding.swipeCaptchaView.setImageBitmap(bitmap);
                Log.e("888", "setCaptchaParamers");
                String marginLeft = imageCoordinate.getMarginLeft();
                String marginTop = imageCoordinate.getMarginTop();
                decryptMarginLeft = AesUtils.decrypt(marginLeft);
                decryptmarginTop = AesUtils.decrypt(marginTop);
                LogUtils.logMe("marginLeft:" + marginLeft + ",marginTop:" + marginTop);
                Log.e("888", "decryptMarginLeft:" + decryptMarginLeft + ",decryptmarginTop:" + decryptmarginTop);
                // The decrypted offsets are parsed as doubles, stripped of their sign and divided
                // by 100, and an empty result falls back to "0". For example, "-42.5" becomes
                // 0.425. Non-numeric text makes Double.valueOf throw NumberFormatException.
                binding.swipeCaptchaView.
                        setmCaptchaXGived(Math.abs(Double.valueOf(TextUtils.isEmpty(decryptMarginLeft) ? "0" : decryptMarginLeft)) / 100);
                binding.swipeCaptchaView.
                        setmCaptchaYGived(Math.abs(Double.valueOf(TextUtils.isEmpty(decryptmarginTop) ? "0" : decryptmarginTop)) / 100);
                // Posted to the main looper's queue, so createCaptcha runs after this callback
                // returns, once the bitmap and both offsets are already set.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                       binding.swipeCaptchaView.createCaptcha();
                    }
                });
                //刷新拖动条
                binding.seekbarDragBar.setEnabled(true);
                // The slider goes back to the start for the new puzzle.
                binding.seekbarDragBar.setProgress(0);
            }
        });

    }

    /**
     * 设置可点击？
     *
     * @param isEnable 是否可点击
     */
    private void setAllViewsEnabled(boolean isEnable) {
        // A null list gives zero iterations; when enabling, only EditText entries also get their
        // cursor shown again.
        for (int i = 0; i < (viewList != null ? viewList.size() : 0); i++) {
            viewList.get(i).setEnabled(isEnable);
            if (isEnable && viewList.get(i) instanceof EditText) {
                ((EditText) viewList.get(i)).setCursorVisible(true);
            }
        }
    }

    /**
     * desc: 滑动验证码如果匹配成功, 发送短信验证码
     */
    private void initCaptchaViewListener() {
        SwipeCapthaUtils.initListener(binding.swipeCaptchaView,
                binding.seekbarDragBar, new SwipeCapthaUtils.CaptchaMatchListener() {
                    @Override
                    public void onMatchSuccess() {
                        LogUtils.logMe("恭喜您, 验证成功");
                        binding.rlCaptchaPopwindow.setVisibility(View.GONE);
                        // The form is re-enabled before the SMS request, so the inputs are usable
                        // again while it runs.
                        setAllViewsEnabled(true);
                        //滑动匹配处理成功后发送验证码
                        sendSmsCode(mPhoneNum, mImageKey, AesUtils.encrypt(decryptmarginTop), AesUtils.encrypt(decryptMarginLeft));
                    }

                    @Override
                    public void onMatchFailed() {
                        LogUtils.logMe("验证失败,请重试!");
                        // The count survives between slides of the same puzzle. If the refetch
                        // fails, the count stays at 5 or more, so each later failure triggers
                        // another fetch.
                        matcheNumberSum++;
                        if (matcheNumberSum >= 5) {
                            getImageCoordinate(mPhoneNum, null);
                        }
                    }
                });
    }


    /**
     * Shows a loading dialog, runs the request on the IO scheduler and handles the result on the
     * main thread; both the success and error paths close the dialog.
     */
    public void getImageCoordinate(String phone, Long imageVerificationId) {
        DialogUtils.showLoadingDialog_getting(this);
        AppRepository.getAuthControllerRepository()
                .getImageCoordinate(phone, imageVerificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<GetImageCoordinateBean>() {
                    @Override
                    public void onNext(GetImageCoordinateBean bean) {
                        DialogUtils.closeLoadingDialog();
                        matcheNumberSum = 0; //新拼图, 重置匹配失败次数
                        LogUtils.logMe("getImageCoordinate 数据:" + ((bean != null) ? bean.toString() : "null"));
                        if (bean != null) {
                            // The bean's image path and encrypted offsets drive the overlay; the
                            // key and verification id are stored right after.
                            setCaptchaParamers(bean);
                            mImageKey = bean.getImageKey();
                            // The id is converted to a long and then stored as a string in
                            // KeyValueCache.
                            KeyValueCache.saveImageVerificationId("" + NumConvertUtils.getLongValueFromObj(bean.getImageVerificationId()));
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable ex) {
                        // The base observer handles the error first, and then this screen closes
                        // the dialog and shows the message.
                        super.onError(ex);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(ex.getMessage());
                        LogUtils.logMe("getImageCoordinate "+ " onError 数据:" + ex.getMessage());
                    }
                });
    }

    //发送短信验证码
    public void sendSmsCode(String phone, String imageKey, String captchaFrom_marginTop, String captchaFrom_marginLeft) {
        DialogUtils.showLoadingDialog_getting(this);
        // The mobile number, puzzle key and re-encrypted offsets are sent together with a fixed
        // trailing argument of 2.
        AppRepository.getAuthControllerRepository().
                sendSmsCode(phone, imageKey, captchaFrom_marginTop, captchaFrom_marginLeft, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("sendSmsCode " + "  数据:" + ((o != null) ? o.toString() : ""));
                        ToastUtil.showToastMsg("短信验证码发送成功");
                        // The countdown starts only after the send succeeds; on error the button
                        // stays usable.
                        startCountDown();
                    }

                    @Override
                    public void onError(@NotNull Throwable ex) {
                        super.onError(ex);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(ex.getMessage());
                    }
                });
    }

    /**
     * 短信验证码成功后, 开始60秒倒计时 (点击获取验证码)
     */
    private void startCountDown() {
        // The total is 60000 ms with a tick every 1000 ms, and the timer comes from a shared
        // singleton, which is why back, success and onDestroy all cancel it.
        CountDownTimerUtils.getInstance()
                .startCountDown(60 * 1000L, 1000L, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
                    @Override
                    public void onTickCallBack(long millisUntilFinished) {
                        // Whole seconds are shown by integer division; for example, 59999 ms shows
                        // "59s". Each tick also makes the button unclickable again.
                        binding.btnGetCheckNumFindPwd.setText((millisUntilFinished / 1000) + "s");
                        binding.btnGetCheckNumFindPwd.setClickable(false);
                    }
                }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
                    @Override
                    public void onFinishCallBack() {
                        binding.btnGetCheckNumFindPwd.setText(R.string.str_get_check_num);
                        // Clickability is restored only when the countdown finishes normally.
                        binding.btnGetCheckNumFindPwd.setClickable(true);
                    }
                });
    }

    //验证短信验证码
    public void verifySmsCode(String phone, String code) {
        DialogUtils.showLoadingDialog_getting(this);
        AppRepository.getAuthControllerRepository().
                verifySmsCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("verifySmsCode " + "  数据:" + ((o != null) ? o.toString() : ""));
                        //跳转到设置新密码界面, 传递手机号码, 用于修改新密码
                        Intent intent = new Intent(FindPwdActivity.this, FindPwdSetNewActivity.class);
                        // The phone number and the verified code are both passed on, so the next
                        // screen can submit them with the new password.
                        intent.putExtra("phone", mPhoneNum);
                        intent.putExtra("code", code);
                        startActivityForResult(intent, REQUEST_FIN_PWD);
                    }

                    @Override
                    public void onError(@NotNull Throwable ex) {
                        super.onError(ex);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(ex.getMessage());
                        LogUtils.logMe("verifySmsCode " + " onError 数据:" + ex.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves this screen open with its
        // countdown still running.
        if (requestCode == REQUEST_FIN_PWD && resultCode == Activity.RESULT_OK) {
            //密码修改成功, finish 页面
            CountDownTimerUtils.getInstance().cancelCountDown();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the singleton timer so its callbacks no longer touch this screen's binding.
        CountDownTimerUtils.getInstance().cancelCountDown();
        super.onDestroy();
    }
}
