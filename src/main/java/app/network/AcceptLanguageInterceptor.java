package app.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

/**
 * Interceptor that adds the "Accept-Language" header to outgoing requests.
 */
public final class AcceptLanguageInterceptor
        implements Interceptor {
    /**
     * Intercepts an outgoing request and adds the "Accept-Language" header to it.
     * @param chain The interceptor chain for this request.
     * @return The response to the request, after adding the "Accept-Language" header.
     * @throws IOException If there is an error reading or writing to the network.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        final Request.Builder builder = new Request.Builder(originalRequest);
        // Only the language code of the current default locale is sent, e.g. "fr" for fr_FR, with
        // no region. It is read on every request.
        builder.header("Accept-Language", Locale.getDefault().getLanguage());
        Request requestWithHeaders = builder.build();
        Response response = chain.proceed(requestWithHeaders);
        return response;
    }
}
