package app.network;

/**
 * Action run after an inactivity timeout; shows the disconnected dialog.
 */
public final class RefreshTimeoutAction
        extends f.g.b.i_2
        implements f.g.a.l<SessionRefresher, f.d_2> {
    public final SessionCheckAction owner;

    /**
     * @param a The session check that timed out.
     */
    public RefreshTimeoutAction(SessionCheckAction a) {
        super(1);
        owner = a;
    }

    /**
     * Shows the disconnected dialog.
     * @param context The refresher of the async context.
     */
    @Override
    public f.d_2 b(SessionRefresher context) {
        // The context argument is never read. The activity comes from the owning check's
        // refresher.
        owner.refresher.activity.showDisconnectedDialog();
        return f.d_2.a;
    }
}
