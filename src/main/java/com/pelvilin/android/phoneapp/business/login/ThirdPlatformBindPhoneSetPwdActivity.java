/*
 * Final step of a first third-party sign-in, after a phone number has just been bound: the user
 * types a new password twice, and the screen sends it with the platform type, platform id, phone
 * and code from the launching Intent. onCreate copies those extras into fields. initView reuses
 * the registration layout and adds two text watchers that enable the confirm button only while
 * both fields hold at least 6 characters. onClick checks the input and calls
 * third_platform_setPassword. On success the returned token is cached, MainActivity opens and this
 * screen finishes; on failure the error message is shown as a toast.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityRegisterSetNewPwdBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ThirdPlatformSetPasswordBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EditTextUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.Md5Utils;
import com.pelvilin.android.phoneapp.utils.PasswordShowHideUtils;
import com.pelvilin.android.phoneapp.utils.StringFilterUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 第一次第三方登录，没有绑定手机号，第一次绑定手机号成功后，需要设置密码的页面
 */
public class ThirdPlatformBindPhoneSetPwdActivity extends BaseActivity {
    private boolean passWordBoolean = false;
    private boolean passWordSecondBoolean = false;
    private int pwdMaxNum = 16;
    /**
     * Set by the first field's watcher; true while that field holds 6 or more characters.
     */
    private boolean passwordLenthBigger6=false;
    /**
     * Same flag for the confirmation field; the confirm button is enabled only when both flags are
     * true.
     */
    private boolean passwordSecondLenthBigger6=false;
    ActivityRegisterSetNewPwdBinding binding;

    //检测上个页面传递数据判断
    private int platformTypeGet;
    /**
     * Filled once from the Intent extras in getIntentData and passed unchanged to the set-password
     * request.
     */
    private String platformIdGet,phoneGet,codeGet;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status-bar setup and extra reading happen before super.onCreate, so the fields are
        // already filled when the base class starts its own creation work.
        setTranslucentStatus();
        getIntentData();

        super.onCreate(savedInstanceState);
    }

    /**
     * Text colour of the confirm button while it is disabled; the enabled state switches to
     * color_333333.
     */
    int color=Color.GRAY;
