/*
 * Checks the rules for likes and comments around the weekly voice ranking. Two quick taps on a
 * like must count once, and a like given on the comment screen must reach the ranking through the
 * activity result without a reload. A comment with a disallowed word must be refused with the
 * server's message in a banner. The user's own comment must not open a reply sheet. Each test
 * signs in its own user and opens the ranking through the helper below.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress;

import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.await;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.follow;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.rowWith;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.rows;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.CommentSheetDialog;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VoiceRulesTest {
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
     * Signs in, opens the home screen, taps week progress and waits until Tom's row is loaded.
     */
    private static VoiceProgressActivity ranking(String phone) {
        VoiceScreens.signIn(server, phone);
        MainActivity home = VoiceScreens.home(phone);
        home.findViewById(R.id.btn_week_progress).performClick();
        VoiceProgressActivity ranking = follow(home, VoiceProgressActivity.class);
        RecyclerView list = ranking.findViewById(R.id.recycle_view);
        await("the ranking", () -> rowWith(list, R.id.tv_user_name, "Tom") != null);
        return ranking;
    }

    @Test
    public void aDoubleTapLikesOnceAndALikeGivenOnTheCommentsShowsBackInTheRanking() throws Exception {
        VoiceProgressActivity ranking = ranking("13900000031");
        RecyclerView list = ranking.findViewById(R.id.recycle_view);
        View tom = rowWith(list, R.id.tv_user_name, "Tom");
        assertEquals("1赞", text(tom, R.id.tv_zan_num));
        tom.findViewById(R.id.btn_click_like).performClick();
        // The second tap comes before the first answer, and the count must still rise by only one.
        tom.findViewById(R.id.btn_click_like).performClick();
        await("the like", () -> text(rowWith(list, R.id.tv_user_name, "Tom"), R.id.tv_zan_num).equals("2赞"));
        // Gives a late answer to a second like time to arrive before the count is read again.
        Thread.sleep(300);
        await("any second answer", () -> true);
        assertEquals("2赞", text(rowWith(list, R.id.tv_user_name, "Tom"), R.id.tv_zan_num));

        View mia = rowWith(list, R.id.tv_user_name, "Mia");
        mia.performClick();
        // The comment screen is started for a result; the recorded request keeps the intent and
        // request code needed to hand the result back.
        ShadowActivity.IntentForResult opened = shadowOf(ranking).getNextStartedActivityForResult();
        VoiceCommentActivity detail = Robolectric.buildActivity(VoiceCommentActivity.class, opened.intent).setup().get();
        RecyclerView comments = detail.findViewById(R.id.recycle_view_content);
        await("the recording", () -> text(rows(comments).get(0), R.id.tv_user_view_name).equals("Mia"));
        rows(comments).get(0).findViewById(R.id.btn_click_like).performClick();
        await("the like", () -> text(rows(comments).get(0), R.id.tv_zan_num).equals("1赞"));
        // Going back sets the result, and Robolectric does not deliver it, so the test passes it
        // to the ranking itself.
        detail.onBackPressed();
        shadowOf(ranking).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Mia's new like must come through the result alone, while Tom keeps the count from the
        // taps above.
        assertEquals("1赞", text(rowWith(list, R.id.tv_user_name, "Mia"), R.id.tv_zan_num));
        assertEquals("2赞", text(rowWith(list, R.id.tv_user_name, "Tom"), R.id.tv_zan_num));
    }

    @Test
    public void myOwnCommentCannotBeRepliedToAndARefusedWordShowsTheServersMessage() {
        VoiceProgressActivity ranking = ranking("13900000032");
        rowWith(ranking.findViewById(R.id.recycle_view), R.id.tv_user_name, "Tom").performClick();
        VoiceCommentActivity detail = follow(ranking, VoiceCommentActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycle_view_content);
        await("the comments", () -> rowWith(list, R.id.tv_comment, "Try to link") != null);

        detail.findViewById(R.id.tv_write_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("Shut up, Tom");
        // The server refuses the disallowed word; its message is shown in a banner and no row is
        // added.
        sheet.findViewById(R.id.btn_publish).performClick();
        View banner = detail.findViewById(R.id.tv_sensitive);
        await("the refusal", () -> banner.getVisibility() == View.VISIBLE);
        // The banner repeats the refused word in lower case.
        assertEquals("The comment contains a word that is not allowed: shut up", VoiceScreens.text(detail.getWindow().getDecorView(), R.id.tv_sensitive));
        assertNull(rowWith(list, R.id.tv_comment, "Shut up"));

        detail.findViewById(R.id.tv_write_comment).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_comment)).setText("Nice pace");
        again.findViewById(R.id.btn_publish).performClick();
        await("my comment", () -> rowWith(list, R.id.tv_comment, "Nice pace") != null);
        // Dialogs shown so far are counted, so any new reply sheet would raise the number.
        long sheets = commentSheets();
        rowWith(list, R.id.tv_comment, "Nice pace").performClick();
        // Tapping one's own comment shows a notice and must open no reply sheet.
        await("the notice", () -> "不能评论自己哦~".equals(VoiceScreens.toastText()));
        assertEquals(sheets, commentSheets());
    }

    private static long commentSheets() {
        // Counts every comment sheet the shadow has recorded as shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommentSheetDialog).count();
    }
}
