package app.network;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashSet;

/**
 * Interceptor that reads the 'Set-Cookie' headers of responses.
 */
public final class SetCookieInterceptor
        implements Interceptor {
    /**
     * Proceeds with the request and collects the 'Set-Cookie' header values of the response.
     * @param chain The interceptor chain for this request.
     * @return The response to the request.
     * @throws IOException If there is an error reading or writing to the network.
     */
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        // The request is passed on unchanged, and the response is returned unmodified. This
        // interceptor does not alter the call's result.
        final Response originalResponse = chain.proceed(chain.request());
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            // The collected cookies are not used further
            final HashSet<String> cookies = new HashSet<>();
            for (String header: originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
            }
        }
        return originalResponse;
    }
}
