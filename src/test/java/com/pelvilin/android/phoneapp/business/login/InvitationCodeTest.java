/*
 * Checks that a signed-in user whose backend requires an invitation code is sent from the home
 * screen to the invitation screen, then back home only after a valid code. A single stub
 * BackendServer is shared by the class: it starts once before the tests and stops after them. The
 * flow runs through the AccountFlows helpers (type, click, nextScreen, waitForToast, waitUntil).
 * Each screen is built from the Intent that the previous screen started, so the screens are
 * visited in the same order the app opens them.
 */
package com.pelvilin.android.phoneapp.business.login;

import static com.pelvilin.android.phoneapp.business.login.AccountFlows.click;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.nextScreen;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.signedInQuickly;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.type;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitForToast;
import static com.pelvilin.android.phoneapp.business.login.AccountFlows.waitUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pelvilin.android.phoneapp.KeyValueCache;
import com.pelvilin.android.phoneapp.R;
import com.pelvilin.android.phoneapp.business.common.CourseNameType;
import com.pelvilin.android.phoneapp.business.main.MainActivity;
import com.pelvilin.android.phoneapp.repository.AppRepository;
import com.pelvilin.android.phoneapp.stubserver.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest {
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
    public void theHomeIndexAsksForAnInvitationCodeUntilOneIsBound() {
        // The requirement is switched on before signing in, so the home screen built below already
        // sees it.
        server.requireInvitationCode(true);
        signedInQuickly(server, "13900000021", "secret1");
        // The 3 passed here is the same number whose course title the home screen must finally
        // show at the end; blockingFirst makes the choice land on the backend before any screen is
        // built.
        AppRepository.getHomeIndexRepository().chooseCourse(KeyValueCache.getToken(), 1, 3).blockingFirst();

        // Building MainActivity with no Intent stands in for the app opening its home screen;
        // nextScreen then yields the Intent it started, which must target InvitationCodeActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        InvitationCodeActivity invitation = Robolectric.buildActivity(InvitationCodeActivity.class,
                nextScreen(home, InvitationCodeActivity.class)).setup().get();
        // An unknown code first: the backend's refusal must appear as this toast and the screen
        // must start nothing.
        type(invitation, R.id.et_invitation_code, "NOSUCHCODE");
        click(invitation, R.id.btn_sure);
        waitForToast("The invitation code does not exist");
        // getNextStartedActivity takes the started Intent off the shadow's queue, so null here
        // means the failed submit opened no screen.
        assertNull(shadowOf(invitation).getNextStartedActivity());

        // The same field is retyped with a code the backend accepts, which must lead back to
        // MainActivity.
        type(invitation, R.id.et_invitation_code, "CLASS42");
        click(invitation, R.id.btn_sure);
        MainActivity again = Robolectric.buildActivity(MainActivity.class,
                nextScreen(invitation, MainActivity.class)).setup().get();
        // The course name view is read after setup but filled later from a network answer, hence
        // the waitUntil.
        TextView courseName = again.findViewById(R.id.tv_course_name);
        waitUntil(() -> CourseNameType.getCourseTitle(3).equals(courseName.getText().toString()));
        // Once the code is bound, the home screen no longer starts the invitation screen (or any
        // other).
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
