package app.network;

import g.b0;
import g.t;
import g.z;

import java.io.IOException;
import java.util.Locale;

/**
 * Interceptor that adds the "Accept-Language" header to outgoing requests.
 */
public final class AcceptLanguageInterceptor
        implements t {
    /**
     * Intercepts an outgoing request and adds the "Accept-Language" header to it.
     * @param chain The interceptor chain for this request.
     * @return The response to the request, after adding the "Accept-Language" header.
     * @throws IOException If there is an error reading or writing to the network.
     */
    @Override
    public b0 a(t.a_2 chain) throws IOException {
        // The cast requires the chain to be of this concrete type. Any other type throws
        // ClassCastException.
        final g.f0.g.f_2 realChain = (g.f0.g.f_2) chain;
        final z originalRequest = realChain.f;
        final z.a_2 builder = new z.a_2(originalRequest);
        // Only the language code of the current default locale is sent, e.g. "fr" for fr_FR, with
        // no region. It is read on every request.
        builder.b("Accept-Language", Locale.getDefault().getLanguage());
        z requestWithHeaders = builder.a();
        b0 response = realChain.b(requestWithHeaders, realChain.b, realChain.c, realChain.d);
        return response;
    }
}
