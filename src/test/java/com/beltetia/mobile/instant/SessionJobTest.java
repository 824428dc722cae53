/*
 * Tests three ways a signed-in session ends: sign-out from the drawer, a refresh tick after long
 * inactivity, and a tick whose connection test is refused. signedIn reaches the connect screen,
 * signs in with a session id and returns the activity's SessionRefresher. Ticks run directly on
 * the test thread through RefreshTimerTask instead of waiting for the timer, and each test checks
 * that the refresher's timer was cancelled.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.information.ConnectFragment;
import app.network.RefreshTimerTask;
import app.network.ServiceFactory;
import app.network.SessionRefresher;


import java.util.Calendar;
import java.util.TimerTask;

import org.junit.Test;

/** Sign-out from the drawer, and the session refresh's ticks. */
public class SessionJobTest extends AppHarness {

    private SessionRefresher signedIn(String session) {
        launchToConnect();
        signIn(session);
        return SessionRefresher.COMPANION.init(activity);
    }

    private static void assertStopped(SessionRefresher refresher) {
        // a cancelled timer refuses new work
        assertThrows(IllegalStateException.class, () -> refresher.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }

    @Test
    public void signingOutFromTheDrawerEndsTheSession() throws Exception {
        SessionRefresher refresher = signedIn("s-3");
        selectDrawerItem(R.id.nav_disconnect);
        waitFor(() -> screen() instanceof ConnectFragment);
        // The logout request carries the session id in the mod_auth_openidc_session_instant
        // cookie, and the factory's sessionId is null afterwards.
        assertEquals("mod_auth_openidc_session_instant=s-3", requestTo("/api/auth/logout").getHeader("Cookie"));
        assertNull(ServiceFactory.COMPANION.init(activity).sessionId);
        assertStopped(refresher);
        assertFalse(itemVisible(1));
        assertTrue(itemVisible(2));
    }

    @Test
    public void aTickAfterTheInactivityLimitDisconnects() throws Exception {
        SessionRefresher refresher = signedIn("s-4");
        Calendar longAgo = Calendar.getInstance();
        // Moving the last action 31 minutes into the past puts it beyond the inactivity limit, so
        // a single tick disconnects.
        longAgo.add(Calendar.MINUTE, -31);
        refresher.lastActionTime = longAgo;
        new RefreshTimerTask(refresher).run();
        assertDisconnectedDialogLeadsToConnect();
        assertStopped(refresher);
    }

    @Test
    public void aTickWhoseConnectionTestGets401Disconnects() throws Exception {
        SessionRefresher refresher = signedIn("s-5");
        // The server ends session s-5, so the tick's connection test is refused with 401.
        endSession("s-5");
        new RefreshTimerTask(refresher).run();
        assertDisconnectedDialogLeadsToConnect();
        assertStopped(refresher);
    }
}
