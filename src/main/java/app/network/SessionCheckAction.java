package app.network;

import android.util.Log;

import com.beltetia.mobile.instant.R;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

/**
 * Action class that checks the session status.
 * @property refresher the [SessionRefresher] instance holding the session state
 */
public final class SessionCheckAction
        extends Lambda<Unit>
        implements Function1<AnkoAsyncContext<SessionRefresher>, Unit>
{
    public final SessionRefresher refresher;

    public SessionCheckAction(SessionRefresher refresher)
    {
        super(1);
        this.refresher = refresher;
    }

    /**
     * Invokes the session check action.
     * Checks the current time and the time of the last action performed by the user.
     * If the time elapsed is greater than the configured max time refresh,
     * the refresh is stopped and the disconnected dialog is shown to the user.
     * Otherwise the connection is tested.
     *
     * @param context the async context of the [SessionRefresher]
     */
    @Override
    public Unit invoke(AnkoAsyncContext<SessionRefresher> context) {
        Calendar currentTime = Calendar.getInstance();
        // If the service is unavailable, nothing happens on this tick and the timer keeps running.
        if(ServiceFactory.COMPANION.init(refresher.activity).isAvailable())
        {
            int timeMaxRefresh = (refresher.activity.getResources().getInteger(R.integer.minutes_max_time_refresh)) ;
            // Example: a value of 30 gives a limit of 1,800,000 ms. The int product stays in range
            // up to 35,791 minutes. The comparison is strict, so exactly reaching the limit still
            // tests the connection.
            if ((currentTime.getTimeInMillis()
                    - refresher.lastActionTime.getTimeInMillis()) > (timeMaxRefresh * 60000))
            {
                Log.w("RefreshAccess", "Inactivity timeout");
                refresher.stopRefresh();
                // Dispatched through the async context, as the 401 path in ConnectionTestCallback
                // does.
                AsyncKt.uiThread(context,new RefreshTimeoutAction(this));

            }else{
                ServiceFactory.COMPANION.init(refresher.activity).createAuthService(refresher.activity).testConnection().enqueue(new ConnectionTestCallback(this, context));
            }
        }
        return Unit.INSTANCE;
    }
}
