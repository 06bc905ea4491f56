/*
 * Tests three password paths against one stub backend: logging in with a right or wrong password,
 * resetting a forgotten password with the SMS code, and changing it from the settings. Each test
 * uses its own phone number, so the accounts the shared server keeps do not collide. After each
 * login, the test continues with the assertNoPasswordInUrls helper on the server. A successful
 * login is recognised by the login screen starting QuestionnaireActivity.
 */
package com.pelvilin.android.phoneapp.business.login;

import static com.pelvilin.android.phoneapp.business.login.AccountFlows.assertNoPasswordInUrls;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.click;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.login;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.nextScreen;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.registerQuickly;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.signedInQuickly;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.solveCaptcha;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.type;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitForToast;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.activities.SettingsActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Opens the launcher, taps its login link and logs in on the LoginActivity it starts; returns
     * that login screen so callers can check what it started next.
     */
    private static LoginActivity loginFromLauncher(String phone, String password) {
        RegisterAndLoginActivity launcher = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        click(launcher, R.id.tv_login);
        return login(nextScreen(launcher, LoginActivity.class), phone, password);
    }

    @Test
    public void theRightPasswordLogsInAndAWrongOneShowsTheBackendsMessage() {
        // registerQuickly sets up the account without signing in, so the login below goes through
        // the real login screen.
        registerQuickly(server, "13900000011", "secret1");

        // The wrong password must give the backend's toast and start no screen.
        LoginActivity wrong = loginFromLauncher("13900000011", "secret2");
        waitForToast("The phone number or password is wrong");
        assertNull(shadowOf(wrong).getNextStartedActivity());

        // A fresh account has no course yet, so the right password leads to the questionnaire.
        nextScreen(loginFromLauncher("13900000011", "secret1"), QuestionnaireActivity.class);
        assertNoPasswordInUrls(server);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        // The reset starts from a plain login screen; the launcher is not needed to reach the
        // forgotten-password link.
        registerQuickly(server, "13900000012", "secret1");
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(loginScreen, R.id.tv_forgetPassWord);

        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                nextScreen(loginScreen, FindPwdActivity.class)).setup().get();
        type(find, R.id.et_phoneNum, "13900000012");
        click(find, R.id.btn_get_check_num_find_pwd);
        // The captcha is solved before the toast is awaited because the SMS request follows it;
        // the toast text means the SMS code was sent.
        solveCaptcha(find);
        waitForToast("短信验证码发送成功");
        // The code is whatever the stub server last recorded for this phone, so the test never
        // needs to know how codes are made.
        type(find, R.id.et_checkNum, server.lastSmsCode("13900000012"));
        click(find, R.id.btn_next_find_pwd);
        Intent setNewIntent = nextScreen(find, FindPwdSetNewActivity.class);

        // The controller is kept because the lambda below must reach the same activity after the
        // click.
        ActivityController<FindPwdSetNewActivity> setNew = Robolectric.buildActivity(FindPwdSetNewActivity.class, setNewIntent).setup();
        type(setNew.get(), R.id.et_password_findpwd, "secret9");
        type(setNew.get(), R.id.et_password_secondInput_findpwd, "secret9");
        click(setNew.get(), R.id.btn_confirm);
        // The screen finishes itself once the new password is accepted; RESULT_OK is what it
        // returns to the screen that opened it.
        waitUntil(() -> setNew.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setNew.get()).getResultCode());

        // Only the new password, secret9, is tried; reaching the questionnaire proves the reset
        // took effect.
        nextScreen(loginFromLauncher("13900000012", "secret9"), QuestionnaireActivity.class);
        assertNoPasswordInUrls(server);
    }

    @Test
    public void thePasswordIsChangedFromTheSettings() {
        // signedInQuickly leaves the token stored, which SettingsActivity needs for its request.
        signedInQuickly(server, "13900000013", "secret1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.ll_modify_pwd_settings);

        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class,
                nextScreen(settings, ModifyPwdActivity.class)).setup().get();
        type(modify, R.id.et_older_pwd_modifypwd, "secret1");
        type(modify, R.id.et_new_pwd_modifypwd, "secret7");
        type(modify, R.id.et_new_pwd_second_modifypwd, "secret7");
        click(modify, R.id.btn_confirm_modifypwd);

        // The user signs in again on the login screen the change opens. (The token stays stored, so
        // the launcher would open MainActivity, not this screen.)
        LoginActivity login = login(nextScreen(modify, LoginActivity.class), "13900000013", "secret1");
        // The old password, secret1, must now be refused.
        waitForToast("The phone number or password is wrong");
        // Only the password field is retyped; the phone typed by login stays in its field.
        type(login, R.id.et_password_login, "secret7");
        click(login, R.id.btn_login);
        nextScreen(login, QuestionnaireActivity.class);
        assertNoPasswordInUrls(server);
    }
}
