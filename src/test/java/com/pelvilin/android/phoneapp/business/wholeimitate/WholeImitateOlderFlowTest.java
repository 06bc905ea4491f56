/*
 * Opens WholeImitateActivity with an Intent that carries section 101's detail, fetched from the
 * repository. It then follows the start button into WholeImitateStudyActivity. Each of the seven
 * items is recorded by checking and then unchecking its record toggle, and every take comes from
 * one WAV named through "phoneapp.speech.wav". Before pressing next, the loop waits for both the
 * activity's private clickAble flag and the item's playback row. At the end the result fragment's
 * private adapter is read to check that the committed run lists seven recording files that exist
 * on disk.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.newUserWithCourse;
import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.waitFor;
import static com.pelvilin.android.phoneapp.business.wholeimitate.WholeImitateTestSupport.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyRecordItemVo;
import com.pelvilin.android.phoneapp.models.vos.wholeimitate.WholeImitateStudyVo;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older flow, opened by an Intent as the host would: the section's outline, every item recorded, the commit and its result. */
@RunWith(RobolectricTestRunner.class)
public class WholeImitateOlderFlowTest {
    private static BackendServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @After
    public void clearTake() {
        // Clearing the take after each test keeps it from leaking into later tests in the same
        // JVM.
        System.clearProperty("phoneapp.speech.wav");
    }

    @Test
    public void theOutlineOpensTheStudyWhichRecordsEveryItemAndShowsTheCommittedRun() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before the study opens, so all seven items record the same file.
        System.setProperty("phoneapp.speech.wav", wav(folder.getRoot(), "take.wav", 800).getAbsolutePath());
        String token = newUserWithCourse(server);
        // blockingFirst waits for the repository's first emission, so the detail is in hand before
        // the intent is built.
        WholeImitateStudyVo content = AppRepository.getWholeImitateRepository().getHolographicImitationDetail(token, 101).blockingFirst();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WholeImitateActivity.class)
                .putExtra("wholeImitate", content).putExtra("sectionId", 101);

        WholeImitateActivity outline = Robolectric.buildActivity(WholeImitateActivity.class, open).setup().get();
        // The outline showing the detail's soundmark confirms it read the "wholeImitate" extra.
        assertEquals("æ", ((TextView) outline.findViewById(R.id.tv_soundmark)).getText().toString());
        outline.findViewById(R.id.btn_start_study).performClick();
        // Read without waiting: in this flow the start button starts the study at once.
        Intent studyIntent = shadowOf(outline).getNextStartedActivity();
        assertEquals(WholeImitateStudyActivity.class.getName(), studyIntent.getComponent().getClassName());

        WholeImitateStudyActivity study = Robolectric.buildActivity(WholeImitateStudyActivity.class, studyIntent).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the speech engine", () -> loading == null || !loading.isShowing());
        TextView next = study.findViewById(R.id.btn_next_page);
        // The item count of section 101 in the stub data. It must match the seven recordings
        // asserted at the end.
        int items = 7;
        for (int i = 0; i < items; i++) {
            // The current item is whichever fragment the activity has placed in frame_layout.
            Fragment item = study.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            CompoundButton record = item.getView().findViewById(R.id.iv_record);
            // Checking and then unchecking the toggle starts and then stops one recording.
            record.setChecked(true);
            record.setChecked(false);
            // the next button is enabled when the recording stops; the user waits for the item's own score
            waitFor("item " + (i + 1) + " scored", () -> clickable(study)
                    && item.getView().findViewById(R.id.linear_layout_play_back).getVisibility() == View.VISIBLE);
            next.performClick();
            // The next item is detected by fragment identity: the loop waits until frame_layout
            // holds a different fragment.
            waitFor("the next item", () -> study.getSupportFragmentManager().findFragmentById(R.id.frame_layout) != item);
        }
        waitFor("the result", () -> study.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof WholeImitateStudyResultFragment);
        Fragment result = study.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // A one-slot array lets the lambda keep the adapter it found, because a lambda can capture
        // only effectively final locals.
        BaseQuickAdapter<?, ?>[] list = new BaseQuickAdapter<?, ?>[1];
        waitFor("the run's row", () -> (list[0] = adapterOf(result)) != null && list[0].getData().size() == 1);
        // the run's row holds the seven recordings the app committed, in order
        WholeImitateStudyRecordItemVo run = (WholeImitateStudyRecordItemVo) list[0].getData().get(0);
        // The run's record field holds the recording paths joined by ";".
        String[] recordings = run.getRecord().split(";");
        assertEquals(7, recordings.length);
        for (String recording : recordings) {
            assertTrue(recording, new File(recording).isFile());
        }
    }

    private static boolean clickable(WholeImitateStudyActivity study) throws Exception {
        Field field = WholeImitateStudyActivity.class.getDeclaredField("clickAble");
        field.setAccessible(true);
        return field.getBoolean(study);
    }

    private static BaseQuickAdapter<?, ?> adapterOf(Fragment fragment) throws Exception {
        // getDeclaredField on the fragment's runtime class finds only a field declared on that
        // exact class, not one it inherits.
        Field field = fragment.getClass().getDeclaredField("adapter");
        field.setAccessible(true);
        return (BaseQuickAdapter<?, ?>) field.get(fragment);
    }
}