/**
 * 检测上个页面传递数据
 * */
    private void getIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            // A missing platformType extra yields 0, and missing string extras leave the fields
            // null; both are sent as they are.
            platformTypeGet = intent.getIntExtra("platformType",0);
            platformIdGet = intent.getStringExtra("platformId");
            phoneGet = intent.getStringExtra("phone");
            codeGet = intent.getStringExtra("code");
            LogUtils.logMe("RegisterSetPwdActivity   数据   platformTypeGet :"+platformTypeGet+" ,platformIdGet:"+platformIdGet+" ,phone:"+phoneGet+", code :"+codeGet);

        }
    }

    @Override
    protected void initBinding() {

        // Inflates the layout shared with registration; initView then relabels its button and
        // hides the go-to-login link.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_set_new_pwd);

    }

    @Override
    protected void initView() {
        binding.btnRegister.setText("确认");
        binding.tvGo2loginRegister2.setVisibility(View.GONE);
        //修改光标颜色
        EditTextUtils.modifyEditCursorColor(binding.etPassword);
        EditTextUtils.modifyEditCursorColor(binding.etPasswordSecondInput);
        // The button starts disabled and grey because both fields begin empty; only the watchers
        // below enable it again.
        binding.btnRegister.setEnabled(false);
        binding.btnRegister.setTextColor(color);
        EditTextUtils.setAfterTextChangedListener(binding.etPassword, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                //字符串的长度大于6
                if(s.length() >= 6){
                    // The check is >= 6, so exactly six characters already counts, e.g. "abc123"
                    // sets the flag.
                    passwordLenthBigger6 = true;
                }else{//未达到字符数的最大值
                    passwordLenthBigger6 = false;
                    // Dropping below 6 characters disables the button at once, whatever the other
                    // field holds.
                    binding.btnRegister.setEnabled(false);
                    binding.btnRegister.setTextColor(color);
                }
                // The button is enabled only when both lengths qualify: with 7 characters in the
                // first field and 5 in the second it stays disabled until the second reaches 6.
                // Whether the two texts match is checked on click, not here.
                if(passwordLenthBigger6&&passwordSecondLenthBigger6){
                    binding.btnRegister.setEnabled(true);
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });

        // Mirror of the first watcher for the confirmation field; it updates the second flag and
        // the same shared button state.
        EditTextUtils.setAfterTextChangedListener(binding.etPasswordSecondInput, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                //字符串的长度大于6
                if(s.length() >= 6){
                    passwordSecondLenthBigger6 = true;
                }else{//未达到字符数的最大值
                    passwordSecondLenthBigger6 = false;
                    binding.btnRegister.setEnabled(false);
                    binding.btnRegister.setTextColor(color);
                }
                if(passwordLenthBigger6&&passwordSecondLenthBigger6){
                    binding.btnRegister.setEnabled(true);
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });

    }

    /**
     * Dispatches by view id: each eye toggle switches its own field between shown and hidden text,
     * and the confirm button runs the checks before sending.
     */
    public void onClick(@NotNull View v) {
        switch (v.getId()) {
            case R.id.ll_password://显示隐藏密码
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etPassword, binding.ivPassword);
                break;
            case R.id.ll_password_secondInput://显示隐藏密码
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etPasswordSecondInput, binding.ivPasswordSecondInput);
                break;
            case R.id.btn_register:{
                

                String passwordTextStr = binding.etPassword.getText().toString();
                String getPasswordSecondInput = binding.etPasswordSecondInput.getText().toString();
                // Empty or non-matching entries stop here with a toast, so the request is sent
                // only when both fields hold the same non-empty text.
                if(TextUtils.isEmpty(passwordTextStr)||TextUtils.isEmpty(getPasswordSecondInput)||!passwordTextStr.equals(getPasswordSecondInput)){
                    ToastUtil.showToastMsg("两次输入密码不一致");
                    return;
                }
                // A true result from the filter cancels the submit; any message to the user for
                // that case comes from StringFilterUtils.
                if (StringFilterUtils.fliterPwdLetterOrDigit(passwordTextStr))//密码中的特殊字符过滤
                    return;
                LogUtils.logMe("phone"+phoneGet);
                // Only the output of Md5Utils.encryptByMD5 is sent, not the typed text; the second
                // argument is the same fixed value on every call.
                third_platform_setPassword(platformTypeGet,platformIdGet,phoneGet,codeGet, Md5Utils.encryptByMD5(passwordTextStr, "martin"));

                break;
            }

        }
    }

    /**
     * Shows the loading dialog, runs the request on the io scheduler and delivers the result on
     * the main thread, so the callbacks can touch views and start activities.
     */
    public void third_platform_setPassword(Integer platformType,String platformId, String phone, String code,String password) {
        LogUtils.logMe(" getEnglishAnalyze 数据  phone:"+phone+" ,code : "+code);

        DialogUtils.showLoadingDialog_loading(this);

        AppRepository.getAuthControllerRepository().third_platform_setPassword(platformType,platformId,phone,code,password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ThirdPlatformSetPasswordBean>() {
                    @Override
                    public void onNext(ThirdPlatformSetPasswordBean thirdPlatformSetPasswordBean) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" getEnglishAnalyze 数据:" + (thirdPlatformSetPasswordBean!=null?thirdPlatformSetPasswordBean.toString():""));
                       
                        // A null response saves an empty token instead of failing, and
                        // MainActivity still opens.
                        KeyValueCache.saveToken(thirdPlatformSetPasswordBean!=null?thirdPlatformSetPasswordBean.getToken():"");
                        // Opening MainActivity and then finishing removes this screen from the
                        // back stack, so pressing back on the main screen does not return here.
                        startActivity(new Intent(ThirdPlatformBindPhoneSetPwdActivity.this, MainActivity.class));
                        //启动了mainactivity后，就把自己关闭掉
                        finish();
                        
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // The dialog closes and the user stays here with their input, so confirm
                        // can be pressed again.
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("getEnglishAnalyze  onError 数据:" + e.getMessage());

                    }
                });
    }
}
