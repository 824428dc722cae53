package app.network;

import i.b.a.b$a;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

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
        final b$a exceptionHandler = b$a.b;
        // The context only keeps a weak reference to the refresher
        final i.b.a.a_2<SessionRefresher> context = new i.b.a.a_2<>(new WeakReference<>(refresher));
        final i.b.a.c_2 task = new i.b.a.c_2(checkAction, context, exceptionHandler);
        // The Timer thread only hands the task over. It does not run the check itself.
        i.b.a.e_2.a.submit(new i.b.a.d_2(task));
    }
}
