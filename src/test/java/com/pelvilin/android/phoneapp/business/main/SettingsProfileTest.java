/*
 * Drives SettingsActivity against a stub backend started once for the class. It covers nickname
 * and sex changes that survive reopening the screen, a nickname with other characters that is
 * refused with nothing sent, an avatar taken through the gallery and crop results, and logging
 * out. Each test makes a user with HomeSession.newUserWithCourse, opens settings through
 * openSettings and works the popups that popup() fetches. It then checks the outcome on a freshly
 * built screen, in the repository, or in the intents Robolectric recorded.
 */
package com.pelvilin.android.phoneapp.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.login.LoginActivity;
import com.pelvilin.android.phoneapp.business.login.RegisterAndLoginActivity;
import com.pelvilin.android.phoneapp.business.main.activities.SettingsActivity;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;
import com.pelvilin.android.phoneapp.utils.FileHelp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsProfileTest {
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
     * Returns only once tv_nickname_settings shows text, which the tests take as the profile
     * having loaded.
     */
    private static SettingsActivity openSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView nickname = settings.findViewById(R.id.tv_nickname_settings);
        HomeSession.waitFor(() -> nickname.getText().length() > 0);
        return settings;
    }

    /**
     * Fetched anew on each call as the application's latest popup, so it must follow the click
     * that opens the wanted popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void waitForToast(String text) {
        // The app's toast is its own view with the message in tv_msg_text.
        HomeSession.waitFor(() -> ShadowToast.getLatestToast() != null
                && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg_text)).getText().toString()));
        // Clearing the shadow's toasts after a match keeps the next waitForToast from matching
        // this one again, as with the second waitForSaved in nicknameAndSexAreChangedAndKept.
        ShadowToast.reset();
    }

    private static void waitForSaved() {
        waitForToast("修改成功");
    }

    @Test
    public void nicknameAndSexAreChangedAndKept() {
        HomeSession.newUserWithCourse(server);
        SettingsActivity settings = openSettings();

        settings.findViewById(R.id.ll_nickname_settings).performClick();
        ((EditText) popup().getContentView().findViewById(R.id.et_input_nick)).setText("Lily");
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        waitForSaved();
        settings.findViewById(R.id.ll_sex_settings).performClick();
        // In the sex popup, the option under btn_take_photo is the one whose value the check at
        // the end expects as the saved sex.
        popup().getContentView().findViewById(R.id.btn_take_photo).performClick();
        waitForSaved();

        // A second, freshly built screen loads the profile again, so the values checked come from
        // that load, not from the views edited above.
        SettingsActivity again = openSettings();
        assertEquals("Lily", ((TextView) again.findViewById(R.id.tv_nickname_settings)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.tv_sex_settings)).getText().toString());
    }

    @Test
    public void aNicknameWithOtherCharactersIsRefusedAndNotSent() {
        String token = HomeSession.newUserWithCourse(server);
        SettingsActivity settings = openSettings();
        String before = ((TextView) settings.findViewById(R.id.tv_nickname_settings)).getText().toString();

        settings.findViewById(R.id.ll_nickname_settings).performClick();
        ((EditText) popup().getContentView().findViewById(R.id.et_input_nick)).setText("Lily!");
        popup().getContentView().findViewById(R.id.tv_ok).performClick();
        waitForToast("昵称只能由汉字、字母和数字组成");

        // Compared with the server's copy rather than the screen, so a request that changed the
        // name would fail here even if the label stayed the same.
        assertEquals(before, AppRepository.getPersonalCenterRepository().getPersonalInfo(token).blockingFirst().getNickname());
    }

    @Test
    public void theAvatarIsTakenFromAPictureTheGalleryHandsBack() throws Exception {
        String token = HomeSession.newUserWithCourse(server);
        SettingsActivity settings = openSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        settings.findViewById(R.id.ll_avartar_settings).performClick();
        popup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        writePicture(picture, Bitmap.CompressFormat.PNG);
        // Delivers the picture's file Uri as the gallery's answer, which the activity follows with
        // the crop request read next.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries no data, so the JPEG is written at the path FileHelp gives
        // before the result is delivered.
        writePicture(new File(FileHelp.getPictureCuttedAfterSavePath(settings)), Bitmap.CompressFormat.JPEG);
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForSaved();

        // String.valueOf turns a null avatar into "null", so the assertion below fails with a
        // message instead of a NullPointerException.
        String avatar = String.valueOf(AppRepository.getPersonalCenterRepository().getPersonalInfo(token).blockingFirst().getAvatar());
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void loggingOutLeadsBackToTheLauncherWithoutAToken() {
        HomeSession.newUserWithCourse(server);
        SettingsActivity settings = openSettings();

        settings.findViewById(R.id.btn_logout_settings).performClick();
        // The confirming option of the logout popup also sits under btn_take_photo.
        popup().getContentView().findViewById(R.id.btn_take_photo).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("", KeyValueCache.getToken());
        // With the token now empty, a freshly built launcher is expected to start no activity.
        RegisterAndLoginActivity launcher = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    /**
     * Writes a 40×40 bitmap filled with one colour in the given format, creating parent folders
     * first. The quality of 90 matters only for JPEG, since Android ignores it for PNG.
     */
    private static void writePicture(File file, Bitmap.CompressFormat format) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
    }
}
