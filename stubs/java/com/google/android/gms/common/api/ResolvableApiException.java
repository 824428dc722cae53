// Stand-in for Google Play services' resolvable API failure (part of a host program of the phone,
// not on this machine): an ApiException whose status holds an intent that lets the user fix it.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return getStatus().getResolution();
    }

    /** Starts the resolution; its result reaches the activity under requestCode. */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        activity.startIntentSenderForResult(getResolution().getIntentSender(), requestCode, null, 0, 0, 0);
    }
}
