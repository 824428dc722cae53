package app;

import android.app.Activity;
import android.view.View;

import com.beltetia.mobile.instant.R;

/**
 * Shows or hides the main layout's progress bar; posted to the main thread.
 */
public final class ProgressBarRunnable implements Runnable {
    public final Activity activity;
    public final boolean show;

    public ProgressBarRunnable(Activity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        View progressBar = activity.findViewById(R.id.progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
