// Stand-in for Google Play services' fused location provider (a host program of the phone, not on
// this machine): forwards the fixes of Android's LocationManager GPS provider to each
// LocationCallback, on the looper it was registered with.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Activity activity) {
        this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fixes come no closer together than the request's fastest interval. */
    public synchronized Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        removeListener(callback);
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, request.getFastestInterval(), 0f, listener, looper);
            listeners.put(callback, listener);
            source.setResult(null);
        } catch (RuntimeException e) {
            // A missing permission (SecurityException) or looper fails the task instead of throwing.
            source.setException(e);
        }
        return source.getTask();
    }

    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        removeListener(callback);
        source.setResult(null);
        return source.getTask();
    }

    private void removeListener(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
