/*
 * Binds a phone number to a third-party platform account identified by the platformType and
 * platformId extras. Tapping get-code with a valid number fetches a slide captcha
 * (getImageCoordinate). setCaptchaParamers shows the captcha over the disabled form and decrypts
 * the target offsets. When the slider matches, the offsets are re-encrypted and sent with the
 * image key to request an SMS code, which starts a 60-second countdown. Confirming verifies the
 * SMS code, then calls third_platform_bindPhone. Success saves the token and opens MainActivity;
 * any error opens ThirdPlatformBindPhoneSetPwdActivity with the same four values. Fields hold the
 * phone, image key, decrypted offsets and failure count, which pass state between these
 * asynchronous callbacks.
 */
package com.pelvilin.android.phoneapp.business.login;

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
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityRegistBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetImageCoordinateBean;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ThirdPlatformBindPhoneBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.AesUtils;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EditTextUtils;
import com.pelvilin.android.phoneapp.utils.FieldVerifyUtil;
import com.pelvilin.android.phoneapp.utils.GlideUtils;
import com.pelvilin.android.phoneapp.utils.KeyboardUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.SwipeCapthaUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThirdPlatformBindPhoneActivity extends BaseActivity {
    ActivityRegistBinding binding;

    String impUrl = "https://wx4.sinaimg.cn/mw690/858a6983ly1fs3yvt0d7ij20f00qo43u.jpg";
    private double mCaptchaXGived = 0.5;
    private double mCaptchaYGived = 0.5;
    /**
     * Re-read from the phone field on every click. The SMS request after a captcha match uses the
     * value captured here, so editing the field while the captcha is open has no effect on it.
     */
    private String mPhoneNumStr = "";
    private String mImageVerificationId = "";
    /**
     * Image key from the latest captcha response; it is sent with the SMS request.
     */
    private String mImageKey = "";
    /**
     * Form views that are disabled while the captcha popup is visible and re-enabled after a
     * match.
     */
    List<View> viewList = new ArrayList<>();
    /**
     * Plain offsets kept from decryption in the image callback until onMatchSuccess encrypts them
     * again for the SMS request.
     */
    private String decryptMarginLeft;
    private String decryptmarginTop;
    /**
     * Defaults to 0 when the extra is absent. platformIdStrGet becomes null in that case, because
     * getStringExtra returns null for a missing key.
     */
    private int platformTypeGet = 0;
    private String platformIdStrGet = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent!=null){
            platformTypeGet = intent.getIntExtra("platformType", 0);
            platformIdStrGet = intent.getStringExtra("platformId");
        }
    }

    @Override
    public void initView() {
        // Reuses the registration layout: the next button is relabelled, and the go-to-login link
        // and captcha popup start hidden.
        binding.btnNext.setText("确认");
        binding.tvGo2login.setVisibility(View.GONE);
        binding.rlCaptchaPopwindow.setVisibility(View.GONE);
        EditTextUtils.modifyEditCursorColor(binding.etPhoneNum);
        EditTextUtils.modifyEditCursorColor(binding.etCheckNum);
        //显示键盘
        KeyboardUtil.showSoftInput(this);
        initCaptchaViewListener();
        //初始化需要禁用的view集合
        viewList.add(binding.etPhoneNum);
        viewList.add(binding.etCheckNum);
        viewList.add(binding.btnGetCheckNum);
        viewList.add(binding.btnNext);
        viewList.add(binding.tvGo2login);
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_regist);
    }


    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_getCheckNum:
                mPhoneNumStr = binding.etPhoneNum.getText().toString();
                // A null old id is passed, so every valid tap fetches a fresh captcha instead of
                // refreshing a previous one.
                if (!TextUtils.isEmpty(mPhoneNumStr) && FieldVerifyUtil.isMobileSimple(mPhoneNumStr)) {
                    getImageCoordinate(mPhoneNumStr, null);
                } else {
                    ToastUtil.showToastMsg("请输入正确的手机号");
                }
                break;
            case R.id.btn_next:
                mPhoneNumStr = binding.etPhoneNum.getText().toString();
                // The phone number is re-validated here too, because the user may have edited it
                // after requesting the code.
                if (TextUtils.isEmpty(mPhoneNumStr) || (!FieldVerifyUtil.isMobileSimple(mPhoneNumStr))) {
                    ToastUtil.showToastMsg("请输入正确的手机号");
                    return;
                }
                String checkNumStr = binding.etCheckNum.getText().toString();
                if (TextUtils.isEmpty(checkNumStr)) {
                    ToastUtil.showToastMsg("请输入验证码");
                    return;
                }
                //验证验证码
                verifySmsCode(mPhoneNumStr, checkNumStr);
                break;
        }
    }

    /**
     * 设置验证码参数
     */
    private void setCaptchaParamers(@NonNull GetImageCoordinateBean getImageCoordinateBean) {
        //1: 显示弹窗
        binding.rlCaptchaPopwindow.setVisibility(View.VISIBLE);
        //2:显示弹窗时设置所有view.setEnabled(false);
        setAllViewsEnabled(false);

        //3: 设置背景图片
        GlideUtils.getResourceReadyCallBack(this, getImageCoordinateBean.getImagePath(), new GlideUtils.ResourceReadyListener() {
            // Runs once the captcha image is loaded. Only then are the bitmap, the decrypted
            // target ratios and the slider state applied.
            @Override
            public void onResourceLoadReady(@NonNull Bitmap bitmap) {
                //4:设置图片
                binding.swipeCaptchaView.setImageBitmap(bitmap);
                Log.e("888","setCaptchaParamers");

                //拿到XY坐标
                String encryLeft = getImageCoordinateBean.getMarginLeft();
                String encryTop = getImageCoordinateBean.getMarginTop();
                //解密
                decryptMarginLeft = AesUtils.decrypt(encryLeft);
                decryptmarginTop = AesUtils.decrypt(encryTop);
                LogUtils.logMe("decryptMarginLeft:" + decryptMarginLeft + ",decryptmarginTop:" + decryptmarginTop);
                Log.e("888","decryptMarginLeft:" + decryptMarginLeft + ",decryptmarginTop:" + decryptmarginTop);
                //除以100 转换为小数
                binding.swipeCaptchaView.setmCaptchaXGived(Math.abs(Double.valueOf(TextUtils.isEmpty(decryptMarginLeft) ? "0" : decryptMarginLeft) / 100d));
                // Same conversion as the X line above. An empty decrypted string becomes 0,
                // Math.abs drops any sign, and "42" gives 0.42. A non-numeric string would make
                // Double.valueOf throw NumberFormatException.
                binding.swipeCaptchaView.setmCaptchaYGived(Math.abs(Double.valueOf(TextUtils.isEmpty(decryptmarginTop) ? "0" : decryptmarginTop) / 100d));
                //在主线程排队执行 让view真正的绘制完
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a later main-loop turn, after the bitmap and ratios set above,
                        // so the piece is cut from the new image.
                        binding.swipeCaptchaView.createCaptcha();

                    }
                });

                //5:设置滑动验证条的滑动进度为0
                binding.seekbarDragBar.setEnabled(true);
                // Each new captcha starts with the slider re-enabled and back at zero, including
                // after the refresh on repeated failures.
                binding.seekbarDragBar.setProgress(0);
            }
        });
    }

    /**
     * 设置所有view是否可点击
     */
    private void setAllViewsEnabled(boolean enable) {
        // The loop bound tolerates a null list. Only enabling restores the EditText cursors;
        // disabling leaves cursor visibility as it is.
        for (int i = 0; i < (viewList != null ? viewList.size() : 0); i++) {
            viewList.get(i).setEnabled(enable);
            if (enable && viewList.get(i) instanceof EditText) {
                ((EditText) viewList.get(i)).setCursorVisible(true);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initCaptchaViewListener() {
        // Registered once from initView; the same listener serves every captcha fetched
        // afterwards.
        SwipeCapthaUtils.initListener(binding.swipeCaptchaView, binding.seekbarDragBar, new SwipeCapthaUtils.CaptchaMatchListener() {
            @Override
            public void onMatchSuccess() {
                //验证成功后只需要隐藏图片布局
                binding.rlCaptchaPopwindow.setVisibility(View.GONE);
                //并开启所有view的可点击
                setAllViewsEnabled(true);
                //发送验证码

                //重新加密坐标
                String encrypLeft = AesUtils.encrypt(decryptMarginLeft);
                String encryTop = AesUtils.encrypt(decryptmarginTop);
                LogUtils.logMe("decryptMarginLeft:" + decryptMarginLeft + "  ,decryptmarginTop :" + decryptmarginTop);
                LogUtils.logMe("encrypLeft:" + encrypLeft + "  ,encryptTop :" + encryTop);
                // Note the argument order: top comes before left, matching sendSmsCode's
                // parameters.
                sendSmsCode(mPhoneNumStr, mImageKey, encryTop, encrypLeft);

            }

            @Override
            public void onMatchFailed() {
                // Counts failed slides on the current image. Failures 1 to 4 keep the same image,
                // and the 5th fetches a new captcha. onNext of that fetch resets the count to 0.
                matcheNumberSum++;
                if (matcheNumberSum >= 5) {
                    getImageCoordinate(mPhoneNumStr, null);
                }
            }
        });
    }

    int matcheNumberSum = 0;

    /**
     * 获取滑动图片验证码
     */
    public void getImageCoordinate(String phone, Long oldImageVerificationId) {
        // Shows a loading dialog and runs the request on the IO scheduler. The response is handled
        // on the main thread. On success it resets the failure count, shows the captcha and stores
        // the image key and id. On error it only closes the dialog and shows the message.
        DialogUtils.showLoadingDialog_getting(this);
        AppRepository.getAuthControllerRepository().getImageCoordinate(phone, oldImageVerificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<GetImageCoordinateBean>() {
                    @Override
                    public void onNext(GetImageCoordinateBean t) {
                        DialogUtils.closeLoadingDialog();
                        matcheNumberSum = 0;
                        LogUtils.logMe("getImageCoordinate 数据:" + (t != null ? t.toString() : "null"));
                        if (t != null) {
                            setCaptchaParamers(t);
                            mImageKey = t.getImageKey();
                            // The id arrives as an untyped Object, and its string form depends on
                            // the boxed type. An Integer or Long 12 gives "12", while a Double 12
                            // gives "12.0". Any other type leaves the previous value in place.
                            Object imageVerificationId = t.getImageVerificationId();
                            if (imageVerificationId != null) {
                                if (imageVerificationId instanceof Integer) {
                                    mImageVerificationId = (Integer) imageVerificationId + "";
                                    LogUtils.logMe("Integer");
                                }
                                if (imageVerificationId instanceof Long) {
                                    mImageVerificationId = (Long) imageVerificationId + "";
                                    LogUtils.logMe("Long");
                                }
                                if (imageVerificationId instanceof Double) {
                                    mImageVerificationId = (Double) imageVerificationId + "";
                                    LogUtils.logMe("Double");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                        LogUtils.logMe("getImageCoordinate  onError 数据:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 发送手机验证码
     */
    public void sendSmsCode(String phone, String imageKey, String encryTop, String encrypLeft) {
        DialogUtils.showLoadingDialog_getting(this);
        AppRepository.getAuthControllerRepository().sendSmsCode(phone, imageKey, encryTop, encrypLeft, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object t) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("sendSmsCode   数据:" + (t != null ? t.toString() : ""));
                        ToastUtil.showToastMsg("短信验证码发送成功");
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the get-code button usable.
                        startCountDown();
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                        LogUtils.logMe("sendSmsCode  onError 数据:" + throwable.getMessage());

                    }
                });
    }

    /**
     * 按钮倒计时
     */
    private void startCountDown() {
        // Locks the button for 60 seconds, ticking once per second. A tick with 59000 ms left
        // shows "59s". On finish the original label returns and the button is re-enabled. The
        // timer comes from a shared singleton that is cancelled in onDestroy and after a
        // successful bind.
        binding.btnGetCheckNum.setEnabled(false);
        CountDownTimerUtils.getInstance().startCountDown(60 * 1000, 1000, new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
            @Override
            public void onTickCallBack(long millisUntilFinished) {
                binding.btnGetCheckNum.setText((millisUntilFinished / 1000) + "s");
            }
        }, new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
            @Override
            public void onFinishCallBack() {
                binding.btnGetCheckNum.setText(R.string.str_get_check_num);
                binding.btnGetCheckNum.setEnabled(true);
            }

        });
    }

    @Override
    protected void onDestroy() {
        //取消倒计时
        CountDownTimerUtils.getInstance().cancelCountDown();
        // The shared countdown is cancelled first, so its callbacks do not touch this activity's
        // views after it is destroyed.
        super.onDestroy();
    }

    /**
     * 验证短信验证码
     */
    public void verifySmsCode(String phone, String smsCodeStr) {
        // Shows a loading dialog while the server checks the SMS code. Only a successful check
        // moves on to binding, reusing the code the user typed; an error shows its message and
        // stays here.
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getAuthControllerRepository().verifySmsCode(phone, smsCodeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object t) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("verifySmsCode   数据:" + (t != null ? t.toString() : ""));
                        // Passes mPhoneNumStr, which this screen's click handler set just before
                        // the verification started.
                        third_platform_bindPhone(platformTypeGet,platformIdStrGet, mPhoneNumStr, smsCodeStr);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                        LogUtils.logMe("verifySmsCode  onError 数据:" + throwable.getMessage());
                    }
                });
    }

    /**
     * 第三方平台绑定 手机号
     *
     * @param platformType  平台类型
     * @param platformId    平台 ID
     * @param phone         手机号
     * @param smsCode       验证码
     */
    public void third_platform_bindPhone(Integer platformType, String platformId, String phone, String smsCode) {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getAuthControllerRepository().third_platform_bindPhone(platformType, platformId, phone, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ThirdPlatformBindPhoneBean>() {
                    @Override
                    public void onNext(ThirdPlatformBindPhoneBean t) {
                        // A null response saves an empty token, yet still navigates to
                        // MainActivity.
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getEnglishAnalyze 数据:" + (t != null ? t.toString() : ""));
                        //登陆成功后，保存 token
                        KeyValueCache.saveToken(t != null ? t.getToken() : "");
                        //跳转到主页面
                        startActivity(new Intent(ThirdPlatformBindPhoneActivity.this, MainActivity.class));
                        //取消倒计时
                        CountDownTimerUtils.getInstance().cancelCountDown();
                        // Finishing here means Back from MainActivity does not return to this
                        // screen.
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                        LogUtils.logMe("getEnglishAnalyze  onError 数据:" + throwable.getMessage());

                        //跳转到设置密码页面
                        Intent intent = new Intent(ThirdPlatformBindPhoneActivity.this, ThirdPlatformBindPhoneSetPwdActivity.class);
                        // Every error reaches this branch, whatever its cause. It forwards the
                        // same type, id, phone and code used in the failed bind. Unlike the
                        // success path, it neither finishes this activity nor cancels the
                        // countdown.
                        intent.putExtra("platformType", platformType);
                        intent.putExtra("platformId", platformId);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", smsCode);
                        startActivity(intent);
                    }
                });
    }


}
