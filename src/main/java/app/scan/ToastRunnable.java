/*
 * Shows a short toast with the given message in the given activity when run, which lets the camera
 * callback post it through runOnUiThread.
 */
package app.scan;

import android.app.Activity;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Activity activity;
    public final String message;

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public ToastRunnable(Activity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }
}
