/*
 * Drives the drawer, the back key and the toolbar's navigation icon on a running activity. After
 * each step it checks the screen, the title, the tag stack and the drawer lock mode. Most tests
 * start signed out on the action choice screen, and the helpers read toolbar and drawer state
 * straight from views and the action bar display options. MenuLessScreen is a minimal
 * ToolbarFragment whose showsOptionsMenu returns false; it is used to check back on such a screen.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.base.ToolbarFragment;
import app.information.ConnectFragment;
import app.information.InformationFragment;
import app.information.SettingsFragment;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's items, back, and the toolbar's navigation modes. */
public class NavigationJobTest extends AppHarness {

    /** A screen that hides its options menu. */
    public static class MenuLessScreen extends ToolbarFragment {
        @Override
        public boolean showsOptionsMenu() {
            // false is the case under test: the back test below expects such a screen to keep the
            // back press to itself.
            return false;
        }

        @Override
        public String getTitle() {
            return "Sans menu";
        }

        @Override
        public Integer getTitleResId() {
            return null;
        }

        @Override
        public void prepareMenu(Menu menu) {
        }

        @Override
        public MainActivity.NavIconMode getNavigationItem() {
            // BACK is the mode that shows the up arrow and locks the drawer, as the back test
            // checks for the information screen.
            return MainActivity.NavIconMode.BACK;
        }
    }

    private Toolbar toolbar() {
        return activity.findViewById(R.id.toolbar);
    }

    private void clickNavigationIcon() {
        // The navigation icon is found as an ImageButton child rather than by id; if the toolbar
        // shows no icon, the loop clicks nothing.
        for (int i = 0; i < toolbar().getChildCount(); i++) {
            if (toolbar().getChildAt(i) instanceof ImageButton) {
                click(toolbar().getChildAt(i));
            }
        }
    }

    private boolean homeAsUp() {
        // DISPLAY_HOME_AS_UP is one bit of the display options, so it is masked out; true means
        // the up arrow is shown.
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private int lockMode() {
        // Reads the start-side drawer's lock mode: LOCK_MODE_LOCKED_CLOSED where a screen keeps
        // the drawer shut, LOCK_MODE_UNLOCKED where the icon may open it.
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START);
    }

    @Test
    public void homeInformationAndSettingsOpenTheirScreensAndCloseTheDrawer() throws Exception {
        openSignedOut();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        selectDrawerItem(R.id.nav_info);
        assertFalse(drawerOpen());
        assertTrue(screen() instanceof InformationFragment);
        assertEquals("Informations", activity.getTitle().toString());
        selectDrawerItem(R.id.nav_settings);
        assertTrue(screen() instanceof SettingsFragment);
        selectDrawerItem(R.id.nav_home);
        // Returning home pushes actionChoice again instead of popping back to it, so it appears
        // twice, with NO_FRAGMENT at the bottom.
        assertEquals("[NO_FRAGMENT, init, connect, actionChoice, information, settings, actionChoice]",
                navigation().getTagStack().toString());
    }

    @Test
    public void helpShowsTheAboutOfTheConfigurationAndTheVersion() throws Exception {
        openSignedOut();
        selectDrawerItem(R.id.nav_help);
        Dialog help = ShadowDialog.getLatestDialog();
        // Each help line comes from the configuration and gets its label prefix, such as Site,
        // Version or none for the mail.
        assertEquals("Site : https://verification.example/aide", textOf(help.findViewById(R.id.textView_help_url)));
        assertEquals("support@verification.example", textOf(help.findViewById(R.id.textView_help_mail)));
        assertEquals("Version 1.0", textOf(help.findViewById(R.id.textView_Prefix)));
    }

    @Test
    public void connectRunsTheSignOut() throws Exception {
        openSignedOut();
        selectDrawerItem(R.id.nav_connect);
        waitFor(() -> screen() instanceof ConnectFragment);
        RecordedRequest request;
        // Other calls may be recorded first, so requests are taken until the logout path appears;
        // takeRequest blocks if no request ever comes.
        do {
            request = server.takeRequest();
        } while (!request.getPath().equals("/api/auth/logout"));
        // Sign-out swaps which of the two drawer items is visible.
        assertFalse(itemVisible(1));
        assertTrue(itemVisible(2));
    }

    @Test
    public void backClosesTheDrawerFirstElseBringsThePreviousScreenWithItsToolbar() throws Exception {
        openSignedOut();
        // cardInput is pushed directly, so the information screen opens on top of it and going
        // back leads to cardInput.
        navigation().navigateTo("cardInput");
        selectDrawerItem(R.id.nav_info);
        // BACK: an arrow that goes back, the drawer locked
        assertTrue(homeAsUp());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, lockMode());
        clickNavigationIcon();
        idleFor(100);
        assertEquals("cardInput", navigation().getCurrentTag());
        assertEquals("Saisie d'identifiant", activity.getTitle().toString());
        assertNotNull(toolbar().getMenu().findItem(R.id.action_help));
        // Going back removes the information fragment from the manager instead of only hiding it.
        assertNull(navigation().fragmentManager().findFragmentByTag("information"));

        activity.onBackPressed();
        idleFor(100);
        assertEquals("actionChoice", navigation().getCurrentTag());
        assertEquals("Vérification", activity.getTitle().toString());
        // The menu is rebuilt for each screen: action choice has no help item.
        assertNull(toolbar().getMenu().findItem(R.id.action_help));
        // SHOW_SLIDE: the icon opens the drawer, which back closes before anything else
        assertFalse(homeAsUp());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, lockMode());
        clickNavigationIcon();
        assertTrue(drawerOpen());
        // With the drawer open, back only closes it and leaves the current tag as actionChoice.
        activity.onBackPressed();
        assertFalse(drawerOpen());
        assertEquals("actionChoice", navigation().getCurrentTag());
    }

    @Test
    public void connectShowsTheBarWithNoIconAndNoDrawer() throws Exception {
        launchToConnect();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, lockMode());
        // The connect screen shows the bar but locks the drawer, so clicking where an icon would
        // be neither opens the drawer nor leaves the screen.
        clickNavigationIcon();
        assertFalse(drawerOpen());
        assertEquals("connect", navigation().getCurrentTag());
    }

    @Test
    public void aScreenThatHidesItsOptionsMenuConsumesBack() throws Exception {
        openSignedOut();
        // The screen is added and the tag stack and current tag are updated by hand, so the
        // activity treats it as the current screen.
        navigation().fragmentManager().beginTransaction()
                .add(R.id.nav_container, new MenuLessScreen(), "menuLess").commitNow();
        navigation().getTagStack().push("menuLess");
        navigation().setCurrentTag("menuLess");
        activity.onBackPressed();
        // Back is consumed: the tag, the top of the stack and the activity all stay as they were.
        assertEquals("menuLess", navigation().getCurrentTag());
        assertEquals("menuLess", navigation().getTagStack().peek());
        assertFalse(activity.isFinishing());
    }
}
