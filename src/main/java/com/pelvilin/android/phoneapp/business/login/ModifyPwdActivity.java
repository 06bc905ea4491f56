/*
 * Lets a user change their password from three fields: old password, new password and a repeat of
 * the new one. Each field has a listener, and the confirm button is enabled only while all three
 * hold at least six characters. Pressing it checks the input again, hashes both passwords with
 * Md5Utils.encryptByMD5 and the "martin" argument, and sends them with the cached token through
 * the personal-centre repository. On success LoginActivity replaces this screen; on failure the
 * error message appears in a toast. A second route builds a signed request from the Intent's
 * member key and sends it through the login repository.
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
import com.pelvilin.android.phoneapp.databinding.ActivityModifyPwdBinding;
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

public class ModifyPwdActivity extends BaseActivity {

    /**
     * Assigned in initBinding; every view access below goes through it.
     */
    private ActivityModifyPwdBinding binding;

    /**
     * Read from the "memberKey" extra and left null when the Intent lacks it. It feeds only the
     * signed request built in changePwdFun_Rocky.
     */
    String memberKeyGet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // Runs before super.onCreate, so memberKeyGet is already read when the base class starts
        // its setup.
        getIntentData();
        super.onCreate(savedInstanceState);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            memberKeyGet = intent.getStringExtra("memberKey");
            LogUtils.logMe("memberKeyGet :" + memberKeyGet);
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_pwd);
    }

    /**
     * Text colour that marks the confirm button as disabled; the enabled colour comes from
     * R.color.color_333333.
     */
    int color = Color.GRAY;

    @Override
    protected void initView() {

        EditTextUtils.modifyEditCursorColor(binding.etOlderPwdModifypwd);
        EditTextUtils.modifyEditCursorColor(binding.etNewPwdModifypwd);
        EditTextUtils.modifyEditCursorColor(binding.etNewPwdSecondModifypwd);

        // The button starts disabled to match the three length flags, which all start false.
        binding.btnConfirmModifypwd.setEnabled(false);
        binding.btnConfirmModifypwd.setTextColor(color);


        // The three listeners share one pattern. Each sets its own flag, disables the button as
        // soon as its field drops below six characters, and re-enables it only when all three
        // flags are true. Example: old and new have 6 characters and the repeat has 5, so the
        // button stays grey; a sixth character in the repeat enables it.
        EditTextUtils.setAfterTextChangedListener(binding.etOlderPwdModifypwd, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(final Editable editable) {
                if (editable.length() >= 6) {
                    passwordOldLenthBigger6 = true;
                } else {
                    passwordOldLenthBigger6 = false;
                    binding.btnConfirmModifypwd.setEnabled(false);
                    binding.btnConfirmModifypwd.setTextColor(color);
                }

                if (passwordOldLenthBigger6 && passwordLenthBigger6 && passwordSecondLenthBigger6) {
                    binding.btnConfirmModifypwd.setEnabled(true);
                    binding.btnConfirmModifypwd.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });


        EditTextUtils.setAfterTextChangedListener(binding.etNewPwdModifypwd, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(final Editable editable) {
                if (editable.length() >= 6) {
                    passwordLenthBigger6 = true;
                } else {
                    passwordLenthBigger6 = false;
                    binding.btnConfirmModifypwd.setEnabled(false);
                    binding.btnConfirmModifypwd.setTextColor(color);
                }

                if (passwordOldLenthBigger6 && passwordLenthBigger6 && passwordSecondLenthBigger6) {
                    binding.btnConfirmModifypwd.setEnabled(true);
                    binding.btnConfirmModifypwd.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });

        EditTextUtils.setAfterTextChangedListener(binding.etNewPwdSecondModifypwd, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(final Editable editable) {
                if (editable.length() >= 6) {
                    passwordSecondLenthBigger6 = true;
                } else {
                    passwordSecondLenthBigger6 = false;
                    binding.btnConfirmModifypwd.setEnabled(false);
                    binding.btnConfirmModifypwd.setTextColor(color);
                }

                if (passwordOldLenthBigger6 && passwordLenthBigger6 && passwordSecondLenthBigger6) {
                    binding.btnConfirmModifypwd.setEnabled(true);
                    binding.btnConfirmModifypwd.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });
    }


    /**
     * Shared by the three listeners. Each flag records whether its field currently has length >=
     * 6.
     */
    private boolean passwordOldLenthBigger6 = false;
    private boolean passwordLenthBigger6 = false;
    private boolean passwordSecondLenthBigger6 = false;


    /**
     * Dispatches clicks by view id. The three show/hide rows each toggle one field together with
     * its icon.
     */
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back_modifypwd:
                finish();
                break;

            case R.id.ll_show_older_pwd_modifypwd:
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etOlderPwdModifypwd, binding.ivShowOlderPwdModifypwd);
                break;

            case R.id.ll_show_new_pwd_modifypwd:
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etNewPwdModifypwd, binding.ivShowNewPwdModifypwd);
                break;

            case R.id.ll_show_new_pwd_second_modifypwd:
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etNewPwdSecondModifypwd, binding.ivShowNewPwdSecondModifypwd);
                break;

            case R.id.btn_confirm_modifypwd:

                String olderPwd = binding.etOlderPwdModifypwd.getText().toString();
                String newPwd = binding.etNewPwdModifypwd.getText().toString();
                final String newPwdSecond = binding.etNewPwdSecondModifypwd.getText().toString();

                // Re-validates on its own rather than trusting the button state: all three fields
                // must be non-empty and at least six characters, and the repeat must equal the new
                // password. For example, "abcdef" and "abcdeg" fail the equality test and show the
                // toast without any request.
                if (TextUtils.isEmpty(olderPwd) || TextUtils.isEmpty(newPwd)
                        || ((olderPwd.length() < 6) || newPwd.length() < 6) || TextUtils.isEmpty(newPwdSecond) || newPwdSecond.length() < 6 || !newPwd.equals(newPwdSecond)) {
                    ToastUtil.showToastMsg("密码小于6位或者新密码两次输入不一致");
                    return;
                }

                // When this filter returns true for the new password, the method returns before
                // any request is made.
                if (StringFilterUtils.fliterPwdLetterOrDigit(newPwd)) {
                    return;
                }

                // The repeat field is not sent because the check above made it equal to newPwd.
                // Both passwords pass through the same hash call with the same second argument.
                changePasswordFun(KeyValueCache.getToken(), Md5Utils.encryptByMD5(olderPwd, "martin") , Md5Utils.encryptByMD5(newPwd, "martin"));

                break;
        }

    }

    private void changePwdFun_Rocky(String oldPwd, String newPwd) {
        // A millisecond timestamp as a string. The same value goes into the sign source and is
        // sent as authTime, so both must come from this one variable.
        String preTime = System.currentTimeMillis() + "";

        // sign source: sorted request parameters followed by the hashed params secret
        StringBuffer stringBuffer = new StringBuffer();
        // Keys are appended in alphabetical order (authTime, memberKey, newPassword, oldPassword,
        // plateKey) joined by "&". The secret's hash is appended with no separator, so reordering
        // keys or adding a separator changes the signature.
        stringBuffer.append("authTime=" + preTime);
        stringBuffer.append("&memberKey=" + memberKeyGet);
        stringBuffer.append("&newPassword=" + Md5Utils.encryptByMD5(newPwd, "martin"));
        stringBuffer.append("&oldPassword=" + Md5Utils.encryptByMD5(oldPwd, "martin"));
        stringBuffer.append("&plateKey=" + "YOUR_PLATE_KEY");
        stringBuffer.append(Md5Utils.EncoderByMd5("YOUR_PARAMS_SECRET"));


        // The passwords are hashed again exactly as they are inside the sign source, so the values
        // sent match the values that were signed. The sign is the MD5 of the whole assembled
        // string.
        changePwd_Rocky(memberKeyGet, Md5Utils.encryptByMD5(oldPwd, "martin"), Md5Utils.encryptByMD5(newPwd, "martin"), Md5Utils.EncoderByMd5(stringBuffer.toString()), preTime, "YOUR_PLATE_KEY");

    }


    /**
     * Shows the loading dialog, runs the request on the io scheduler and delivers results on the
     * main thread, so the callbacks can touch views and start activities.
     */
    public void changePwd_Rocky(String memberKey, String oldPassword, String newPassword, String sign, String authTime, String plateKey) {

        DialogUtils.showLoadingDialog_loading(this);

        AppRepository.getLoginRepositoryRocky().changePwd(memberKey, oldPassword, newPassword, sign, authTime, plateKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("changePwd " + "  数据:" + (data != null ? data.toString() : ""));
                        // On success the screen is replaced by LoginActivity and this activity
                        // finishes.
                        startActivity(new Intent(ModifyPwdActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The base observer's onError runs first. The loading dialog is then
                        // closed here, as it is in onNext, so it never stays open after the
                        // request ends.
                        super.onError(e);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("changePwd " + " onError 数据:" + e.getMessage());
                    }
                });
    }

    /**
     * Same flow as changePwd_Rocky but authenticated by token. Callers pass already-hashed
     * passwords, as onClick does.
     */
    public void changePasswordFun(String token, String oldPassword, String newPassword) {
        DialogUtils.showLoadingDialog_loading(this);
        AppRepository.getPersonalCenterRepository().changePassword(token, oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe(" changePassword " + "数据:" + (data != null ? data.toString() : ""));

                        // A successful change leaves this screen and opens LoginActivity.
                        startActivity(new Intent(ModifyPwdActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        // Closing the dialog here as well as in onNext ensures both outcomes
                        // dismiss it.
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(e.getMessage());
                        LogUtils.logMe("changePassword " + " onError 数据:" + e.getMessage());
                    }
                });

    }


}
