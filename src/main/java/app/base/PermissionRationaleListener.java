/*
 * Answers a tap on the rationale snackbar's action by requesting fine location permission from the
 * tracker's activity.
 */
package app.base;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class PermissionRationaleListener implements View.OnClickListener {
    public final LocationTracker tracker;

    public PermissionRationaleListener(LocationTracker locationTracker) {
        super();
        this.tracker = locationTracker;
    }

    @Override
    public final void onClick(View view) {

        Activity activity = this.tracker.activity;
        // Matches the code used by the direct request in startLocationUpdates.
        int permissionRequestLocation = 34;

        ActivityCompat.requestPermissions(
                activity,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                permissionRequestLocation
        );
    }

}
