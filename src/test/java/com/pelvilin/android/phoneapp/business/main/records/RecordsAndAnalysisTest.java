/*
 * Drives the records list, the data-analysis screen and its share step under Robolectric, against
 * one stub backend that lives for the whole class. Each test signs up its own account under a
 * distinct phone prefix. It commits any study results straight through AppRepository and blocks on
 * them, so the data is on the server before a screen is built. Screens are reached as a user would
 * reach them: a drawer click or link yields the next started intent, which is then built into that
 * activity. Lists fill from background threads, so checks on them go through waitFor, which idles
 * the main looper until the condition holds or five seconds pass.
 */
package com.pelvilin.android.phoneapp.business.main.records;

import static com.pelvilin.android.phoneapp.business.main.books.SignedInUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.RadarView;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.business.main.activities.DataAnalysisActivity;
import com.pelvilin.android.phoneapp.business.main.activities.MyRecordActivity;
import com.pelvilin.android.phoneapp.business.main.books.SignedInUser;
import com.pelvilin.android.phoneapp.business.share.StudyShareActivity;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainCallBackBean;
import com.pelvilin.android.phoneapp.models.vos.actualtrain.ActualTrainTranscriptBody;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateReqBean;
import com.pelvilin.android.phoneapp.models.vos.wordflicker.WordFlashReqBean;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;
import com.pelvilin.android.phoneapp.utils.MediaUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordsAndAnalysisTest {
    /**
     * Shared by every test and not reset between them, so each test relies on its own fresh
     * account rather than on an empty server.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        // Runs after the last test of the class, so no test may start the server again or use it
        // after this.
        server.stop();
    }

    /**
     * Taken when JUnit creates the instance, which it does anew for each test method, so it holds
     * the locale from before that test. restoreLocale puts it back, so the German default that one
     * test sets cannot change how later tests format numbers.
     */
    private final Locale machineLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(machineLocale);
    }

    private static MainActivity home() {
        // setup() takes the activity through create, start, resume and visible, so the drawer list
        // and the detail link exist and can be clicked.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent fromDrawer(MainActivity main, int position) {
        ListView menu = main.findViewById(R.id.navigation_list_view);
        // A null view with an id equal to the position is enough for the list's item-click
        // listener. getNextStartedActivity then returns the intent that click started, or null if
        // nothing was started. Position 3 opens the records and position 5 the analysis, as the
        // tests' class-name checks confirm.
        menu.performItemClick(null, position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Every text shown (visible) under a view, in layout order. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view ends the walk for its whole subtree, so texts in hidden blocks
        // are left out. For example, a visible row holding a visible title and a gone summary
        // yields only the title.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before the ViewGroup case, so a view's own text comes ahead of its children's,
        // giving top-down pre-order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String text(Activity activity, int id) {
        // Assumes the id names a TextView in the activity; a missing view or another type fails
        // the test with an exception rather than an assertion.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the user's study brought in: a whole-imitation challenge with two recordings and a word-flash challenge. */
    private static void studySection101(String token) {
        String first = server.baseUrl() + "files/actual-voice-tea.wav";
        String second = server.baseUrl() + "files/actual-voice-park.wav";
        // Each recording URL gets media info (1000 ms long, no preparation delay) so the shadow
        // media player can load and play it when a record row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // blockingFirst waits for the server's answer, so the results exist before any screen asks
        // for them. The scores 92 and 55 average 73.5, which the screens show rounded as 74.
        AppRepository.getWholeImitateRepository().commitChallengeResult(token, new WholeImitateReqBean(101, 30, Arrays.asList(
                new WholeImitateReqBean.ResultListBean(1, "I like green tea.", 92, first, 3),
                new WholeImitateReqBean.ResultListBean(2, "The park is near my home.", 55, second, 4)))).blockingFirst();
        // Three words with two marked true: the analysis later reports 3 words met, 2 known and a
        // 67% right rate, since 2 of 3 is 66.7%.
        AppRepository.getWordFlashRepository().commitChallengeResult(token, new WordFlashReqBean(10, true, null, 101, Arrays.asList(
                new WordFlashReqBean.ResultListBean("苹果", true, "apple", "苹果", 101),
                new WordFlashReqBean.ResultListBean("蜡烛", false, "river", "河流", 102),
                new WordFlashReqBean.ResultListBean("窗户", true, "window", "窗户", 103)))).blockingFirst();
    }

    @Test
    public void aNewAccountSeesNoRecordingsAndAnEmptyAnalysis() {
        // Each test uses its own phone prefix, so accounts do not collide on the shared server.
        SignedInUser.signUp(server, "1390002");
        MainActivity main = home();

        Intent records = fromDrawer(main, 3);
        assertEquals(MyRecordActivity.class.getName(), records.getComponent().getClassName());
        MyRecordActivity recordList = Robolectric.buildActivity(MyRecordActivity.class, records).setup().get();
        String empty = recordList.getString(R.string.str_my_record_empty);
        // The empty message is looked for among the list's shown texts, and the loop keeps idling
        // until the server's answer has been turned into that row.
        waitFor("the empty records", () -> shownTexts(recordList.findViewById(R.id.rv_my_record)).contains(empty));

        // The home screen's detail link opens the same analysis screen that drawer position 5
        // opens.
        main.findViewById(R.id.tv_check_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DataAnalysisActivity.class.getName(), detail.getComponent().getClassName());
        DataAnalysisActivity analysis = Robolectric.buildActivity(DataAnalysisActivity.class, detail).setup().get();
        // A set adapter marks that the analysis answer has arrived; only then are the three
        // figures and the group count worth checking.
        waitFor("the analysis", () -> ((RecyclerView) analysis.findViewById(R.id.rv_data_analysis)).getAdapter() != null);
        assertEquals("0", text(analysis, R.id.tv_voc_data_analysis));
        assertEquals("0", text(analysis, R.id.tv_voice_dataAnalysis));
        assertEquals("0", text(analysis, R.id.tv_syntax_data_analysis));
        assertEquals(0, ((RecyclerView) analysis.findViewById(R.id.rv_data_analysis)).getAdapter().getItemCount());
    }

    @Test
    public void theRecordsListTheRecordingsNewestFirstAndOnePlays() {
        String token = SignedInUser.signUp(server, "1390003");
        // Locale.ROOT keeps the digits and pattern fixed, and strings of this pattern sort in time
        // order, so plain compareTo works as a range check. The minute is taken before the commit
        // to bound the shown time from below.
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        String minute = minutes.format(new Date());
        studySection101(token);

        MyRecordActivity recordList = Robolectric.buildActivity(MyRecordActivity.class, fromDrawer(home(), 3)).setup().get();
        RecyclerView rows = recordList.findViewById(R.id.rv_my_record);
        // Both laid-out rows and the count header have to show before the texts are read.
        waitFor("the recordings", () -> rows.getChildCount() >= 2
                && shownTexts(rows).contains("共有2个课程录音"));

        List<String> shown = shownTexts(rows);
        // The count header comes first, then the park recording as the newest; the tea recording
        // follows somewhere after it.
        assertEquals("共有2个课程录音", shown.get(0));
        assertEquals("Everyday English: Starter | The park is near my home.", shown.get(1));
        assertTrue(shown.contains("Everyday English: Starter | I like green tea."));
        assertTrue(shown.indexOf("Everyday English: Starter | I like green tea.") > 1);
        // The count block shows only in the first row; the second row hides it, which is why the
        // header is the first shown text.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.ll_sum_class).getVisibility());
        // Recorded at the commit, shown in the device's zone (a minute may turn meanwhile).
        String shownTime = ((TextView) rows.getChildAt(1).findViewById(R.id.tv_time_myrecord)).getText().toString();
        // The shown time must fall between the minute before the commit and the current minute,
        // inclusive, so a minute rolling over during the test still passes. The shown time doubles
        // as the failure message.
        assertTrue(shownTime, shownTime.compareTo(minute) >= 0 && shownTime.compareTo(minutes.format(new Date())) <= 0);
        // Both were read in the whole-imitation challenge.
        assertEquals("全息模仿挑战", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_label_myrecord)).getText().toString());
        assertEquals("全息模仿挑战", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_label_myrecord)).getText().toString());

        View voice = rows.getChildAt(0).findViewById(R.id.iv_voice_myrecord);
        voice.performClick();
        // Playing is awaited rather than checked at once, while the stop on the second tap is
        // checked immediately, so stopping takes effect within the click itself.
        waitFor("the recording to play", MediaUtils::isPlaying);
        // A second tap on the same row stops it.
        rows.getChildAt(0).findViewById(R.id.iv_voice_myrecord).performClick();
        assertFalse(MediaUtils.isPlaying());
    }

    @Test
    public void theAnalysisShowsTheFiguresOfTheCommitsAndIsShared() {
        String token = SignedInUser.signUp(server, "1390004");
        studySection101(token);
        // An oral-practice answer of actual training (section 101's part 3), which the app scores from the voice.
        ActualTrainCallBackBean spokenAnswer = new ActualTrainCallBackBean();
        // One answered question scored 88: the analysis later shows 1 question, a 100% right rate
        // and an 88 average.
        spokenAnswer.setQuestionId(301);
        spokenAnswer.setScore(88);
        ActualTrainTranscriptBody oralPractice = new ActualTrainTranscriptBody();
        oralPractice.setActualTrainId(10103);
        oralPractice.setDuration(20);
        oralPractice.setActualTrainResultList(Arrays.asList(spokenAnswer));
        // Blocks until the server has the answer, like the study commits.
        AppRepository.getActualTrainRepository().commitActualTrainTranscript(oralPractice).blockingFirst();

        Intent intent = fromDrawer(home(), 5);
        assertEquals(DataAnalysisActivity.class.getName(), intent.getComponent().getClassName());
        // A device whose decimals are written with a comma shows the same figures.
        Locale.setDefault(Locale.GERMANY);
        DataAnalysisActivity analysis = Robolectric.buildActivity(DataAnalysisActivity.class, intent).setup().get();
        RecyclerView groups = analysis.findViewById(R.id.rv_data_analysis);
        // Both an adapter and at least one laid-out group row are needed before shownTexts can see
        // the figures.
        waitFor("the analysis", () -> groups.getAdapter() != null && groups.getChildCount() > 0);

        RadarView radar = analysis.findViewById(R.id.radar_view_data_analysis);
        // A positive height shows the radar was measured and laid out, not just inflated.
        assertTrue(radar.getHeight() > 0);
        // The radar's labels carry its four figures; the spoken answer counts as speaking, not listening.
        assertEquals(Arrays.asList("听力 0.0", "写作 0.0", "阅读 67.0", "口语 78.0"), Arrays.asList((String[]) ReflectionHelpers.getField(radar, "keys")));
        // 2 matches the words known, 74 is the rounded imitation average of 92 and 55, and 0 means
        // no syntax work was done.
        assertEquals("2", text(analysis, R.id.tv_voc_data_analysis));
        assertEquals("74", text(analysis, R.id.tv_voice_dataAnalysis));
        assertEquals("0", text(analysis, R.id.tv_syntax_data_analysis));
        // Each group row gives its label and then its value, in layout order. Items done is 6: two
        // recordings, three words and one answer.
        assertEquals(Arrays.asList("Days studied", "1 day", "Study time", "1 min", "Sections studied", "1", "Items done", "6",
                "Words met", "3", "Words known", "2", "Word flash right rate", "67%",
                "Sentences imitated", "2", "Imitation average score", "74", "Imitation best score", "92",
                "Questions answered", "1", "Actual training right rate", "100%", "Actual training average score", "88",
                "Recordings", "2", "Recording average score", "74"), shownTexts(groups));

        // Sharing asks for permissions first; refused, nothing is shared.
        analysis.findViewById(R.id.titlebar_right_iv).performClick();
        // The tap only asks for permissions. Robolectric records that request and the permission
        // activity it starts, and reading that intent here consumes it, so the later checks see
        // only what the result handler starts.
        String[] asked = shadowOf(analysis).getLastRequestedPermission().requestedPermissions;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(analysis).getNextStartedActivity().getAction());
        // An empty grant array counts as refused: a toast appears and no activity starts.
        analysis.onRequestPermissionsResult(123, asked, new int[0]);
        assertEquals("第三方登录所需权限申请失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(analysis).getNextStartedActivity());
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Clears the earlier toast so the next check proves that a new one was shown.
        ShadowToast.reset();
        analysis.onRequestPermissionsResult(123, asked, denied);
        assertEquals("第三方登录所需权限申请失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(analysis).getNextStartedActivity());

        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The share screen starts only when every permission is granted.
        analysis.onRequestPermissionsResult(123, asked, granted);
        Intent share = shadowOf(analysis).getNextStartedActivity();
        assertEquals(StudyShareActivity.class.getName(), share.getComponent().getClassName());
        // The filePath extra must name a file that already has content on disk when the share
        // screen starts.
        assertTrue(new java.io.File(share.getStringExtra("filePath")).length() > 0);
    }
}
