package com.pelvilin.android.phoneapp.business.thoughtmove;

import static com.pelvilin.android.phoneapp.business.thoughtmove.ThoughtMoveSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.base.ui.widget.HorProgressView;
import com.pelvilin.android.phoneapp.business.main.TodayCourseActivity;
import com.pelvilin.android.phoneapp.models.vos.thoughtmove.ThoughMoveResultBody;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThoughtMoveRulesTest {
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
    public void aStudyLeftAfterTheFirstSentenceResumesAtTheSecondAndCountsOnlyTheRest() {
        int sectionId = newUserOnFirstCourse(server, "13900001611");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "files/tm-syntax-1.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        ThoughtMoveStudyFlexBoxActivity flexbox = openStudy(sectionId);
        View hints = flexbox.findViewById(R.id.recycle_view_hint);
        tapText(hints, "room");
        tapText(hints, "is");
        tapText(hints, "clean");
        flexbox.onBackPressed();
        waitFor(flexbox::isFinishing);
        assertNull(shadowOf(flexbox).getNextStartedActivity());

        flexbox = openStudy(sectionId);
        hints = flexbox.findViewById(R.id.recycle_view_hint);
        // The first sentence stands built; the words offered are the second sentence's.
        RecyclerView chat = flexbox.findViewById(R.id.recycle_view_content);
        assertNotNull(viewWithText(chat, "房间很干净。"));
        assertEquals("right", ((TextView) chat.getChildAt(0).findViewById(R.id.tv_ask_right)).getText().toString());
        // The small test screen shows one sentence at a time: the user scrolls down to the next.
        chat.scrollToPosition(1);
        idle();
        assertNotNull(viewWithText(chat, "我姐姐很高。"));
        assertNull(viewWithText(hints, "room"));
        tapText(hints, "is");
        tapText(hints, "very");
        tapText(hints, "tall");
        tapText(hints, "apples");
        tapText(hints, "are");
        tapText(hints, "sweet");
        flexbox.findViewById(R.id.btn_next_page).performClick();

        Intent toResult = nextStarted(flexbox);
        ThoughtMoveStudyResultActivity result = Robolectric.buildActivity(ThoughtMoveStudyResultActivity.class, toResult).setup().get();
        // Both sentences of this run right: the whole syntax, one point of ability.
        assertEquals(100, ((HorProgressView) result.findViewById(R.id.progress_bar_thought_value)).getProgress());
        assertEquals("+1.0", ((TextView) result.findViewById(R.id.tv_ability_value)).getText().toString());
    }

    @Test
    public void aThirdChallengeOnOneDayIsRefusedWithANotice() {
        int sectionId = newUserOnFirstCourse(server, "13900001612");
        commitChallenge(sectionId);
        TodayCourseActivity today = openTodayCourse(sectionId);
        tapThoughtMove(today, true);
        assertEquals(ThoughtMoveChallengeActivity.class.getName(), nextStarted(today).getComponent().getClassName());

        commitChallenge(sectionId);
        today = openTodayCourse(sectionId);
        tapThoughtMove(today, true);
        idle();
        TextView notice = today.findViewById(R.id.tv_challenge_finish);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("今日思维挪移挑战次数已用完", notice.getText().toString());
        assertNull(shadowOf(today).getNextStartedActivity());
    }

    /** A challenge as ThoughtMoveChallengeActivity commits it, with its first sentence answered. */
    private static void commitChallenge(int sectionId) {
        ThoughMoveResultBody.ThoughtMoveResultDetailBody answer = new ThoughMoveResultBody.ThoughtMoveResultDetailBody();
        answer.setSentenceId(sectionId * 100 + 1);
        answer.setAccountAnswer("The room is clean.");
        answer.setRight(true);
        ArrayList<ThoughMoveResultBody.ThoughtMoveResultDetailBody> answers = new ArrayList<>();
        answers.add(answer);
        ThoughMoveResultBody body = new ThoughMoveResultBody();
        body.setSectionId(sectionId);
        body.setDuration(12);
        body.setResultList(answers);
        AppRepository.getThoughtMoveRepository().commitThoughtMoveChallengeTranscript(body).blockingFirst();
    }

    /** From today's course through the syntax explanation into the sentences. */
    private static ThoughtMoveStudyFlexBoxActivity openStudy(int sectionId) {
        TodayCourseActivity today = openTodayCourse(sectionId);
        tapThoughtMove(today, false);
        ThoughtMoveStudySyntacticInterpretationActivity interpretation = Robolectric
                .buildActivity(ThoughtMoveStudySyntacticInterpretationActivity.class, nextStarted(today)).setup().get();
        interpretation.findViewById(R.id.iv_play_audio).performClick();
        interpretation.findViewById(R.id.btn_enter_flexbox).performClick();
        return Robolectric.buildActivity(ThoughtMoveStudyFlexBoxActivity.class, nextStarted(interpretation)).setup().get();
    }
}
