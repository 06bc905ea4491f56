/*
 * Runs the last step of phone registration: it takes the phone number and verification code from
 * the intent extras that jump2Activity puts, and has the user type a password twice. The register
 * button stays disabled until both fields hold at least 6 characters. On a click it checks that
 * the two entries match, sends phone, code and the MD5-processed password through registerApp, and
 * on success opens LoginActivity with the phone and closes itself. getIntentData runs before
 * super.onCreate, so phone and code are already set when the base class setup runs.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityRegisterSetNewPwdBinding;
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

public class RegisterSetPwdActivity extends BaseActivity {
    /**
     * Assigned in initBinding; every view access in this class goes through it.
     */
    ActivityRegisterSetNewPwdBinding binding;
    private String phone;
    private String code;
    private boolean passWordBoolean = false;
    private boolean passWordSecondBoolean = false;
    private int pwdMaxNum = 16;
    /**
     * Set only by the first field's listener: true once that field holds 6 or more characters.
     * Together with the next flag it decides whether the register button is enabled.
     */
    private boolean passwordLenthBigger6 = false;
    private boolean passwordSecondLenthBigger6 = false;
    /**
     * Text colour of the disabled register button; enabling it switches the text to
     * R.color.color_333333.
     */
    int color = Color.GRAY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
            code = intent.getStringExtra("code");
            LogUtils.logMe("RegisterSetPwdActivity   数据  phone:" + phone + ", code :" + code);
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_set_new_pwd);
    }

    @Override
    protected void initView() {
        //初始化button的状态
        binding.btnRegister.setEnabled(false);
        binding.btnRegister.setTextColor(color);
        EditTextUtils.modifyEditCursorColor(binding.etPassword);// 修改编辑框光标颜色
        EditTextUtils.modifyEditCursorColor(binding.etPasswordSecondInput);// 修改编辑框光标颜色
        //密码输入框文字改变监听
        EditTextUtils.setAfterTextChangedListener(binding.etPassword, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // Each keystroke recomputes the flag from the current length. For example, "12345"
                // gives false, which greys out and disables the button at once. A sixth character
                // gives true, and the button enables only if the second field is also long enough.
                if (editable.length() >= 6) {
                    passwordLenthBigger6 = true;
                } else {
                    passwordLenthBigger6 = false;
                    //初始化button的状态
                    binding.btnRegister.setEnabled(false);
                    binding.btnRegister.setTextColor(color);
                }
                // Both listeners repeat this check, because either field may be the last one to
                // reach 6 characters.
                if (passwordLenthBigger6 && passwordSecondLenthBigger6) {
                    binding.btnRegister.setEnabled(true);
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });
        //第二次密码输入框文字改变监听
        EditTextUtils.setAfterTextChangedListener(binding.etPasswordSecondInput, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // Mirrors the first listener for the confirmation field. Shortening either field
                // below 6 disables the button, whatever the other field holds.
                if (editable.length() >= 6) {
                    passwordSecondLenthBigger6 = true;
                } else {
                    passwordSecondLenthBigger6 = false;
                    //初始化button的状态
                    binding.btnRegister.setEnabled(false);
                    binding.btnRegister.setTextColor(color);
                }
                if (passwordLenthBigger6 && passwordSecondLenthBigger6) {
                    binding.btnRegister.setEnabled(true);
                    binding.btnRegister.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });
    }

    public void onClick(@NotNull View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_register:
                String passwordTextStr = binding.etPassword.getText().toString();
                String passwordSecondInputStr = binding.etPasswordSecondInput.getText().toString();
                // An empty field gets the same "passwords differ" toast as a mismatch. For
                // example, "abcdef" and "abcdeg" stop here and nothing is sent.
                if (TextUtils.isEmpty(passwordTextStr) || TextUtils.isEmpty(passwordSecondInputStr) || !passwordTextStr.equals(passwordSecondInputStr)) {
                    ToastUtil.showToastMsg("两次输入密码不一致");
                } else {
                    // Registration is attempted only when StringFilterUtils.fliterPwdLetterOrDigit
                    // returns false for the password; otherwise the click ends silently here.
                    LogUtils.logMe("phone" + phone);
                    //验证密码
                    if (!StringFilterUtils.fliterPwdLetterOrDigit(passwordTextStr)) {
                        //注册
                        registerApp(phone, code, Md5Utils.encryptByMD5(passwordTextStr, "martin"));
                    }
                }
                break;
            // Opens login without finishing, so Back returns to this screen.
            case R.id.tv_go2login_register2:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_password:
                //密码隐藏显示切换
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etPassword, binding.ivPassword);
                break;
            case R.id.ll_password_secondInput:
                //密码隐藏显示切换
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etPasswordSecondInput, binding.ivPasswordSecondInput);
                break;
        }
    }

    /**
     * Shows a loading dialog, runs the request on the IO scheduler and handles the result on the
     * main thread. Both outcomes close the dialog. Success opens LoginActivity with the phone and
     * finishes this screen. An error only shows the message, leaving the form in place for another
     * attempt.
     */
    public void registerApp(String phone, String code, String password) {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getAuthControllerRepository().registerApp(phone, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object t) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("注册成功" + "  registerApp 数据:" + (t != null ? t.toString() : ""));
                        //跳转到登录页面
                        Intent intent = new Intent(RegisterSetPwdActivity.this, LoginActivity.class);
                        // Uses the phone parameter, which shadows the field of the same name, so
                        // login is prefilled with the number that was registered.
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                        LogUtils.logMe("registerApp  onError 数据:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Entry point for starting this screen; the extra keys "phone" and "code" must match the ones
     * getIntentData reads.
     */
    public static void jump2Activity(Context context, String phone, String code) {
        Intent intent = new Intent(context, RegisterSetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }
}
