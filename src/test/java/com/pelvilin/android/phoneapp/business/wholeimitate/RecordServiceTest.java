/*
 * Drives RecordService by calling onStartCommand directly with intents from command(), and after
 * each call reads the service's private mediaPlayer by reflection to see which player it holds.
 * Each recording URL is registered with ShadowMediaPlayer as lasting 1000 ms, so idling the main
 * looper past that length completes the first player and moves the service on to the second. As
 * the assertions show, flag 1 plays the ";"-joined list, flag 3 pauses and keeps the same player,
 * and flag 2 stops and drops it.
 */
package com.pelvilin.android.phoneapp.business.wholeimitate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.pelvilin.android.phoneapp.business.wholeimitate.service.RecordService;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** RecordService as its code is driven: a start command plays the ";"-joined recordings in turn, pause keeps the player, stop ends it. */
@RunWith(RobolectricTestRunner.class)
public class RecordServiceTest {
    /**
     * One stub backend serves every test in the class: it is started before the first test and
     * stopped after the last.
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

    private static Intent command(int flag, String records) {
        // The "flag" extra picks the action and "records" carries the ";"-joined URLs. Pause and
        // stop pass null records.
        return new Intent(RuntimeEnvironment.getApplication(), RecordService.class).putExtra("flag", flag).putExtra("records", records);
    }

    private static MediaPlayer player(RecordService service) throws Exception {
        // Reflection ties the test to the private field name "mediaPlayer". A null result means
        // the service holds no player.
        Field field = RecordService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service);
    }

    @Test
    public void startPlaysEachRecordingInTurnPauseKeepsThePlayerAndStopReleasesIt() throws Exception {
        WholeImitateTestSupport.newUserWithCourse(server);
        String first = server.baseUrl() + "files/whole-audio-2.wav";
        String second = server.baseUrl() + "files/whole-audio-3.wav";
        // MediaInfo(1000, 0) gives each URL a 1000 ms duration and no preparation delay, so
        // playback starts at once and completes on the looper clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second), new ShadowMediaPlayer.MediaInfo(1000, 0));

        // Only create() is run, so each start command is delivered by hand with a chosen start id.
        ServiceController<RecordService> controller = Robolectric.buildService(RecordService.class).create();
        RecordService service = controller.get();
        // a start without recordings plays nothing
        service.onStartCommand(command(1, ""), 0, 1);
        assertNull(player(service));
        service.onStartCommand(command(1, first + ";" + second), 0, 1);
        assertTrue(player(service).isPlaying());
        assertEquals(DataSource.toDataSource(first), shadowOf(player(service)).getDataSource());

        // 1100 ms is just past the first recording's 1000 ms, so its completion fires and the
        // service switches to the second URL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        MediaPlayer next = player(service);
        assertEquals(DataSource.toDataSource(second), shadowOf(next).getDataSource());
        assertTrue(next.isPlaying());

        service.onStartCommand(command(3, null), 0, 2);
        assertFalse(next.isPlaying());
        // Pausing keeps the very same player instance, not a new one.
        assertEquals(next, player(service));
        // a paused player is not stopped; playing again, a stop releases it
        next.start();
        service.onStartCommand(command(2, null), 0, 3);
        assertNull(player(service));
        // Ends the service's lifecycle so the controller does not outlive the test.
        controller.destroy();
    }
}
