package com.pelvilin.android.phoneapp.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.captcha.SwipeCaptchaView;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.GetImageCoordinateBean;
import com.pelvilin.android.phoneapp.models.vos.authcontroller.LoginAppBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.repository.AuthControllerRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;
import com.pelvilin.android.phoneapp.utils.AesUtils;
import com.pelvilin.android.phoneapp.utils.Md5Utils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What a user does on the account screens, shared by this package's tests. */
final class AccountFlows {
    private AccountFlows() {
    }

    /** Runs the main looper until the condition holds (Rx io() answers on real threads). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            // A little time passes too, for what the app posts with a delay (ToastUtil's 50 ms).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the activity starts and checks which it is. */
    static Intent nextScreen(Activity activity, Class<?> expected) {
        Intent[] next = new Intent[1];
        // Intents without a screen (the system's permission request) are passed over.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits until ToastUtil's toast (its own view) shows the text. */
    static void waitForToast(String text) {
        waitUntil(() -> text.equals(toastText()));
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.tv_msg_text)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /**
     * Drags the captcha's piece onto its gap, as the user sees it, once the picture is shown; the
     * SMS code goes out then.
     */
    static void solveCaptcha(Activity activity) {
        SwipeCaptchaView captcha = activity.findViewById(R.id.swipe_captcha_view);
        SeekBar bar = activity.findViewById(R.id.seekbar_drag_bar);
        waitUntil(() -> activity.findViewById(R.id.rl_captcha_popwindow).getVisibility() == View.VISIBLE
                && (boolean) field(captcha, "isCaptchaCreated"));
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress((int) field(captcha, "mCaptchaX"));
        drag.onStopTrackingTouch(bar);
    }

    private static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a new phone from the launcher; answers the LoginActivity intent it ends on. */
    static Intent register(BackendServer server, String phone, String password) {
        RegisterAndLoginActivity launcher = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        click(launcher, R.id.tv_regist);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                nextScreen(launcher, RegisterActivity.class)).setup().get();
        type(register, R.id.et_phoneNum, phone);
        click(register, R.id.btn_getCheckNum);
        solveCaptcha(register);
        waitUntil(() -> server.lastSmsCode(phone) != null);
        type(register, R.id.et_checkNum, server.lastSmsCode(phone));
        click(register, R.id.btn_next);
        RegisterSetPwdActivity setPwd = Robolectric.buildActivity(RegisterSetPwdActivity.class,
                nextScreen(register, RegisterSetPwdActivity.class)).setup().get();
        type(setPwd, R.id.et_password, password);
        type(setPwd, R.id.et_password_secondInput, password);
        click(setPwd, R.id.btn_register);
        return nextScreen(setPwd, LoginActivity.class);
    }

    /** No request so far carried a password in its URL, where proxies and server logs keep it. */
    static void assertNoPasswordInUrls(BackendServer server) {
        for (String url : server.requestUrls()) {
            assertFalse(url, url.toLowerCase(Locale.ROOT).contains("password="));
        }
    }

    /** Logs in on LoginActivity with the phone it was given; answers the login screen. */
    static LoginActivity login(Intent loginIntent, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        type(login, R.id.et_phoneNum, phone);
        type(login, R.id.et_password_login, password);
        click(login, R.id.btn_login);
        return login;
    }

    /**
     * Registers a phone through the repositories (the screens' way is RegisterAndQuestionnaireTest's),
     * with the password hashed as the screens hash it.
     */
    static void registerQuickly(BackendServer server, String phone, String password) {
        AuthControllerRepository auth = AppRepository.getAuthControllerRepository();
        GetImageCoordinateBean captcha = auth.getImageCoordinate(phone, null).blockingFirst();
        auth.sendSmsCode(phone, captcha.getImageKey(), AesUtils.encrypt(AesUtils.decrypt(captcha.getMarginTop())),
                AesUtils.encrypt(AesUtils.decrypt(captcha.getMarginLeft())), 1).blockingFirst();
        auth.registerApp(phone, server.lastSmsCode(phone), Md5Utils.encryptByMD5(password, "martin")).blockingFirst();
    }

    /** Registers and logs in through the repositories, keeping the token and member key as LoginActivity does. */
    static void signedInQuickly(BackendServer server, String phone, String password) {
        registerQuickly(server, phone, password);
        LoginAppBean login = AppRepository.getAuthControllerRepository()
                .loginApp(phone, Md5Utils.encryptByMD5(password, "martin")).blockingFirst();
        KeyValueCache.saveToken(login.getToken());
        KeyValueCache.saveMemberkeyFromLogin(login.getAccountKey());
    }
}
