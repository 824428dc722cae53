/*
 * Shows a toast whose view is inflated from a layout. It first cancels the toast kept in
 * Toasts.lastToast, so a new one replaces the old at once rather than queueing behind it.
 */
package app.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public final class ShowLayoutToastTask implements Runnable {
    public final Activity activity;
    public final int layoutId;
    public final int viewId;

    public ShowLayoutToastTask(Activity activity, int layoutId, int viewId) {
        super();
        this.activity = activity;
        this.layoutId = layoutId;
        this.viewId = viewId;
    }

    @Override
    public final void run() {
        // With a non-null root, inflate attaches the layout to that view and returns the root
        // itself; with a null root it returns the inflated layout.
        View viewWrapper = this.activity.getLayoutInflater().inflate(
                this.layoutId,
                (ViewGroup) this.activity.findViewById(this.viewId)
        );

        Toast toast = Toasts.lastToast;

        if (toast != null)
            toast.cancel();

        toast = new Toast(this.activity);
        Toasts.lastToast = toast;

        if (toast != null)
            toast.setView(viewWrapper);

        toast = Toasts.lastToast;

        if (toast != null)
            toast.show();
    }
}
