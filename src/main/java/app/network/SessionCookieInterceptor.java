package app.network;

import android.util.Log;

import g.b0;
import g.t;
import g.z;

import java.io.IOException;

/**
 * Interceptor that adds the session cookie header to all outgoing requests.
 *
 * @property sessionId The session ID to be used in the cookie header.
 */
public final class SessionCookieInterceptor
        implements t {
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
    @Override public b0 a(t.a_2 chain) throws IOException {
        final g.f0.g.f_2 realChain = (g.f0.g.f_2) chain;
        final z originalRequest = realChain.f;
        final z.a_2 builder = new z.a_2(originalRequest);
        // Example: sessionId "abc" gives "mod_auth_openidc_session_instant=abc". A null sessionId
        // produces the text "null".
        final String cookie = "mod_auth_openidc_session_instant=" + sessionId;
        builder.c.a("Cookie", cookie);
        // Only the header name is logged, not the cookie value.
        Log.v("OkHttp", "Adding Header: Cookie");
        b0 response = realChain.b(builder.a(), realChain.b, realChain.c, realChain.d);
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
