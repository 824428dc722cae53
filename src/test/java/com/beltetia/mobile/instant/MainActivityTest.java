/*
 * Launches the main activity as the launcher would, then checks that a NavigationFragment tagged
 * init hosts the init screen inside its own fragment manager, that the title is set and that the
 * toolbar is hidden.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.NavigationFragment;
import app.information.InitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheInitScreenInsideTheNavigationHost() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.beltetia.mobile.instant", MainActivity.class.getName());
        // setup() drives the activity through create, start and resume, so its fragments are
        // attached before the checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Fragment host = activity.getSupportFragmentManager().findFragmentByTag("init");
        assertTrue(host instanceof NavigationFragment);
        NavigationFragment navigation = (NavigationFragment) host;
        assertEquals("init", navigation.getCurrentTag());
        // The init fragment is looked up in the navigation fragment's own manager, not in the
        // activity's.
        assertTrue(navigation.fragmentManager().findFragmentByTag("init") instanceof InitFragment);
        assertEquals("Initialisation", activity.getTitle().toString());
        // NO_MENU hides the toolbar
        assertFalse(activity.getSupportActionBar().isShowing());
    }
}
