package app.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Action run after an inactivity timeout; shows the disconnected dialog.
 */
public final class RefreshTimeoutAction
        extends Lambda<Unit>
        implements Function1<SessionRefresher, Unit> {
    public final SessionCheckAction owner;

    /**
     * @param owner The session check that timed out.
     */
    public RefreshTimeoutAction(SessionCheckAction owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * Shows the disconnected dialog.
     * @param context The refresher of the async context.
     */
    @Override
    public Unit invoke(SessionRefresher context) {
        // The context argument is never read. The activity comes from the owning check's
        // refresher.
        owner.refresher.activity.showDisconnectedDialog();
        return Unit.INSTANCE;
    }
}
