/*
 * Cancels the toast kept in Toasts.currentToast, then shows and stores a short text toast. That
 * field is separate from lastToast, so text and layout toasts do not cancel each other.
 */
package app.base;

import android.app.Activity;
import android.widget.Toast;

public final class ShowToastTask implements Runnable {
    public final Activity activity;
    public final String message;

    public ShowToastTask(Activity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {

        Toast toast = Toasts.currentToast;

        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(
                this.activity,
                this.message,
                Toast.LENGTH_SHORT);

        Toasts.currentToast = toast;

        if (toast != null) {
            toast.show();
        }

    }
}
