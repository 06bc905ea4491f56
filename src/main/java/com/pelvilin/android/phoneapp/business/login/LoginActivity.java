/*
 * Signs the user in with a phone number and password, or through QQ or WeChat via the Umeng SDK,
 * then opens the invitation-code, questionnaire or main screen. The login button is enabled only
 * while both fields are non-empty, tracked by two flags that text-change listeners update.
 * Password login hashes the password, calls the auth repository on an IO thread, stores the
 * returned token and account key in KeyValueCache, and picks the next screen from the response.
 * Third-party login checks permissions, fetches the platform user's profile, and sends it to the
 * server; on error it opens the phone-binding screen. The chosen platform is kept in a field so
 * the permission callback can resume the same login.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.observer.NetRespObserver;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.common.Presenter;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.databinding.ActivityLoginBinding;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.LoginAppBean;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.ThirdPlatformLoginBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.utils.ActivityManagerUtils;
import com.pelvilin.android.phoneapp.utils.DialogUtils;
import com.pelvilin.android.phoneapp.utils.EditTextUtils;
import com.pelvilin.android.phoneapp.utils.FieldVerifyUtil;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.Md5Utils;
import com.pelvilin.android.phoneapp.utils.PasswordShowHideUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;
import com.pelvilin.android.phoneapp.utils.UmengSdkUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoginActivity extends BaseActivity implements Presenter {

    private boolean phoneNumNotNone = false;   // 手机号码非空
    private boolean passwordNotNone = false;   // 密码非空

    ActivityLoginBinding binding;

    /**
     * Phone number prefilled from the "phone" extra; it stays null when the intent or the extra is
     * absent.
     */
    private String phone;
    /**
     * The gray text color used everywhere the login button is disabled.
     */
    int color = Color.GRAY;
    /**
     * Set before the permission check and read again in onRequestPermissionsResult, which has no
     * other way to know which platform was picked.
     */
    private int platformType; // 第三方登录的类型(微信,qq等)

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTranslucentStatus();
        // Called before super.onCreate, so phone is already set for any code that runs during
        // super.onCreate.
        getIntentData();
        super.onCreate(savedInstanceState);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setListener(this);
    }

    @Override
    public void initView() {


        // The button starts disabled and gray; only the two listeners below enable it.
        binding.btnLogin.setEnabled(false);
        binding.btnLogin.setTextColor(color);

        if (!TextUtils.isEmpty(phone)) {
            binding.etPhoneNum.setText(phone);
            // The phone listener is attached further down, after this setText call, so the prefill
            // does not reach it and the flag has to be set by hand.
            phoneNumNotNone = true;
        }
        // 1.进入验证
        EditTextUtils.setAfterTextChangedListener(binding.etPhoneNum, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // Each listener updates only its own flag and enables the button only when both
                // flags are true. For example, phone "1" with an empty password leaves the button
                // disabled, and typing one password character enables it. Clearing either field
                // disables the button at once.
                if (editable.length() > 0) {
                    phoneNumNotNone = true;
                } else {
                    phoneNumNotNone = false;
                    binding.btnLogin.setEnabled(false);
                    // 灰色
                    binding.btnLogin.setTextColor(color);
                }

                if (phoneNumNotNone && passwordNotNone) {
                    binding.btnLogin.setEnabled(true);
                    binding.btnLogin.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });


        // Same rule as the phone listener, applied to the password flag.
        EditTextUtils.setAfterTextChangedListener(binding.etPasswordLogin, new EditTextUtils.AfterTextChangedLisener() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    passwordNotNone = true;
                } else {
                    passwordNotNone = false;
                    binding.btnLogin.setEnabled(false);
                    binding.btnLogin.setTextColor(color);
                }

                if (phoneNumNotNone && passwordNotNone) {
                    binding.btnLogin.setEnabled(true);
                    binding.btnLogin.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }
        });
    }

    @Override
    public void onClick(@NotNull View view) {

        switch (view.getId()) {
            case R.id.tv_go2register:
                binding.etPhoneNum.requestFocus();
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));

                break;
            case R.id.tv_forgetPassWord:

                startActivity(new Intent(LoginActivity.this, FindPwdActivity.class));
                break;
            case R.id.btn_login:

                String phoneNum = binding.etPhoneNum.getText().toString();
                String password = binding.etPasswordLogin.getText().toString();

                // The phone is checked first, so an invalid phone shows the phone message even if
                // the password is also empty.
                if (!TextUtils.isEmpty(phoneNum) && FieldVerifyUtil.isMobileSimple(phoneNum)) {

                    // 密码需要加密
                    if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password)) {
                        // Only the digest from Md5Utils.encryptByMD5, computed with a fixed second
                        // argument, is passed to loginAppFun; the raw password text is not sent.
                        loginAppFun(phoneNum, Md5Utils.encryptByMD5(password, "martin"));
                    } else {
                        ToastUtil.showToastMsg("账号或者密码错误");
                    }
                } else {
                    ToastUtil.showToastMsg("请输入正确的手机号");
                }
                break;
            case R.id.ll_qq_login:
                // QQ第三方登录
                platformType = UmengSdkUtils.PLATFORMTYPE_QQ;
                // The listener continues the login when no permission check is needed.
                // onRequestPermissionsResult also calls go2ThirdPlatLogin with the stored
                // platformType, which covers the case where permissions were requested.
                UmengSdkUtils.getInstance().checkPermissions(this, new UmengSdkUtils.UmengNoNeedCheckPermissionsUnder23Listener() {
                    @Override
                    public void onNoNeedCheckPermissions() {
                        go2ThirdPlatLogin(platformType);
                    }
                });
                break;
            case R.id.ll_wechat_login:
                // 微信第三方登录
                platformType = UmengSdkUtils.PLATFORMTYPE_WECHAT;
                UmengSdkUtils.getInstance().checkPermissions(this, new UmengSdkUtils.UmengNoNeedCheckPermissionsUnder23Listener() {
                    @Override
                    public void onNoNeedCheckPermissions() {
                        go2ThirdPlatLogin(platformType);
                    }
                });
                break;

            case R.id.ll_password_login:
                // 切换密码可见
                PasswordShowHideUtils.switchPwdShowOrHide(binding.etPasswordLogin, binding.ivPasswordLogin);
                break;
            default:

        }
    }

    /**
     * 账号密码登录
     */
    public void loginAppFun(String phone, String pwd) {
        // The button is disabled while the request runs so repeated taps cannot send a second
        // login; onNext and onError both re-enable it.
        binding.btnLogin.setEnabled(false);
        DialogUtils.showLoadingDialog_loading(this);

        AppRepository.getAuthControllerRepository().loginApp(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<LoginAppBean>() {

                               @Override
                               public void onNext(LoginAppBean loginAppBean) {
                                   DialogUtils.closeLoadingDialog();

                                   binding.btnLogin.setEnabled(true);
                                   LogUtils.logMe("loginAppBean:" + (loginAppBean != null ? loginAppBean.toString() : ""));
                                   // A null bean gives an empty token and sets firstLogin to
                                   // false.
                                   String token = loginAppBean != null ? loginAppBean.getToken() : "";

                                   // 当前登录是否为第一次登录
                                   boolean firstLogin = loginAppBean != null && loginAppBean.isIsFirstLogin();

                                   KeyValueCache.saveToken(token);
                                   // The local first-login flag is cleared on every password
                                   // login. The server's answer is passed to the next screen
                                   // through firstLogin instead.
                                   KeyValueCache.saveFirstLoginLocal(false);
                                   // 登录成功的同时,保存会员编号memberkey
                                   KeyValueCache.saveMemberkeyFromLogin(loginAppBean.getAccountKey());

                                   // 判断当前登录成功后,是否需要绑定邀请码
                                   if (loginAppBean.needBindInvitationCode()) {
                                       // 进入邀请码页面
                                       Intent intent = new Intent(LoginActivity.this, InvitationCodeActivity.class);
                                       intent.putExtra("isFirstLogin",firstLogin);
                                       intent.putExtra("fromLogin",true); // 如果是从登录到邀请码,那么处理反回键 时要沿着返回到登录界面
                                       // Unlike the other two branches, this one does not finish
                                       // LoginActivity, so it stays beneath InvitationCodeActivity
                                       // in the back stack.
                                       startActivity(intent);
                                   } else if (firstLogin) {
                                       // 如果不需要跳转到邀请码页面,那么查看当前登录是否为第一次登录
                                       // 第一次登录,进入到问题页面
                                       Intent intent = new Intent(LoginActivity.this, QuestionnaireActivity.class);
                                       startActivity(intent);
                                       // Finishing removes the login screen from the back stack,
                                       // so back from the next screen does not return here.
                                       LoginActivity.this.finish();
                                   } else {

                                       // 跳转到主页面
                                       startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                       LoginActivity.this.finish();
                                   }
                               }

                               @Override
                               public void onError(@NotNull Throwable throwable) {
                                   super.onError(throwable);
                                   DialogUtils.closeLoadingDialog();
                                   // Re-enabling the button lets the user retry; the throwable's
                                   // message is shown to the user unchanged.
                                   binding.btnLogin.setEnabled(true);
                                   ToastUtil.showToastMsg(throwable.getMessage());
                                   LogUtils.logMe("loginApp  onError 数据:" + throwable.getMessage());
                               }
                           }
                );


    }

    /**
     * 第三方登录的请求
     *
     * @param platformType
     * @param platformOpenId
     * @param nickname
     * @param headImgUrl
     */
    public void thirdPlatformLogin(Integer platformType, String platformOpenId,
                                   String nickname, String headImgUrl) {
        // The login button is not disabled on this path; the loading dialog stays up until onNext
        // or onError closes it.
        DialogUtils.showLoadingDialog_loading(this);

        AppRepository.getAuthControllerRepository()
                .thirdPlatformLogin(platformType, platformOpenId, nickname, headImgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetRespObserver<ThirdPlatformLoginBean>() {
                    @Override
                    public void onNext(ThirdPlatformLoginBean thirdPlatformLoginBean) {

                        DialogUtils.closeLoadingDialog();
                        LogUtils.logMe("thirdPlatformLogin   数据:" + (thirdPlatformLoginBean != null ? thirdPlatformLoginBean.toString() : null));
                        KeyValueCache.saveToken(thirdPlatformLoginBean != null ? thirdPlatformLoginBean.getToken() : "");
                        String accountKey = thirdPlatformLoginBean != null ? thirdPlatformLoginBean.getAccountKey() : null;
                        // Both values are null-safe: a null bean or a null account key stores an
                        // empty string.
                        KeyValueCache.saveMemberkeyFromLogin(accountKey != null ? accountKey : "");

                        // 跳转到邀请码页面
                        if (thirdPlatformLoginBean.needBindInvitationCode()) {
                            // 进入邀请码页面
                            Intent intent = new Intent(LoginActivity.this, InvitationCodeActivity.class);
                            // Unlike password login, the first-login value here comes from the
                            // local KeyValueCache flag, which is read before the end of onNext
                            // clears it.
                            intent.putExtra("isFirstLogin", KeyValueCache.getFirstLoginLocal());
                            intent.putExtra("fromLogin",true); // 如果是从登录到邀请码,那么处理反回键 时要沿着返回到登录界面
                            startActivity(intent);
                        } else if (KeyValueCache.getFirstLoginLocal()) {
                            // 跳转到问题页面
                            Intent intent = new Intent(LoginActivity.this, QuestionnaireActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }

                        // The flag is cleared only after routing, so the branches above still see
                        // the old value. Later reads of getFirstLoginLocal return false unless
                        // something sets the flag again.
                        KeyValueCache.saveFirstLoginLocal(false);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        super.onError(throwable);
                        DialogUtils.closeLoadingDialog();
                        ToastUtil.showToastMsg(throwable.getMessage());
                        LogUtils.logMe("thirdPlatformLogin  onError 数据:" + throwable.getMessage());

                        // 登录失败,进入绑定手机号页面
                        Intent intent = new Intent(LoginActivity.this, ThirdPlatformBindPhoneActivity.class);
                        // Every error, not only an unknown account, opens
                        // ThirdPlatformBindPhoneActivity with the platform type and the open id.
                        intent.putExtra("platformType", platformType);
                        intent.putExtra("platformId",platformOpenId);
                        startActivity(intent);
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to UMShareAPI in addition to the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 拿到权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission is treated as refused if the two arrays differ in length or
        // UmengSdkUtils.allGranted reports a denial. Otherwise the login resumes for the platform
        // stored in platformType. requestCode is not checked, so every permission result on this
        // screen is handled the same way.
        if (grantResults.length != permissions.length || !UmengSdkUtils.allGranted(permissions, grantResults)) { //用户拒绝获取权限

            Toast.makeText(LoginActivity.this, "第三方登录所需权限申请失败", Toast.LENGTH_SHORT).show();

        } else {  //用户授予权限
            go2ThirdPlatLogin(platformType);
        }
    }

    /**
     * 拿到第三方平台用户信息
     *
     * @param platformType
     */
    private void go2ThirdPlatLogin(final int platformType) {
        // The final parameter hides the field of the same name, so the callback uses the value
        // that was passed in.
        UmengSdkUtils.getInstance().getPlatFormInfo(this, platformType, new UmengSdkUtils.UmengGetUserInfoListener() {
            @Override
            public void onUserInfo(SHARE_MEDIA platform, Map<String, String> data) {

                LogUtils.logMe("platformType:  qq:3,  weixin:2 " + platformType);
                LogUtils.logMe("platform : " + platform + "    SHARE_MEDIA.QQ:" + SHARE_MEDIA.QQ + " ,  SHARE_MEDIA.WEIXIN: " + SHARE_MEDIA.WEIXIN);

                LogUtils.logMe("data: " + data);
                LogUtils.logMe("openid: " + data.get("uid"));
                LogUtils.logMe("昵称: " + data.get("name"));
                LogUtils.logMe("头像: " + data.get("iconurl"));
                LogUtils.logMe("性别: " + data.get("gender"));
                // The open id sent to the server comes from the "openid" key, and the nickname and
                // avatar come from "name" and "iconurl".
                String platformOpenId = data.get("openid");
                String openid = data.get("uid");
                String nickname = data.get("name");
                String headImgUrl = data.get("iconurl");

                // 第三方登录的请求
                thirdPlatformLogin(platformType, platformOpenId, nickname, headImgUrl);

            }
        });

    }

    @Override
    public void onBackPressed() {

        // Back on this screen does not call super.onBackPressed; it hands off to
        // ActivityManagerUtils.finishAllActivity instead.
        ActivityManagerUtils.getInstance().finishAllActivity();
    }
}
