/*
 * Runs location updates for one activity. startLocationUpdates checks permission, then asks the
 * settings client whether the request can be met. The success listener registers
 * LocationUpdateCallback, which stores the newest fix in lastLocation for getLocationData.
 * stopLocationUpdates removes the callback, and StopUpdatesListener then clears updatesRequested.
 * Those listener classes read and write this object's public fields directly.
 */
package app.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.toast.model.Size2;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.snackbar.Snackbar;
import com.beltetia.mobile.instant.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationTracker {
    /**
     * Lazy holder: init(activity) returns the same tracker on every call, and the activity from
     * the first call is the one it keeps.
     */
    public static final Companion companion = new Companion(null);
    public FragmentActivity activity;
    public Location lastLocation;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    /**
     * Set at construction from the permission check and again by startLocationUpdates. Cleared on
     * the settings failure with status 8502 or when update removal completes.
     */
    public boolean updatesRequested;
    public FusedLocationProviderClient fusedClient;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;

    public LocationTracker(FragmentActivity activity, DefaultConstructorMarker passed) {
        super();
        this.activity = activity;

        // Starts true whenever fine location is already granted, so stopLocationUpdates may
        // attempt removal even if start was never called.
        this.updatesRequested = ContextCompat.checkSelfPermission(
                activity,
                "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED;

        FusedLocationProviderClient fusedClient = new FusedLocationProviderClient(this.activity);
        this.fusedClient = fusedClient;

        SettingsClient settingsClient = new SettingsClient(this.activity);
        this.settingsClient = settingsClient;

        this.locationCallback = new LocationUpdateCallback(this);

        this.locationRequest = new LocationRequest();

        // Intervals are in milliseconds: a fix every 10 s nominally, accepted as often as every 5
        // s.
        this.locationRequest.setInterval(10000L);
        this.locationRequest.setFastestInterval(5000L);
        this.locationRequest.setPriority(100);

        // The settings check later tests the device against this same request's interval and
        // priority.
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(this.locationRequest)
                .build();

        this.settingsRequest = settingsRequest;
    }

    /**
     * With no fix stored yet, both latitude and longitude are null rather than zero.
     */
    public final Size2 getLocationData() {
        Size2 data = new Size2();

        Location lastLocation = this.lastLocation;
        data.latitude = lastLocation != null ? Double.valueOf(lastLocation.getLatitude()) : null;

        Location lastLocation2 = this.lastLocation;
        data.longitude = lastLocation2 != null ? Double.valueOf(lastLocation2.getLongitude()) : null;

        return data;
    }

    public final void startLocationUpdates() {
        // Set before the permission check, so the flag is true even when this call only asks for
        // permission.
        this.updatesRequested = true;
        boolean locationPermission = ContextCompat.checkSelfPermission(
                this.activity,
                "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED;

        if (locationPermission) {

            LocationSettingsSuccessListener settingsSuccessListener = new LocationSettingsSuccessListener(this);

            LocationSettingsFailureListener settingsFailureListener = new LocationSettingsFailureListener(this);

            // Both listeners run on the main thread, bound to the activity's lifecycle
            this.settingsClient.checkLocationSettings(this.settingsRequest)
                    .addOnSuccessListener(this.activity, settingsSuccessListener)
                    .addOnFailureListener(this.activity, settingsFailureListener);

        } else {
            // Neither branch starts updates; the permission result arrives at the activity with
            // request code 34.
            Activity locationActivity = this.activity;

            if (locationActivity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {

                String tag = "GeoLocation";
                String message = "Displaying permission rationale to provide additional context.";

                Log.i(tag, message);

                Activity messageActivity = this.activity;
                PermissionRationaleListener permissionsListener = new PermissionRationaleListener(this);

                View parentView = messageActivity.findViewById(android.R.id.content);

                String locationMessage =
                        messageActivity.getString(R.string.request_permission_location);

                String actionText = messageActivity.getString(R.string.action_show);
                int textColor = messageActivity.getColor(R.color.in_white);

                Snackbar.make(parentView, locationMessage, Snackbar.LENGTH_INDEFINITE)
                        .setAction(actionText, permissionsListener)
                        .setActionTextColor(textColor)
                        .show();

            } else {

                String tag = "GeoLocation";
                String message = "Requesting permission";

                Log.i(tag, message);

                // Uses the same code 34 as PermissionRationaleListener, so both request paths
                // report under one code.
                ActivityCompat.requestPermissions(
                        this.activity,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                        34 // location permission request code
                );
            }
        }
    }

    public final void stopLocationUpdates() {

        String tag;
        // No removal is attempted, but lastLocation is still cleared below.
        if (!this.updatesRequested) {
            tag = "GeoLocation";
            String message = "stopLocationUpdates: updates never requested, no-op.";

            Log.d(tag, message);
        } else {
            FusedLocationProviderClient fusedClient = this.fusedClient;
            LocationCallback locationCallback = this.locationCallback;

            // The flag stays true until removal completes; the listener clears it on success or
            // failure.
            StopUpdatesListener stopUpdatesListener = new StopUpdatesListener(this);

            // The completion listener runs on the main thread, bound to the activity's lifecycle
            fusedClient.removeLocationUpdates(locationCallback)
                    .addOnCompleteListener(this.activity, stopUpdatesListener);
        }

        // Cleared at once in both branches, so getLocationData returns nulls even before removal
        // finishes.
        this.lastLocation = null;
    }

    /**
     * The marker parameter is not used.
     */
    public static final class Companion extends LazyValue<LocationTracker, FragmentActivity> {

        public Companion(DefaultConstructorMarker marker) {
            super(WebviewConnectFactory.INSTANCE);
        }
    }
}
