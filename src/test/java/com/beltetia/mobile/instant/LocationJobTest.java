/*
 * Checks how the card-input screen asks for and uses the device location, using Robolectric
 * shadows of the location manager and the activity. Each test sets the permission and GPS provider
 * state first and only then calls openCardInput, where tracking starts, so that state must already
 * be in place. The tests cover a fix reaching the document request as query parameters, the
 * permission request and its grant, the rationale snackbar, and the resolution and failure paths
 * of the location settings check.
 */
package com.beltetia.mobile.instant;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LocationSettingsFailureListener;
import app.base.LocationTracker;
import app.base.LocationViewModel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

public class LocationJobTest extends AppHarness {

    /**
     * Wraps the real system location manager, so providers enabled and locations simulated here
     * are what the app's tracking sees.
     */
    private ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /** Signed out, to the card input of the first type; card input starts tracking. */
    private void openCardInput() throws Exception {
        launchToConnect();
        click(view(R.id.textView_title));
        // The view model is scoped to the activity, and the wait holds until its primaryModel is
        // set before the test moves on to the type list.
        LocationViewModel model = new ViewModelProvider(activity).get(LocationViewModel.class);
        waitFor(() -> model.primaryModel != null);
        click(view(R.id.textView_to_card_input));
        RecyclerView grid = view(R.id.recyclerView_type);
        // findViewHolderForAdapterPosition returns null if row 0 is not laid out, and this line
        // would then fail with a NullPointerException.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
    }

    private void assertLocationRequested() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 34 is also the code the tests pass back to onRequestPermissionsResult, so a grant
        // reaches the same handler that made the request.
        assertEquals(34, request.requestCode);
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void theFixIsSentWithTheCheck() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        locationManager().setProviderEnabled(GPS_PROVIDER, true);
        skipResultTutorial();
        openCardInput();
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(45.764);
        fix.setLongitude(4.8357);
        locationManager().simulateLocation(fix);
        // Gives the simulated fix time to be delivered before the pause and resume and before the
        // check is sent.
        idleFor(100);
        // the screen turned off and on again keeps its fix
        controller.pause().resume();
        ((EditText) view(R.id.editText_card_id)).setText("12345678");
        click(view(R.id.button_input));
        HttpUrl url = requestTo("/api/client/document/").getRequestUrl();
        // The coordinates must come through exactly as set, 45.764 and 4.8357, not rounded or
        // reformatted.
        assertEquals("45.764", url.queryParameter("latitude"));
        assertEquals("4.8357", url.queryParameter("longitude"));
    }

    @Test
    public void withoutPermissionItIsRequestedAndAGrantStartsUpdates() throws Exception {
        locationManager().setProviderEnabled(GPS_PROVIDER, true);
        openCardInput();
        // With no permission granted, opening card input asks for it instead of starting updates.
        assertLocationRequested();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        // Robolectric does not answer a permission request by itself, so the grant is delivered by
        // hand with the same code 34.
        activity.onRequestPermissionsResult(34, new String[]{ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idleFor(100);
        // Exactly one GPS listener: the grant starts updates once, not twice.
        assertEquals(1, locationManager().getLocationUpdateListeners(GPS_PROVIDER).size());
    }

    @Test
    public void theRationaleSnackbarsActionRequestsThePermission() throws Exception {
        // With the rationale flag set, the app explains the need before it asks.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        openCardInput();
        // No request has been made yet; it waits for the snackbar action.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(activity.getString(R.string.request_permission_location),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        click(activity.findViewById(R.id.snackbar_action));
        assertLocationRequested();
    }

    @Test
    public void locationOffOpensItsSettingsAndAnUnfixableCheckShowsAToast() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        locationManager().setProviderEnabled(GPS_PROVIDER, false);
        openCardInput();
        // With GPS disabled, the settings check offers a resolution, which the activity launches
        // as an intent sender with request code 1.
        ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(1, resolution.requestCode);
        resolution.send();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // This tracker already has updatesRequested set, because card input started tracking, so
        // the failure below has something to undo.
        LocationTracker tracker = LocationTracker.companion.init(activity);
        assertTrue(tracker.updatesRequested);
        TaskCompletionSource<Void> check = new TaskCompletionSource<>();
        // Status 8502 with that message makes a failed settings-check task, so the real failure
        // listener can run without location services.
        check.setException(new ApiException(new Status(8502, "SETTINGS_CHANGE_UNAVAILABLE", null)));
        check.getTask().addOnFailureListener(activity, new LocationSettingsFailureListener(tracker));
        idleFor(100);
        // The unfixable branch shows a toast and clears updatesRequested.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("CheckLocation settings are inadequate"));
        assertFalse(tracker.updatesRequested);
    }
}
