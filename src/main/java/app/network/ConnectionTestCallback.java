package app.network;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A custom callback for testing a connection.
 */
public final class ConnectionTestCallback
        implements Callback<String> {
    public final SessionCheckAction refresher;

    public final AnkoAsyncContext<SessionRefresher> context;

    /**
     * Constructor for the callback.
     * @param refresher the session check that started the test
     * @param context the async context in which the callback is being executed
     */
    public ConnectionTestCallback(SessionCheckAction refresher, AnkoAsyncContext<SessionRefresher> context) {
        this.refresher = refresher;
        this.context = context;
    }

    /**
     * Called when the HTTP request fails.
     * @param call the call that failed
     * @param t the throwable that caused the failure
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Failures are only logged. They neither stop the refresh nor show the dialog.
        Log.d("MainActivity", "testConnection onFailure");
    }

    /**
     * Called when the HTTP request returns a response.
     * @param call the call that returned a response
     * @param response the HTTP response
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        Log.d("MainActivity","testConnection response status : "+response.code());
        // Only 401 ends the session. Every other status, including server errors, leaves the timer
        // running.
        if (response.code() == 401)
        {
            // The timer is stopped before the dialog is queued, so no further checks are scheduled
            // after a 401.
            refresher.refresher.stopRefresh();
            class LogoutAction
                    extends Lambda<Unit>
                    implements Function1<SessionRefresher, Unit> {
                public LogoutAction() {
                    super(1);
                }

                @Override
                public Unit invoke(SessionRefresher it) {
                    // Reads the activity through the outer callback's refresher, not through the
                    // it parameter.
                    refresher.refresher.activity.showDisconnectedDialog();
                    return Unit.INSTANCE;
                }
            }
            // Show the dialog on the UI thread
            AsyncKt.uiThread(context,new LogoutAction());
        }
    }
}
