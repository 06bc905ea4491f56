/*
 * Runs phone-number sign-up in three network steps through the auth repository. Tapping the
 * get-code button fetches a slide-puzzle captcha whose offsets arrive AES-encrypted, and the
 * screen disables its other inputs while the puzzle is shown. A successful slide re-encrypts the
 * decrypted offsets and sends them with the image key to request an SMS code, which starts a
 * 60-second lockout on the button. The next button verifies the SMS code and opens the password
 * screen. The captcha loader and the match listener share state through the offset, image-key and
 * phone fields.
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
import com.pelvilin.android.phoneapp.databinding.ActivityRegistBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetImageCoordinateBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.AesUtils;
import com.pelvilin.android.phoneapp.utils.CountDownTimerUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EditTextUtils;
import com.pelvilin.android.phoneapp.utils.FieldVerifyUtil;
import com.pelvilin.android.phoneapp.utils.GlideUtils;
import com.pelvilin.android.phoneapp.utils.KeyboardUtil;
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

public class RegisterActivity extends BaseActivity{

    /**
     * Assigned in initBinding; initView and every callback dereference it, so they rely on
     * initBinding having run first.
     */
    ActivityRegistBinding binding;

    String impUrl = "https://wx4.sinaimg.cn/mw690/858a6983ly1fs3yvt0d7ij20f00qo43u.jpg";

    /**
     * Plain-text offsets decrypted when the captcha image loads, kept so onMatchSuccess can
     * encrypt them again for the SMS request.
     */
    private String decryptMarginLeft;
    private String decryptmarginTop;

    /**
     * Views turned off while the captcha popup is up and back on after a match, in the order added
     * by initView.
     */
    List<View> viewList = new ArrayList<>();

    private double mCaptchaXGived = 0.5;
    private double mCaptchaYGived = 0.5;
    /**
     * Overwritten on each get-code or next click, and read later by the async success callbacks
     * rather than passed to them.
     */
    private String mPhoneNumStr = "";
    /**
     * Holds the server's image verification id converted to a long and then to its decimal string.
     */
    private String mImageVerificationId = "";

    private String mImageKey = "";
    /**
     * Failed slide attempts on the current captcha; at 5 a new captcha is requested, and a
     * successful fetch resets it to 0.
     */
    int matcheNumberSum = 0;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        getIntent();
    }


    @Override
    public void initView() {
        // The captcha popup starts hidden and is shown only by setCaptchaParamers.
        binding.rlCaptchaPopwindow.setVisibility(View.GONE);
        EditTextUtils.modifyEditCursorColor(binding.etPhoneNum);
        EditTextUtils.modifyEditCursorColor(binding.etCheckNum);
        KeyboardUtil.showSoftInput(this);
        initCaptchaViewListener();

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


    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_go2login:
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                break;
            case R.id.btn_getCheckNum:
                mPhoneNumStr = binding.etPhoneNum.getText().toString();
                // The get-code button checks the phone format, but btn_next below only checks that
                // the field is non-empty.
                if(TextUtils.isEmpty(mPhoneNumStr) || !FieldVerifyUtil.isMobileSimple(mPhoneNumStr)){
                    ToastUtil.showToastMsg("请输入正确的手机号");
                    return;
                }
                // Passing null as the verification id asks for a fresh captcha rather than
                // referring to an earlier one.
                getImageCoordinate(mPhoneNumStr,null);
                break;
            case R.id.btn_next:

                mPhoneNumStr = binding.etPhoneNum.getText().toString();
                if(TextUtils.isEmpty(mPhoneNumStr)){
                    ToastUtil.showToastMsg("请先输入手机号码");
                    return;
                }

                String checkNumStr = binding.etCheckNum.getText().toString();
                if(TextUtils.isEmpty(checkNumStr)){
                    ToastUtil.showToastMsg("请输入验证码");
                    return;
                }

                verifySmsCode(mPhoneNumStr,checkNumStr);
                break;
        }
    }

    /**
     * Shows the popup and disables inputs right away, but the image, offsets and puzzle are set up
     * only once the image finishes loading in the callback.
     */
    private void setCaptchaParamers(@NonNull GetImageCoordinateBean getImageCoordinateBean){
        binding.rlCaptchaPopwindow.setVisibility(View.VISIBLE);

        //不能点击和输入操作
        setAllViewsEnabled(false);
        GlideUtils.getResourceReadyCallBack(this, getImageCoordinateBean.getImagePath(), new GlideUtils.ResourceReadyListener() {
            @Override
            public void onResourceLoadReady(@NonNull Bitmap resource) {
                binding.swipeCaptchaView.setImageBitmap(resource);

                Log.e("888","setCaptchaParamers");

                String marginLeft = getImageCoordinateBean.getMarginLeft();
                String marginTop = getImageCoordinateBean.getMarginTop();

                decryptMarginLeft = AesUtils.decrypt(marginLeft);
                decryptmarginTop = AesUtils.decrypt(marginTop);

                LogUtils.logMe("decryptMarginLeft:" + decryptMarginLeft + ",decryptmarginTop:" + decryptmarginTop);

                Log.e("888","decryptMarginLeft:" + decryptMarginLeft + ",decryptmarginTop:" + decryptmarginTop);

                // Empty decrypted text counts as 0; the value is divided by 100 and made positive,
                // so "-35" gives 0.35 for the swipe view.
                binding.swipeCaptchaView.setmCaptchaXGived(Math.abs(Double.valueOf(TextUtils.isEmpty(decryptMarginLeft)?"0":decryptMarginLeft) / 100));
                binding.swipeCaptchaView.setmCaptchaYGived(Math.abs(Double.valueOf(TextUtils.isEmpty(decryptmarginTop)?"0":decryptmarginTop) / 100));

                // Posting to the main looper makes createCaptcha run after this callback returns,
                // by which point the bitmap and both offsets are already set.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        binding.swipeCaptchaView.createCaptcha();
                    }
                });

                // Each new captcha re-enables the drag bar and puts it back at the start.
                binding.seekbarDragBar.setEnabled(true);
                binding.seekbarDragBar.setProgress(0);
            }
        });

    }

    /**
     * When enabling, the loop also makes the cursor visible again on EditText entries; disabling
     * leaves cursors alone.
     */
    private void setAllViewsEnabled(boolean enable){
        for(int k= 0; k< (viewList != null ? viewList.size() :0);k++){
            viewList.get(k).setEnabled(enable);
            if(enable && viewList.get(k) instanceof EditText){
                ((EditText) viewList.get(k)).setCursorVisible(true);
            }
        }
    }

    private void initCaptchaViewListener(){
        SwipeCapthaUtils.initListener(binding.swipeCaptchaView, binding.seekbarDragBar, new SwipeCapthaUtils.CaptchaMatchListener() {
            @Override
            public void onMatchSuccess() {
                binding.rlCaptchaPopwindow.setVisibility(View.GONE);

                //需要允许输入和点击操作
                setAllViewsEnabled(true);

                // The server receives the offsets it sent, encrypted again, not the position the
                // user dragged to. Top goes in as targetY and left as lowerX, matching the
                // parameter order of sendSmsCode.
                String encrypDecryptMarginLeft = AesUtils.encrypt(decryptMarginLeft);
                String encrypDecryptMarginTop =  AesUtils.encrypt(decryptmarginTop);
               LogUtils.logMe("decryptMarginLeft:" + decryptMarginLeft + "  ,decryptmarginTop :" + decryptmarginTop);

                LogUtils.logMe("encrypLeft:" + encrypDecryptMarginLeft + "  ,encryptTop :" + encrypDecryptMarginTop);
                sendSmsCode(mPhoneNumStr,mImageKey,encrypDecryptMarginTop,encrypDecryptMarginLeft);
            }
            @Override
            public void onMatchFailed() {
                // Failures below the limit leave the same puzzle up for another try.
                matcheNumberSum ++;
                if(matcheNumberSum>=5){
                    getImageCoordinate(mPhoneNumStr,null);
                }
            }

        });
    }

    /**
     * 获取图片坐标
     * @param phoneNum 手机号
     * @param imageVerificationId 图片验证码id
     */
    public void getImageCoordinate(String phoneNum, Long imageVerificationId){
        // Loading dialog first; the request runs on the IO scheduler and its results arrive on the
        // main thread so they can touch views.
        DialogUtils.showLoadingDialog_getting(this);
        AppRepository.getAuthControllerRepository().getImageCoordinate(phoneNum,imageVerificationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<GetImageCoordinateBean>() {
                    @Override
                    public void onNext(GetImageCoordinateBean response) {
                        DialogUtils.closeLoadingDialog();
                        matcheNumberSum = 0;
                        LogUtils.logMe("getImageCoordinate 数据:" + (response != null? response.toString():"null"));

                        // A null response just closes the dialog and shows nothing else.
                        if(response != null){
                            try{
                                setCaptchaParamers(response);
                                // The image key is stored only after setCaptchaParamers returns,
                                // so an exception there leaves the previous key in place.
                                mImageKey = response.getImageKey();
                                Object imageVerficatioObj = response.getImageVerificationId();
                                mImageVerificationId = NumConvertUtils.getLongValueFromObj(imageVerficatioObj)+"";
                                // Persisted through KeyValueCache so that other screens can read
                                // the current verification id.
                                KeyValueCache.saveImageVerificationId(mImageVerificationId);
                            }catch (Exception e){
                                ToastUtil.showToastMsg("出错了,请稍候再试.");
                            }
                        }
                    }
                    @Override
                    public void onError(@NotNull Throwable t) {
                        // Runs the base observer's error handling first, then closes the dialog
                        // and shows the error message as a toast.
                        super.onError(t);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(t.getMessage());
                        LogUtils.logMe("getImageCoordinate  onError 数据:" + t.getMessage());
                    }
                });
    }

    /**
     * 发送短信验证码
     * @param phoneNum 手机号
     * @param imageKey 图片KEY值
     * @param targetY  加密后的top坐标
     * @param lowerX 加密后的Left坐标
     */
    public void sendSmsCode(String phoneNum,String imageKey,String targetY , String lowerX){
        DialogUtils.showLoadingDialog_getting(this);
        // The trailing 1 is passed through to the repository as is.
        AppRepository.getAuthControllerRepository().sendSmsCode(phoneNum,imageKey,targetY,lowerX,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object response) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("sendSmsCode   数据:" + (response != null? response.toString():""));
                        ToastUtil.showToastMsg("短信验证码发送成功");
                        //读秒
                        startCountDown();
                    }
                    @Override
                    public void onError(@NotNull Throwable t) {
                        super.onError(t);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(t.getMessage());
                        LogUtils.logMe("sendSmsCode  onError 数据:" + t.getMessage());
                    }
                });
    }


    /**
     * 开始读秒
     */
    private void startCountDown(){
        //60 秒之后才能重新点击发送验证码
        binding.btnGetCheckNum.setEnabled(false);
        // Runs 60000 ms with a tick every 1000 ms; the label shows whole seconds left, so 59999 ms
        // shows "59s".
        CountDownTimerUtils.getInstance().startCountDown(60*1000, 1000,
                new CountDownTimerUtils.CountDownTimerUtilsTickListener() {
                    @Override
                    public void onTickCallBack(long millisUntilFinished) {
                        binding.btnGetCheckNum.setText(millisUntilFinished/1000+"s");
                    }
                },new CountDownTimerUtils.CountDownTimerUtilsFinishListener() {
                    @Override
                    public void onFinishCallBack() {
                        binding.btnGetCheckNum.setText(R.string.str_get_check_num);
                        binding.btnGetCheckNum.setEnabled(true);
                    }
                });
    }

    /**
     * 校验短信码
     * @param phoneNum 手机号
     * @param smsCode 短信验证码
     */
    public void verifySmsCode(String phoneNum, String smsCode){
        // Uses the loading variant of the dialog rather than the getting variant used by the other
        // two requests.
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getAuthControllerRepository().verifySmsCode(phoneNum,smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object response) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("verifySmsCode   数据:" + (response != null? response.toString():""));
                        //跳转
                        RegisterSetPwdActivity.jump2Activity(RegisterActivity.this,mPhoneNumStr,smsCode);
                    }
                    @Override
                    public void onError(@NotNull Throwable t) {
                        super.onError(t);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(t.getMessage());
                        LogUtils.logMe("verifySmsCode  onError 数据:" + t.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The timer is a shared singleton, so it is cancelled here to stop its callbacks writing
        // to this activity's views after destroy.
        CountDownTimerUtils.getInstance().cancelCountDown();
        super.onDestroy();
    }

}
