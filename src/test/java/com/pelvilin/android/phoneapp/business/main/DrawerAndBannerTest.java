/*
 * Checks the home screen's side drawer and activity banner for a new user who has chosen a course.
 * Each test uses HomeSession to register that user and open the home screen the launcher starts.
 * It then reads the Intent the home screen started, checks its target, and builds that screen from
 * it. The stub backend is started once for the class and stopped after it.
 */
package com.pelvilin.android.phoneapp.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.main.activities.AboutUsActivity;
import com.pelvilin.android.phoneapp.business.main.activities.ActivitysWebViewActivity;
import com.pelvilin.android.phoneapp.business.main.activities.DataAnalysisActivity;
import com.pelvilin.android.phoneapp.business.main.activities.MyMessageActivity;
import com.pelvilin.android.phoneapp.business.main.activities.MyRecordActivity;
import com.pelvilin.android.phoneapp.business.main.activities.SettingsActivity;
import com.pelvilin.android.phoneapp.business.main.activities.SyntaxBookActivity;
import com.pelvilin.android.phoneapp.business.main.activities.WordsBookActivity;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerAndBannerTest {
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
    public void everyDrawerEntryOpensItsScreen() {
        HomeSession.newUserWithCourse(server);
        MainActivity main = HomeSession.openHome();
        // Tapping the head image opens the drawer whose list is read next.
        main.findViewById(R.id.iv_head_img).performClick();
        ListView menu = main.findViewById(R.id.navigation_list_view);
        // Row 0 is the drawer's header; the menu's seven rows follow it.
        Class<?>[] screens = {WordsBookActivity.class, SyntaxBookActivity.class, MyRecordActivity.class,
                MyMessageActivity.class, DataAnalysisActivity.class, SettingsActivity.class, AboutUsActivity.class};
        // Seven screens plus the header row gives 8 rows.
        assertEquals(screens.length + 1, menu.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // Position and id are both i + 1 to skip the header: for i = 0 the click goes to row
            // 1, which must start WordsBookActivity.
            menu.performItemClick(null, i + 1, i + 1);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each screen is built from the Intent it was started with, as the app would open it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            // The condition is already true, so this runs the main looper for one short step,
            // letting the screen's posted work run before the check.
            HomeSession.waitFor(() -> true);
            // The simple name is the assertion message, so a failure names the screen that closed.
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void theActivityBannerOpensItsPage() {
        HomeSession.newUserWithCourse(server);
        MainActivity main = HomeSession.openHome();
        RecyclerView banners = main.findViewById(R.id.recycle_view);
        // The banner list fills from the network; the test expects two banners.
        HomeSession.waitFor(() -> banners.getChildCount() == 2);

        banners.getChildAt(1).performClick();
        // The second banner starts no screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        banners.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitysWebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("activityUrl");
        // The page address is the stub server's base URL plus the file name, so it also works when
        // the server's port changes.
        assertEquals(server.baseUrl() + "files/home-activity-1.html", url);
        ActivitysWebViewActivity page = Robolectric.buildActivity(ActivitysWebViewActivity.class, next).setup().get();
        // The WebView shadow's last loaded URL must equal the address passed in the Intent.
        assertTrue(url.equals(shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl()));
    }
}
