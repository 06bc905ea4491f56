/*
 * Checks the messages screen opened from the home screen's drawer. One user comments on the first
 * ranked recording, a second user replies twice, and the first user's token is put back before the
 * home screen opens. The first user must then see both replies newest first, drawn in the unread
 * color, and opening one must mark only that one read, even after the screen is built again.
 */
package com.pelvilin.android.phoneapp.business.voiceprogress;

import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.await;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.follow;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.rowWith;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.rows;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.business.main.activities.MyMessageActivity;
import com.pelvilin.android.phoneapp.models.vos.voiceprogress.VoiceCommentVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.repository.HomeIndexRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMessageJobTest {
    /**
     * Started before the first test and stopped after the last.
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
    public void repliesToMyCommentShowInTheDrawersMessagesAndOpeningOneMarksItRead() {
        HomeIndexRepository rank = AppRepository.getHomeIndexRepository();
        String mine = VoiceScreens.signIn(server, "13900000021");
        int rankId = rank.getVoiceListRank(1, 10).blockingFirst().getRankList().getList().get(0).getId();
        // The replies below pass this comment's account id where this first comment passes 0.
        VoiceCommentVo.RankCommentItemVo myComment = rank.commitComment(rankId, 0, "Is it 'good morning' or 'good mornin'?").blockingFirst();
        VoiceScreens.signIn(server, "13900000022");
        rank.commitComment(rankId, myComment.getAccountId(), "It is good morning.").blockingFirst();
        rank.commitComment(rankId, myComment.getAccountId(), "With a clear g at the end.").blockingFirst();
        // Puts the first user's token back in the cache, since the replies were made after the
        // second sign-in.
        KeyValueCache.saveToken(mine);

        MainActivity home = VoiceScreens.home("13900000021");
        ListView drawer = home.findViewById(R.id.navigation_list_view);
        // The drawer item at position 4, the fifth, is the one that must start MyMessageActivity.
        drawer.performItemClick(null, 4, 4);
        MyMessageActivity messages = follow(home, MyMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_my_message);
        await("the messages", () -> rowWith(list, R.id.tv_title_mymessage, "good morning.") != null);

        List<View> rows = rows(list);
        // Exactly one message per reply; the first user's own comment makes none.
        assertEquals(2, rows.size());
        // The later reply comes first, and each title is the replier's name, a fixed phrase, then
        // the reply text.
        assertEquals("user0022评论了我的评论: With a clear g at the end.", text(rows.get(0), R.id.tv_title_mymessage));
        assertEquals("user0022评论了我的评论: It is good morning.", text(rows.get(1), R.id.tv_title_mymessage));
        // Unread titles use this color; both rows are checked against it, row 1 here and row 0
        // below.
        int unread = ContextCompat.getColor(messages, R.color.color_333333);
        assertEquals(unread, ((TextView) rows.get(1).findViewById(R.id.tv_title_mymessage)).getCurrentTextColor());

        rows.get(1).findViewById(R.id.ll_message).performClick();
        await("the recording's comments", () -> VoiceScreens.nextStarted(messages) != null);
        VoiceCommentActivity comments = follow(messages, VoiceCommentActivity.class);
        // After opening, only the opened message changes color, and the other stays unread.
        assertNotEquals(unread, ((TextView) rows(list).get(1).findViewById(R.id.tv_title_mymessage)).getCurrentTextColor());
        assertEquals(unread, ((TextView) rows(list).get(0).findViewById(R.id.tv_title_mymessage)).getCurrentTextColor());
        RecyclerView commentList = comments.findViewById(R.id.recycle_view_content);
        await("the reply among the comments", () -> rowWith(commentList, R.id.tv_comment, "It is good morning.") != null);

        // Built without an intent, this second screen loads the list again, so the read state must
        // come back from the load.
        MyMessageActivity again = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.rv_my_message);
        await("the messages again", () -> rows(reloaded).size() == 2);
        assertNotEquals(unread, ((TextView) rows(reloaded).get(1).findViewById(R.id.tv_title_mymessage)).getCurrentTextColor());
    }
}
