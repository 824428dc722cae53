package app.base;

import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Runs on the main thread after the settings check passes. It registers the tracker's
 * locationCallback with the tracker's LocationRequest.
 */
public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final LocationTracker tracker;

    public LocationSettingsSuccessListener(LocationTracker locationTracker) {
        super();
        this.tracker = locationTracker;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {

        String tag = "GeoLocation";
        String message = "All location settings are satisfied.";

        Log.i(tag, message);

        FusedLocationProviderClient client = this.tracker.fusedClient;

        LocationRequest request = this.tracker.locationRequest;
        LocationCallback callback = this.tracker.locationCallback;
        // Read on the calling thread. Since this listener runs on the main thread, updates are
        // delivered on the main looper.
        Looper looper = Looper.myLooper();

        // Nothing listens on the returned task. A failed registration is therefore not reported
        // back to the tracker, and updatesRequested stays true.
        client.requestLocationUpdates(request, callback, looper);
    }

}
