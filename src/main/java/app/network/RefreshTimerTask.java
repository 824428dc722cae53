package app.network;

import java.util.TimerTask;

import org.jetbrains.anko.AsyncKt;

/**
 * TimerTask that runs a {@link SessionCheckAction} in the background.
 * @property refresher A [SessionRefresher] instance holding the session state.
 */
public final class RefreshTimerTask
        extends TimerTask {
    /**
     * Strong reference held by the task, whereas the context built in run holds only a weak one.
     */
    public final SessionRefresher refresher;

    /**
     * Initializes a new instance of RefreshTimerTask with a reference to the
     * SessionRefresher instance.
     *
     * @param refresher The SessionRefresher instance.
     */
    public RefreshTimerTask(SessionRefresher refresher)
    {
        super();
        this.refresher = refresher;
    }

    /**
     * Submits the session check to the background executor.
     */
    @Override
    public void run()
    {
        // Each tick gets a new check action and context. Ticks share no state except the
        // refresher.
        final SessionCheckAction checkAction = new SessionCheckAction(refresher);
        // The context only keeps a weak reference to the refresher
        // The Timer thread only hands the task over. It does not run the check itself.
        AsyncKt.doAsync(refresher, null, checkAction);
    }
}
