package app.base;

/**
 * Clears updatesRequested once the removal task completes, whether it succeeded or failed.
 */
public final class StopUpdatesListener<TResult> implements a.c.a.b.l.c_2<Void> {

    public final LocationTracker tracker;

    public StopUpdatesListener(LocationTracker locationTracker) {
        super();
        this.tracker = locationTracker;
    }

    @Override
    public final void a(a.c.a.b.l.g_2<Void> it) {
        this.tracker.updatesRequested = false;
    }
}
