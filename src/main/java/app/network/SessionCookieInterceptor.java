package app.network;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interceptor that adds the session cookie header to all outgoing requests.
 *
 * @property sessionId The session ID to be used in the cookie header.
 */
public final class SessionCookieInterceptor
        implements Interceptor {
    /**
     * Fixed at construction, so a different session needs a new interceptor.
     */
    public final String sessionId;

    /**
     * Intercepts an outgoing request and adds the session cookie header to it.
     * @param chain The interceptor chain for this request.
     * @return The response to the request, after adding the session cookie header.
     * @throws IOException If there is an error reading or writing to the network.
     */
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        final Request.Builder builder = new Request.Builder(originalRequest);
        // Example: sessionId "abc" gives "mod_auth_openidc_session_instant=abc". A null sessionId
        // produces the text "null".
        final String cookie = "mod_auth_openidc_session_instant=" + sessionId;
        builder.addHeader("Cookie", cookie);
        // Only the header name is logged, not the cookie value.
        Log.v("OkHttp", "Adding Header: Cookie");
        Response response = chain.proceed(builder.build());
        return response;
    }

    /**
     * Constructor that sets the session ID to be used in the cookie header.
     * @param openidc_session_id The session ID to be used in the cookie header.
     */
    public SessionCookieInterceptor(String openidc_session_id) {
        this.sessionId = openidc_session_id;
    }
}
