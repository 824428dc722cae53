/*
 * Handles a failed location-settings check for the tracker. When the failure is resolvable, it
 * opens the system resolution dialog from the tracker's activity. For status 8502 it logs, shows a
 * long toast and clears the tracker's request flag. Any other status code is ignored.
 */
package app.base;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class LocationSettingsFailureListener implements OnFailureListener {

    public final LocationTracker tracker;

    public LocationSettingsFailureListener(LocationTracker locationTracker) {
        super();
        this.tracker = locationTracker;
    }

    @Override
    public final void onFailure(Exception exception) {

        // The cast assumes every failure is an ApiException; any other exception type throws
        // ClassCastException here.
        int statusCode = ((ApiException) exception).getStatusCode();

        if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
            String tag = "GeoLocation";
            String message = "CheckLocation settings are not satisfied. "
                    .concat("Attempting to upgrade location settings ");

            Log.i(tag, message);

            try {
                ResolvableApiException resolvable =
                        (ResolvableApiException) exception;

                FragmentActivity activity =
                        this.tracker.activity;

                // The dialog's outcome is delivered to the activity's onActivityResult with
                // request code 1.
                int someRequestCode = 1;

                resolvable.startResolutionForResult(activity, someRequestCode);
            } catch (IntentSender.SendIntentException sendEx) {

                String failureMessage = "PendingIntent unable to execute request.";

                Log.i(tag, failureMessage);
            }
        } else if (statusCode == 8502) {

            // Here no dialog is started; the user is told to change location settings in the
            // system Settings instead.
            String tag = "GeoLocation";
            String message = "CheckLocation settings are inadequate, and cannot be fixed here. Fix in Settings.";

            Log.e(tag, message);

            Toast.makeText(
                    this.tracker.activity,
                    message,
                    Toast.LENGTH_LONG
            ).show();

            // With the flag false, a later stopLocationUpdates only logs and clears lastLocation,
            // since no updates were registered.
            this.tracker.updatesRequested = false;
        }
    }

}
