package app.network;

import app.base.LazyValue;

import android.util.Log;

import com.beltetia.mobile.instant.MainActivity;

import java.util.Calendar;
import java.util.Timer;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Class holding the state used to refresh the user's session.
 * @property activity A reference to the [MainActivity] that manages this
 * SessionRefresher.
 * @property timer A [Timer] instance.
 * @property lastActionTime The [Calendar] instance representing the time of the user's
 * last action in the app.
 */
public final class SessionRefresher {
    public MainActivity activity;
    public Timer timer;
    public Calendar lastActionTime;

    /**
     * Initializes a new instance of SessionRefresher with a reference to the
     * [MainActivity] instance.
     *
     * @param activity The [MainActivity] instance.
     * @param marker Unused constructor marker.
     */
    public SessionRefresher(MainActivity activity, DefaultConstructorMarker marker) {
        this.activity = activity;
        // A cancelled Timer cannot be reused. After stopRefresh, scheduling on it throws
        // IllegalStateException.
        timer = new Timer();
        Calendar calendar = Calendar.getInstance();
        // Inactivity is measured from construction until the first call to updateTimeLastAction.
        lastActionTime = calendar;
    }

    /**
     * Cancels the timer.
     */
    public final void stopRefresh()
    {
        Log.d("RefreshAccess", "stopRefresh");
        // A task that is already running still finishes. Only later runs are prevented.
        timer.cancel();
    }

    /**
     * Updates the time of the user's last action in the app.
     */
    public final void updateTimeLastAction()
    {
        Log.d("RefreshAccess", "updateTimeLastAction");
        Calendar calendar = Calendar.getInstance();
        // Replaced with a new Calendar rather than modified in place.
        lastActionTime = calendar;
    }

    /**
     * A companion object that provides a static [LazyValue] instance for
     * creating new instances of [SessionRefresher].
     */
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion
            extends LazyValue<SessionRefresher, MainActivity> {
        public Companion(DefaultConstructorMarker marker) {
            super(RefreshTimerFactory.INSTANCE);
        }
    }
}
