/*
 * Runs when removal of location updates finishes, successful or not, and marks the tracker as no
 * longer requesting updates.
 */
package app.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class StopUpdatesListener implements OnCompleteListener<Void> {

    public final LocationTracker tracker;

    public StopUpdatesListener(LocationTracker locationTracker) {
        super();
        this.tracker = locationTracker;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        this.tracker.updatesRequested = false;
    }
}
