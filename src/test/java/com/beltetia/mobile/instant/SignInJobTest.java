/*
 * Checks sign-in from the connect screen through the shared harness. A session cookie taken from
 * the web page must lead to a stored session id, a new refresh timer, the signed-in menu state,
 * the action choice screen and a configuration request that carries the cookie. The session must
 * also survive a trip to the background, and the title link must reach the action choice signed
 * out, asking for the public configuration.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import app.information.ConnectFragment;
import app.network.ServiceFactory;
import app.network.SessionRefresher;

import java.util.Timer;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class SignInJobTest extends AppHarness {

    @Test
    public void aFinishedPageWithTheSessionCookieSignsIn() throws Exception {
        // A cookie set before launch lets the null check below show that opening the connect
        // screen clears the host's earlier cookies.
        CookieManager.getInstance().setCookie("https://verify.services.example", "old=1");
        launchToConnect();
        assertTrue(screen() instanceof ConnectFragment);
        WebView webView = activity.findViewById(R.id.webView);
        // The web view's last load must be the logout page, so the connect screen signs the page
        // out before any sign-in.
        assertEquals("https://verify.services.example/logout", shadowOf(webView).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie("https://verify.services.example"));
        // The timer from before sign-in lets assertNotSame prove that signing in replaced it.
        Timer before = SessionRefresher.COMPANION.init(activity).timer;

        signIn("s-1");

        assertEquals("s-1", ServiceFactory.COMPANION.init(activity).sessionId);
        assertNotSame(before, SessionRefresher.COMPANION.init(activity).timer);
        // Signed in, item 1 shows and item 2 hides; the title-link test expects the reverse.
        assertTrue(itemVisible(1));
        assertFalse(itemVisible(2));
        assertEquals("actionChoice", navigation().getCurrentTag());
        // The first recorded request must be the session-only configuration path, with exactly the
        // session cookie as its Cookie header.
        RecordedRequest configuration = server.takeRequest();
        assertEquals("/api/configuration/configuration", configuration.getPath());
        assertEquals("mod_auth_openidc_session_instant=s-1", configuration.getHeader("Cookie"));
    }

    @Test
    public void theSessionOutlastsTheAppGoingToTheBackground() {
        launchToConnect();
        signIn("s-1");
        // Runs a full background and foreground cycle, after which the session id and the
        // signed-in item must both remain.
        controller.pause().stop().restart().start().resume();
        assertEquals("s-1", ServiceFactory.COMPANION.init(activity).sessionId);
        assertTrue(itemVisible(1));
    }

    @Test
    public void theTitleLinkOpensTheActionChoiceSignedOut() throws Exception {
        launchToConnect();
        click(activity.findViewById(R.id.textView_title));
        assertEquals("actionChoice", navigation().getCurrentTag());
        assertNull(ServiceFactory.COMPANION.init(activity).sessionId);
        assertFalse(itemVisible(1));
        assertTrue(itemVisible(2));
        // Signed out, the app asks for the client configuration path rather than the session-only
        // one.
        assertEquals("/api/client/configuration/configuration", server.takeRequest().getPath());
    }
}
