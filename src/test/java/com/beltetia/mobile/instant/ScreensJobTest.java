/*
 * Checks the information and settings screens reached from the drawer. It covers the contact list
 * with one full and one name-only contact, the legal links, each opened as a view activity, and
 * three switches that read and write the MainActivity preferences, with a toast confirming each
 * change. assertOpened pops the next started activity and compares its action and data.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The information and settings screens. */
public class ScreensJobTest extends AppHarness {

    private void assertOpened(String action, String data) {
        // getNextStartedActivity returns null if nothing was started, and the next line then fails
        // with a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void informationListsTheContactsAndOpensTheLegalLinks() throws Exception {
        openSignedOut();
        selectDrawerItem(R.id.nav_info);
        RecyclerView list = activity.findViewById(R.id.recyclerView_contact);
        View full = list.getChildAt(0);
        assertEquals("Service de vérification", textOf(full.findViewById(R.id.textView_contact_name)));
        assertEquals("01 23 45 67 89", textOf(full.findViewById(R.id.textView_contact_tel)));
        assertEquals("verification@verification.example", textOf(full.findViewById(R.id.textView_contact_mail)));
        assertEquals("Du lundi au vendredi, 9 h - 17 h", textOf(full.findViewById(R.id.textView_contact_details)));
        // the second contact has only a name
        View bare = list.getChildAt(1);
        assertEquals("Assistance", textOf(bare.findViewById(R.id.textView_contact_name)));
        // A contact with only a name hides its phone, mail and detail rows instead of showing them
        // empty.
        for (int row : new int[]{R.id.textView_contact_tel, R.id.textView_contact_mail, R.id.textView_contact_details}) {
            assertEquals(View.GONE, bare.findViewById(row).getVisibility());
        }

        click(activity.findViewById(R.id.constraintLayout_pol_conf));
        assertOpened(Intent.ACTION_VIEW, "https://verification.example/confidentialite");
        click(activity.findViewById(R.id.constraintLayout_cgu));
        assertOpened(Intent.ACTION_VIEW, "https://verification.example/cgu");
    }

    @Test
    public void settingsShowAndStoreTheSwitchesAndOpenTheAppDetails() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
        // Written before the activity starts: scan tutorial off, collection on, result tutorial
        // left unset.
        prefs.edit().putBoolean("SHOW_SCAN_TUTO", false).putBoolean("COLLECTION_ENABLED", true).apply();
        openSignedOut();
        selectDrawerItem(R.id.nav_settings);
        Switch scan = activity.findViewById(R.id.switch_tuto_scan);
        Switch result = activity.findViewById(R.id.switch_tuto_result);
        Switch stat = activity.findViewById(R.id.switch_stat);
        assertFalse(scan.isChecked());
        // SHOW_RESULT_TUTO was never written, yet its switch shows checked.
        assertTrue(result.isChecked());
        assertTrue(stat.isChecked());

        // Each click flips one switch and stores the new value; the opposite defaults in the reads
        // make an unwritten key fail.
        click(scan);
        click(result);
        click(stat);
        assertTrue(prefs.getBoolean("SHOW_SCAN_TUTO", false));
        assertFalse(prefs.getBoolean("SHOW_RESULT_TUTO", true));
        assertFalse(prefs.getBoolean("COLLECTION_ENABLED", true));
        // Three changes, three toasts, the last with the saved message.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.settings_change_saved), ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.constraintLayout_confAccess));
        // The app details screen opens for the app's own package, given as a package: URI.
        assertOpened(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:com.beltetia.mobile.instant");
    }
}
