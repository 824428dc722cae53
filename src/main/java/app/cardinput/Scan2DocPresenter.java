/*
 * Sends one document verification request and maps its outcome onto a DocumentView.
 * startVerification builds the request URL from the provider's base URL and the item's resource
 * type, sends the value under the item's id key together with the location, and enqueues the call.
 * Each branch of the callback clears the loading state and then, by HTTP status, shows the parsed
 * document, an error dialog or a retry prompt. The view field is the only state and is fixed at
 * construction.
 */
package app.cardinput;

import app.contacts.ui.ContactItem;
import app.form.result.Document;
import app.network.DocumentServiceProvider;
import app.toast.model.Size2;

import android.content.Context;
import android.util.Log;

import com.beltetia.mobile.instant.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class Scan2DocPresenter implements DocumentPresenter {

    public final DocumentView view;

    public Scan2DocPresenter(DocumentView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override
    public void startVerification(final Context context, final ContactItem typeElement, final String value, final DocumentServiceProvider wsConf, Size2 location) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(typeElement, "typeElement");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(wsConf, "wsConf");
        Intrinsics.checkNotNullParameter(location, "location");


        // No separator is inserted between the parts, so the base URL must end with whatever the
        // resource type needs; for base "B/" and resource type "card" the result is
        // "B/card?clientControlType=MOB_REF".
        StringBuilder sb = new StringBuilder();
        sb.append(wsConf.getBaseUrl());
        sb.append(typeElement.resourceType);
        sb.append("?clientControlType=");
        sb.append("MOB_REF");
        final String url = sb.toString();

        final String idKey = typeElement.idKey;

        // Single-entry body: the item's id key maps to the entered value, so idKey "number" and
        // value "123" give {number=123}.
        final Map jsonParams = MapsKt.mapOf(new Pair<>(idKey, value));
        // The location's latitude and longitude travel with the value in the same request.
        final Call call = wsConf.createDocumentService(context).callByCardNumber(url, jsonParams, location.latitude, location.longitude);

        // Results arrive asynchronously through this callback; every branch below turns the
        // loading indicator off before showing anything.
        call.enqueue(new Callback<Document>() {

            @Override
            public void onFailure(Call<Document> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");


                Scan2DocPresenter.this.view.setLoading(false);

                // A cancelled call is reported with the no-network message; any other transport
                // failure gets the generic failure message.
                if (call.isCanceled()) {
                    Scan2DocPresenter.this.view.showError(R.string.error_call_no_connection_title, R.string.error_call_no_network_message);
                } else {
                    Scan2DocPresenter.this.view.showError(R.string.error_call_no_connection_title, R.string.error_call_failure);
                }

            }

            @Override
            public void onResponse(Call<Document> call, Response<Document> response) {
                Document document;
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                Log.d("CardInputP", "control onResponse");

                int code = response.code();
                switch(code) {
                    // Success passes the body as Retrofit returns it, which may be null, with the
                    // entered value and the response headers straight to the view.
                    case 200:
                        Log.e("CardInputP", "OK :");
                        Scan2DocPresenter.this.view.setLoading(false);
                        Scan2DocPresenter.this.view.showDocumentResult(response.body(), value, response.headers());
                        return;
                    // Unauthorized: when the provider reports it is not available the call ends
                    // with an HTTP error dialog; otherwise the view offers a retry.
                    case 401:
                        Log.e("Scan2DDocP", "401");

                        Scan2DocPresenter.this.view.setLoading(false);
                        if (!wsConf.isAvailable()) {
                            Log.e("Scan2DDocP", "KO :");
                            Scan2DocPresenter.this.view.showError(R.string.error_call_error_title, R.string.error_call_http_ko);
                            return;
                        }

                        Scan2DocPresenter.this.view.showRetry();

                        return;
                    // Not found is still rendered as a result: the error body is parsed into a
                    // Document and shown on the result screen, and a missing or unparsable body
                    // yields a null document.
                    case 404:
                        Log.e("CardInputP", "404 : on affiche le message de retour dans la page résultat");

                        Scan2DocPresenter.this.view.setLoading(false);

                        // Error bodies are parsed with a standalone Gson converter
                        Converter converter = (new Retrofit.Builder())
                                .baseUrl("https://verify.documents.example").client(new OkHttpClient.Builder().build())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build().responseBodyConverter(Document.class, new Annotation[0]);
                        Intrinsics.checkNotNullExpressionValue(converter, "Retrofit.Builder().baseU…ayOfNulls<Annotation>(0))");

                        ResponseBody errorBody = response.errorBody();
                        // An IOException while reading or converting the body is swallowed and
                        // treated like an absent body.
                        try {
                            if (errorBody != null) {
                                document = (Document)converter.convert(errorBody);
                            }else{
                                document = null;
                            }
                        } catch (IOException e) {
                            document = null;
                        }

                        Scan2DocPresenter.this.view.showDocumentResult(document, value, response.headers());
                        break;
                    // Any other status: the error body is parsed the same way as for 404, but it
                    // is shown as a result only when it carries an errors list.
                    default:
                        Log.e("CardInputP", "KO :");

                        // Retrofit.Builder will not build without a base URL; the converter only
                        // turns the error body into a Document and sends no request there.
                        Converter errorConverter = (new Retrofit.Builder())
                                .baseUrl("https://verify.documents.example").client(new OkHttpClient.Builder().build())
                                .addConverterFactory(GsonConverterFactory.create())
                                .build().responseBodyConverter(Document.class, new Annotation[0]);
                        Intrinsics.checkNotNullExpressionValue(errorConverter, "Retrofit.Builder().baseU…ayOfNulls<Annotation>(0))");

                        ResponseBody errorResponseBody = response.errorBody();
                        try {
                            if (errorResponseBody != null) {
                                document = (Document)errorConverter.convert(errorResponseBody);
                            }else{
                                document = null;
                            }
                        } catch (IOException e) {
                            document = null;
                        }

                        // Here loading is cleared after the body has been converted, whereas the
                        // 404 branch clears it before.
                        Scan2DocPresenter.this.view.setLoading(false);

                        // Show the returned errors when the body carries them, else a generic error
                        if (document != null && document.getErrors() != null) {
                            Scan2DocPresenter.this.view.showDocumentResult(document, value, response.headers());
                            return;
                        }

                        // Reached for a null document, an unreadable body, or a parsed body whose
                        // errors are null.
                        Scan2DocPresenter.this.view.showError(R.string.error_call_error_title, R.string.error_call_http_ko);
                }
            }
        });
    }
}
