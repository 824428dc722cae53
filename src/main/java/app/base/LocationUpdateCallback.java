/*
 * Takes each batch of location updates, stores its newest fix in the tracker's lastLocation and
 * logs the coordinates.
 */
package app.base;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.text.DateFormat;
import java.util.Date;

public final class LocationUpdateCallback extends LocationCallback {
    public final LocationTracker tracker;

    public LocationUpdateCallback(LocationTracker locationTracker) {
        super();
        this.tracker = locationTracker;
    }

    @Override
    public void onLocationResult(LocationResult result) {

        Location location;
        LocationTracker tracker = this.tracker;

        // An empty batch stores null, dropping the fix kept before.
        if (result.getLocations().size() == 0) {
            location = null;
        } else {
            // Locations in a batch run oldest to newest, so with three entries index 2 holds the
            // newest.
            int lastGpsLocationIndex = result.getLocations().size() - 1;
            location = result.getLocations().get(lastGpsLocationIndex);
        }

        tracker.lastLocation = location;

        String timestamp = DateFormat.getTimeInstance().format(new Date());

        String pattern = "Latitude:%f Longitude:%f";
        Object latitude = location != null ? Double.valueOf(location.getLatitude()) : null;
        Object longitude = location != null ? Double.valueOf(location.getLongitude()) : null;

        // With a null location, each %f gets null and prints "null" instead of failing.
        String message = String.format(pattern, latitude, longitude);

        String tag = "GeoLocation";

        Log.d(tag, message);
    }
}
