package com.pelvilin.android.phoneapp.business.voiceprogress;

import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.await;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.follow;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.rowWith;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.rows;
import static com.pelvilin.android.phoneapp.business.voiceprogress.VoiceScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceProgressJobsTest {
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
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_week_progress).performClick();
        VoiceProgressActivity ranking = follow(home, VoiceProgressActivity.class);
        RecyclerView list = ranking.findViewById(R.id.recycle_view);
        await("the ranking", () -> rowWith(list, R.id.tv_user_name, "Lily") != null);

        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            if (row.findViewById(R.id.tv_user_name) != null) {
                names.add(text(row, R.id.tv_user_name));
            }
        }
        assertEquals(4, names.size());
        assertEquals("Lily", names.get(0));
        assertEquals("Mia", names.get(1));
        assertEquals("Tom", names.get(2));

        View mia = rowWith(list, R.id.tv_user_name, "Mia");
        assertEquals("0赞", text(mia, R.id.tv_zan_num));
        mia.findViewById(R.id.btn_click_like).performClick();
        await("the like", () -> text(rowWith(list, R.id.tv_user_name, "Mia"), R.id.tv_zan_num).equals("1赞"));
        rowWith(list, R.id.tv_user_name, "Mia").findViewById(R.id.btn_click_like).performClick();
        await("the unlike", () -> text(rowWith(list, R.id.tv_user_name, "Mia"), R.id.tv_zan_num).equals("0赞"));
    }
}
