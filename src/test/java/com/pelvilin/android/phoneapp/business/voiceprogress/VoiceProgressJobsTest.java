/*
 * Walks two paths from the home screen into the weekly voice ranking. The first opens it with the
 * week-progress button, checks the order of the names, and gives a like to one entry and takes it
 * back. The second opens it from the week-progress text, enters a recording's comment screen,
 * plays the recording, likes it, and writes comments, replies and comment likes. Every count is
 * read again from the list after an await, because it changes only once the server answers.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress;

import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.await;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.follow;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.rowWith;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.rows;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VoiceProgressJobsTest {
    /**
     * One backend for both tests, started before the first and stopped after the last.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void theWeekProgressButtonShowsTheRankingAndALikeCanBeGivenAndTakenBack() {
        VoiceScreens.signIn(server, "13900000011");
        MainActivity home = VoiceScreens.home("13900000011");
        home.findViewById(R.id.btn_week_progress).performClick();
        VoiceProgressActivity ranking = follow(home, VoiceProgressActivity.class);
        RecyclerView list = ranking.findViewById(R.id.recycle_view);
        // The ranking loads asynchronously, so the test waits for a known name before reading
        // rows.
        await("the ranking", () -> rowWith(list, R.id.tv_user_name, "Lily") != null);

        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            // Rows without a name view are skipped, so only ranked users are counted.
            if (row.findViewById(R.id.tv_user_name) != null) {
                names.add(text(row, R.id.tv_user_name));
            }
        }
        // Four names in all; only the first three have their order checked.
        assertEquals(4, names.size());
        assertEquals("Lily", names.get(0));
        assertEquals("Mia", names.get(1));
        assertEquals("Tom", names.get(2));

        View mia = rowWith(list, R.id.tv_user_name, "Mia");
        assertEquals("0赞", text(mia, R.id.tv_zan_num));
        mia.findViewById(R.id.btn_click_like).performClick();
        // The row is found again on each poll because the list may bind the entry to a new view
        // when the count changes.
        await("the like", () -> text(rowWith(list, R.id.tv_user_name, "Mia"), R.id.tv_zan_num).equals("1赞"));
        // A second tap on the same button takes the like back, and the count must return to 0.
        rowWith(list, R.id.tv_user_name, "Mia").findViewById(R.id.btn_click_like).performClick();
        await("the unlike", () -> text(rowWith(list, R.id.tv_user_name, "Mia"), R.id.tv_zan_num).equals("0赞"));
    }
    @Test
    public void aRecordingsCommentsArePlayedLikedAndWrittenAndAnEmptyCommentIsRefused() {
        VoiceScreens.signIn(server, "13900000012");
        MainActivity home = VoiceScreens.home("13900000012");
        // The week-progress text must open the same ranking as the button does.
        home.findViewById(R.id.tv_week_progress).performClick();
        VoiceProgressActivity ranking = follow(home, VoiceProgressActivity.class);
        RecyclerView rankList = ranking.findViewById(R.id.recycle_view);
        await("the ranking", () -> rowWith(rankList, R.id.tv_user_name, "Lily") != null);
        rowWith(rankList, R.id.tv_user_name, "Lily").performClick();
        VoiceCommentActivity detail = follow(ranking, VoiceCommentActivity.class);
        RecyclerView list = detail.findViewById(R.id.recycle_view_content);
        await("the comments", () -> rowWith(list, R.id.tv_comment, "Very clear") != null);
        // Replies show the replied-to name after @, then a full-width colon, then the text.
        assertEquals("@Tom：I agree, the intonation is great.", text(rowWith(list, R.id.tv_comment, "I agree"), R.id.tv_comment));
        // Row 0 is the recording itself, with its owner's name and like count.
        View header = rows(list).get(0);
        assertEquals("Lily", text(header, R.id.tv_user_view_name));
        assertEquals("2赞", text(header, R.id.tv_zan_num));

        // Registers the recording's audio for the media player shadow, 1000 ms with no preparation
        // delay, so that the play tap can work.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/voice-seed-1.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        header.findViewById(R.id.iv_pronounce).performClick();
        // Playing must raise the play count shown in the header to 1.
        await("the play count", () -> text(rows(list).get(0), R.id.tv_play_record_num).equals("1次播放"));
        rows(list).get(0).findViewById(R.id.btn_click_like).performClick();
        // The header like must raise the recording's count from 2 to 3.
        await("the like", () -> text(rows(list).get(0), R.id.tv_zan_num).equals("3赞"));

        detail.findViewById(R.id.tv_write_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Publishing with an empty field must be refused with a toast and add no comment.
        sheet.findViewById(R.id.btn_publish).performClick();
        await("the refusal", () -> "评论内容不能为空".equals(VoiceScreens.toastText()));
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("  Lovely rhythm!  ");
        sheet.findViewById(R.id.btn_publish).performClick();
        await("the new comment", () -> rowWith(list, R.id.tv_comment, "Lovely rhythm!") != null);
        assertEquals("Lovely rhythm!", text(rowWith(list, R.id.tv_comment, "Lovely"), R.id.tv_comment));
        rowWith(list, R.id.tv_comment, "Very clear").findViewById(R.id.btn_click_like).performClick();
        await("the comment's like", () -> text(rowWith(list, R.id.tv_comment, "Very clear"), R.id.tv_zan_num).equals("2赞"));
        rowWith(list, R.id.tv_comment, "Lovely").findViewById(R.id.btn_click_like).performClick();
        await("my comment's like", () -> text(rowWith(list, R.id.tv_comment, "Lovely"), R.id.tv_zan_num).equals("1赞"));
        // The header row holds a nested list of the user's own comments, which must show the same
        // like count.
        RecyclerView mine = rows(list).get(0).findViewById(R.id.recycle_view_myself_comment);
        assertEquals("1赞", text(rowWith(mine, R.id.tv_comment, "Lovely"), R.id.tv_zan_num));

        // Tapping another user's comment opens a reply sheet whose hint names that comment's
        // author.
        rowWith(list, R.id.tv_comment, "Very clear").performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("回复 @Tom", ((EditText) reply.findViewById(R.id.et_comment)).getHint().toString());
        ((EditText) reply.findViewById(R.id.et_comment)).setText("Thanks Tom");
        reply.findViewById(R.id.btn_publish).performClick();
        // The published reply is shown with @Tom before its text.
        await("the reply", () -> rowWith(list, R.id.tv_comment, "@Tom：Thanks Tom") != null);
    }
}
