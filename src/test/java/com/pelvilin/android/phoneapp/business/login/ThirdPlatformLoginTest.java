/*
 * Follows a QQ sign-in for an account with no phone: the permission request, binding a new phone
 * by captcha and SMS code, setting a password, and then logging in with that phone and password.
 * The phoneapp.signin.qq system property is set in the test and cleared in stopBackend. The stub
 * backend is started once for the class.
 */
package com.pelvilin.android.phoneapp.business.login;

import static com.pelvilin.android.phoneapp.business.login.AccountFlows.assertNoPasswordInUrls;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.click;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.login;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.nextScreen;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.solveCaptcha;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.type;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitForToast;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPlatformLoginTest {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        // The property is JVM-wide, so it is cleared here so that later test classes do not see
        // it.
        System.clearProperty("phoneapp.signin.qq");
    }

    @Test
    public void aQqAccountWithoutAPhoneGetsOneAndAPassword() {
        // Set before the login screen is built, so it is already in place when the QQ button is
        // pressed.
        System.setProperty("phoneapp.signin.qq", "qq-openid-31");
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(loginScreen, R.id.ll_qq_login);
        // Robolectric shows no permission dialog; the request is read from the shadow and answered
        // by calling onRequestPermissionsResult with the same code and permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(loginScreen).getLastRequestedPermission();
        // Refused, the sign-in goes no further.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        loginScreen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // The toast means the permissions needed for third-party login were refused.
        assertEquals("第三方登录所需权限申请失败", ShadowToast.getTextOfLatestToast());
        // Allowed, it goes on.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The same request answered with every permission granted lets the sign-in continue to the
        // backend.
        loginScreen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // The backend's answer for an unbound account is this toast, followed by the bind-phone
        // screen.
        waitForToast("This account is not bound to a phone number yet");
        ThirdPlatformBindPhoneActivity bind = Robolectric.buildActivity(ThirdPlatformBindPhoneActivity.class,
                nextScreen(loginScreen, ThirdPlatformBindPhoneActivity.class)).setup().get();
        type(bind, R.id.et_phoneNum, "13900000031");
        click(bind, R.id.btn_getCheckNum);
        solveCaptcha(bind);
        // The SMS request runs after the captcha, so the test waits until the server has recorded
        // a code before typing it.
        waitUntil(() -> server.lastSmsCode("13900000031") != null);
        type(bind, R.id.et_checkNum, server.lastSmsCode("13900000031"));
        click(bind, R.id.btn_next);

        // The phone is new: the platform account registers it with a password.
        ThirdPlatformBindPhoneSetPwdActivity setPwd = Robolectric.buildActivity(ThirdPlatformBindPhoneSetPwdActivity.class,
                nextScreen(bind, ThirdPlatformBindPhoneSetPwdActivity.class)).setup().get();
        type(setPwd, R.id.et_password, "secret1");
        type(setPwd, R.id.et_password_secondInput, "secret1");
        // Registering from here signs the user straight in, so the next screen is MainActivity,
        // not the questionnaire.
        click(setPwd, R.id.btn_register);
        nextScreen(setPwd, MainActivity.class);

        // The phone now logs in with that password.
        nextScreen(login(new Intent(), "13900000031", "secret1"), QuestionnaireActivity.class);
        // The check runs after the final login, once every request of the flow has reached the
        // server.
        assertNoPasswordInUrls(server);
    }
}
