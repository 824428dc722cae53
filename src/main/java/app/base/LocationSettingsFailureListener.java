package app.base;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

/**
 * Handles a failed settings check by status code. Codes other than 6 and 8502 are ignored and
 * leave updatesRequested true.
 */
public final class LocationSettingsFailureListener implements a.c.a.b.l.d_2 {

    public final LocationTracker tracker;

    public LocationSettingsFailureListener(LocationTracker locationTracker) {
        super();
        this.tracker = locationTracker;
    }

    @Override
    public final void a(Exception exception) {

        // Any exception of another type throws ClassCastException here, before a code is read.
        int resolutionRequired = ((a.c.a.b.d.m.b) exception).b.c;

        if (resolutionRequired == 6) {
            String tag = "GeoLocation";
            String message = "CheckLocation settings are not satisfied. "
                    .concat("Attempting to upgrade location settings ");

            Log.i(tag, message);

            try {
                a.c.a.b.d.m.b apiException =
                        (a.c.a.b.d.m.b) ((a.c.a.b.d.m.h_2) exception);

                d.l.b.e_2 activity =
                        this.tracker.activity;

                int someRequestCode = 1;

                Status status = (Status) apiException.b;

                // The intent is sent with request code 1, and its result reaches the activity
                // under that code. If sending fails, the error is only logged and the flag stays
                // set.
                if (status.n()) {

                    PendingIntent intent = status.e;

                    Objects.requireNonNull(intent, "null reference");

                    activity.startIntentSenderForResult(intent.getIntentSender(), someRequestCode, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException sendEx) {

                String failureMessage = "PendingIntent unable to execute request.";

                Log.i(tag, failureMessage);
            }
        } else if (resolutionRequired == 8502) {

            String tag = "GeoLocation";
            String message = "CheckLocation settings are inadequate, and cannot be fixed here. Fix in Settings.";

            Log.e(tag, message);

            Toast.makeText(
                    this.tracker.activity,
                    message,
                    Toast.LENGTH_LONG
            ).show();

            // Cleared so that stopLocationUpdates becomes a no-op after this failed start.
            this.tracker.updatesRequested = false;
        }
    }

}
