package app.network;

import g.b0;
import g.t;

import java.io.IOException;
import java.util.HashSet;

/**
 * Interceptor that reads the 'Set-Cookie' headers of responses.
 */
public final class SetCookieInterceptor
        implements t {
    /**
     * Proceeds with the request and collects the 'Set-Cookie' header values of the response.
     * @param chain The interceptor chain for this request.
     * @return The response to the request.
     * @throws IOException If there is an error reading or writing to the network.
     */
    @Override public b0 a(t.a_2 chain) throws IOException {
        final g.f0.g.f_2 realChain = (g.f0.g.f_2) chain;
        // The request is passed on unchanged, and the response is returned unmodified. This
        // interceptor does not alter the call's result.
        final b0 originalResponse = realChain.a(realChain.f);
        if (!originalResponse.g.i("Set-Cookie").isEmpty()) {
            // The collected cookies are not used further
            final HashSet<String> cookies = new HashSet<>();
            for (String header: originalResponse.g.i("Set-Cookie")) {
                cookies.add(header);
            }
        }
        return originalResponse;
    }
}
