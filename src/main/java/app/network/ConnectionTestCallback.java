package app.network;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A custom callback for testing a connection.
 */
public final class ConnectionTestCallback
        implements Callback<String> {
    public final SessionCheckAction refresher;

    public final i.b.a.a_2<SessionRefresher> context;

    /**
     * Constructor for the callback.
     * @param refresher the session check that started the test
     * @param context the async context in which the callback is being executed
     */
    public ConnectionTestCallback(SessionCheckAction refresher, i.b.a.a_2<SessionRefresher> context) {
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
                    extends f.g.b.i_2
                    implements f.g.a.l<SessionRefresher, f.d_2> {
                public LogoutAction() {
                    super(1);
                }

                @Override
                public f.d_2 b(SessionRefresher it) {
                    // Reads the activity through the outer callback's refresher, not through the
                    // it parameter.
                    refresher.refresher.activity.showDisconnectedDialog();
                    return f.d_2.a;
                }
            }
            // Show the dialog on the UI thread
            i.b.a.b.a(context,new LogoutAction());
        }
    }
}
