/*
 * Sets a new password after the SMS code has been verified, using the phone number and code
 * received through the intent. The confirm button stays disabled until both password fields hold
 * at least 6 characters. On confirm, the entries must match and pass the character filter, and
 * then an MD5 digest of the password is sent with the phone number and code. Success returns
 * RESULT_OK to the caller and closes this screen. Two deprecated methods build a signed request
 * for a separate login repository.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.app.Activity;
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
import com.pelvilin.android.phoneapp.databinding.ActivityFindPwdSetNewBinding;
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
 * 描述： 设置新密码界面
 */
public class FindPwdSetNewActivity extends BaseActivity {
    private ActivityFindPwdSetNewBinding binding;
    private String mPhone;
    private String code;
    /**
     * One flag per password field, recording whether it currently holds at least 6 characters;
     * confirm is enabled only while both are true.
     */
    private boolean passwordLenthBigger6 = false;
    private boolean passwordSecondLenthBigger6 = false;
    /**
     * Gray text color for the disabled confirm button.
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
            mPhone = intent.getStringExtra("phone");
            code = intent.getStringExtra("code");
            LogUtils.logMe("FindPwdSetNewActivity  mPhone" + mPhone);
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_pwd_set_new);
    }

    @Override
    protected void initView() {
        // Starts disabled because both fields are empty.
        binding.btnConfirm.setEnabled(false);
        binding.btnConfirm.setTextColor(color);
        EditTextUtils.modifyEditCursorColor(binding.etPasswordFindpwd);
        EditTextUtils.modifyEditCursorColor(binding.etPasswordSecondInputFindpwd);

        EditTextUtils.setAfterTextChangedListener(binding.etPasswordFindpwd, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                // Each watcher updates only its own flag but checks both. For example, if the
                // first field has 6 characters and the second has 5, the button stays disabled,
                // and typing a sixth character in the second field enables it.
                if (s.length() >= 6) {
                    passwordLenthBigger6 = true;
                } else {
                    passwordLenthBigger6 = false;
                    binding.btnConfirm.setEnabled(false);
                    binding.btnConfirm.setTextColor(color);
                }
                if (passwordLenthBigger6 && passwordSecondLenthBigger6) {
                    binding.btnConfirm.setEnabled(true);
                    binding.btnConfirm.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });
        EditTextUtils.setAfterTextChangedListener(binding.etPasswordSecondInputFindpwd, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable s) {
                if (s.length() >= 6) {
                    passwordSecondLenthBigger6 = true;
                } else {
                    passwordSecondLenthBigger6 = false;
                    binding.btnConfirm.setEnabled(false);
                    binding.btnConfirm.setTextColor(color);
                }
                if (passwordLenthBigger6 && passwordSecondLenthBigger6) {
                    binding.btnConfirm.setEnabled(true);
                    binding.btnConfirm.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_password_findpwd:
                //显示或隐藏密码
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etPasswordFindpwd, binding.ivPasswordFindpwd);
                break;
            case R.id.ll_password_secondInput_findpwd:
                //显示或隐藏密码
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etPasswordSecondInputFindpwd, binding.ivPasswordSecondInputFindpwd);
                break;
            case R.id.btn_confirm:
                String pwdFirst = binding.etPasswordFindpwd.getText().toString();
                String pwdSecond = binding.etPasswordSecondInputFindpwd.getText().toString();
                // Empty and mismatched entries both get the same mismatch toast; length is not
                // checked again here because the button is enabled only at 6 or more characters.
                if (TextUtils.isEmpty(pwdFirst) || TextUtils.isEmpty(pwdSecond) || !pwdFirst.equals(pwdSecond)) {
                    ToastUtil.showToastMsg("两次密码输入不一致");
                    break;
                }
                // The reset request goes out only when fliterPwdLetterOrDigit returns false; when
                // it returns true, the click does nothing and shows no message.
                if (!StringFilterUtils.fliterPwdLetterOrDigit(pwdFirst)) {
                    // Only the digest from Md5Utils.encryptByMD5 (with a fixed second argument) is
                    // sent, not the typed password.
                    resetPassword(mPhone, code, Md5Utils.encryptByMD5(pwdFirst, "martin"));
                    break;
                }
                break;
            case R.id.iv_back_find_pwd_set_new:
                finish();
                break;
        }
    }

    public void resetPassword(String phone, String code, String md5PassStr) {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getAuthControllerRepository().
                resetPassword(phone, code, md5PassStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("resetPassword " + "  数据:" + ((o != null) ? o.toString() : ""));
                        //设置密码成功
                        setResult(Activity.RESULT_OK);
                        // setResult runs before finish, so FindPwdActivity's onActivityResult
                        // receives RESULT_OK and closes as well.
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable ex) {
                        super.onError(ex);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(ex.getMessage());
                        LogUtils.logMe("resetPassword " + " onError 数据:" + ex.getMessage());
                    }
                });
    }

    @Deprecated
    private void forgetPwd_RockyFun(String pwdNew) {
        // The sign is built from the query-style fields authTime, mobile, hashed password and
        // plate key, followed by an MD5 digest of a fixed string; the whole string is then hashed
        // with MD5.
        String authTime = System.currentTimeMillis() + "";
        StringBuffer signBuffer = new StringBuffer();
        signBuffer.append("authTime=" + authTime)
                .append("&mobile=" + mPhone)
                .append("&password=" + Md5Utils.encryptByMD5(pwdNew, "martin"))
                .append("&plateKey=" + "PLATE_KEY_PLACEHOLDER")
                .append(Md5Utils.EncoderByMd5("APP_SECRET_PLACEHOLDER"));
        //重置密码
        forgetPwd_Rocky(mPhone,
                Md5Utils.encryptByMD5(pwdNew, "martin"),
                Md5Utils.EncoderByMd5(signBuffer.toString()),
                authTime, "PLATE_KEY_PLACEHOLDER");
    }

    @Deprecated
    public void forgetPwd_Rocky(final String mobile, String password, String sign, String authTime, String plateKey) {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getLoginRepositoryRocky().
                forgetPwd(mobile, password, sign, authTime, plateKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("forgetPwd " + "  数据:" + ((o != null) ? o.toString() : ""));
                        //设置密码成功
                    }

                    @Override
                    public void onError(@NotNull Throwable ex) {
                        super.onError(ex);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(ex.getMessage());
                        LogUtils.logMe("forgetPwd " + " onError 数据:" + ex.getMessage());
                    }
                });
    }
}
