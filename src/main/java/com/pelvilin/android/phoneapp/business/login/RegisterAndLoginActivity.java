/*
 * Entry screen that routes to login, registration or the main screen, with static helpers that
 * read network error messages. On start it shows a one-time notice when the token has timed out.
 * It closes itself when brought to the front in the cases checked, and skips straight to the main
 * screen when a token is stored. On a 403 message, jumpt2RegisterAndLoginPage clears the token,
 * sets the timeout flag and relaunches this screen. That KeyValueCache flag links the static
 * helper to initView.
 */
package com.pelvilin.android.phoneapp.business.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.PhoneApp;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.BaseActivity;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.business.versionUpdate.VersionUpdater;
import com.pelvilin.android.phoneapp.databinding.ActivityRegisterAndLoginBinding;
import com.pelvilin.android.phoneapp.utils.ActivityManagerUtils;
import com.pelvilin.android.phoneapp.utils.IsChineseOrNotUtils;
import com.pelvilin.android.phoneapp.utils.LogUtils;
import com.pelvilin.android.phoneapp.utils.ToastUtil;

public class RegisterAndLoginActivity extends BaseActivity {
    private ActivityRegisterAndLoginBinding binding;
    /**
     * Set true only by the timeout branch of initView.
     */
    private Boolean tokenTimeOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatus();
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    private void getIntentData() {
        getIntent();
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_and_login);
        // Starts the version update check as soon as the layout is bound.
        new VersionUpdater(this).doVersionUpdate();
    }

    @Override
    protected void initView() {
        // The timeout flag is used once: it is reset so later launches proceed, and the return
        // keeps the user here instead of auto-opening the main screen.
        if (KeyValueCache.getTokenTimeOut()) {
            tokenTimeOut = true;
            ToastUtil.showToastMsg("该账号已在其他设备登录，请重新登录");
            KeyValueCache.saveTokenTimeOut(false);
            return;
        }
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // When brought to the front, the screen stays only if tokenTimeOut is set and it is
            // the only tracked activity; otherwise it finishes.
            if (!tokenTimeOut || ActivityManagerUtils.getInstance().getmActivitys().size() != 1) {
                finish();
            }
            return;
        }

        // A stored non-empty token skips this screen and opens the main screen.
        if (!TextUtils.isEmpty(KeyValueCache.getToken())) {
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }


    public void onClick(View v) {
        Intent i = null;
        switch (v.getId()) {
            case R.id.tv_regist:
                i = new Intent(this, RegisterActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.tv_login:
                i = new Intent(this, LoginActivity.class);
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen and then ends the process with System.exit.
        finish();
        System.exit(0);
    }

    public static boolean jumpt2RegisterAndLoginPage(String msg) {
        LogUtils.logMe("msg :" + msg);
        boolean flag = false;
        if (!TextUtils.isEmpty(msg)) {
            // Spaces are removed and the text uppercased, so "http 403" becomes "HTTP403" and
            // matches, while "HTTP 403 Forbidden" does not.
            String replaceMsg = msg.replace(" ", "");
            LogUtils.logMe("replaceMsg :" + replaceMsg);
            if (!TextUtils.isEmpty(replaceMsg) && "HTTP403".equals(replaceMsg.toUpperCase())) {
                LogUtils.logMe("  HTTP403        replaceMsg.toUpperCase() :" + replaceMsg.toUpperCase());
                flag = true;
            }
        }

        if (!flag) {
            return false;
        }

        // Only the first 403 while the flag is clear relaunches; later ones return false until
        // initView resets the flag.
        if (!KeyValueCache.getTokenTimeOut()) {
            KeyValueCache.saveTokenTimeOut(true);
            KeyValueCache.saveToken("");
            //回到登录页面
            Intent intent = new Intent(PhoneApp.INSTANCE, RegisterAndLoginActivity.class);
            // Started from the application context, so the new-task flag is set together with
            // clear-top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            PhoneApp.INSTANCE.startActivity(intent);
            ActivityManagerUtils.getInstance().finishAllActivityLeftOnlyOne();
            return true;
        }
        return false;
    }

    public static boolean netIsNotAvailable(String msg) {
        LogUtils.logMe("netIsNotAvailable  msg :" + msg);
        // An empty or null message is counted as no network.
        if(TextUtils.isEmpty(msg)){
            return true;
        }
        boolean flag = false;
        if (!TextUtils.isEmpty(msg)) {
            String replaceMsg = msg.replace(" ", "");
            LogUtils.logMe("replaceMsg :" + replaceMsg);
            // Needs text that isChinese rejects and that contains the no-host phrase once spaces
            // are removed, as in "No address associated with hostname".
            if (!TextUtils.isEmpty(replaceMsg) && !IsChineseOrNotUtils.isChinese(replaceMsg) && ( replaceMsg.toUpperCase().contains("NOADDRESSASSOCIATEDWITHHOSTNAME"))) {
                LogUtils.logMe("  netIsNotAvailable        replaceMsg.toUpperCase() :" + replaceMsg.toUpperCase());
                flag = true;
            }
        }
        return flag;
    }
}
