/*
 * Sends a card number lookup to the document service and passes the outcome to a ScanView. Loading
 * is turned on before the call, and the asynchronous callback turns it off on every path before it
 * reports. A 200 body, or on 404 the error body parsed as a Document, goes to showResult with the
 * response headers. A 401 asks the view to re-authenticate when the provider is available. Other
 * codes and transport failures show an error dialog built from string resources.
 */
package app.scan;

import app.form.result.Document;
import app.network.DocumentServiceProvider;
import app.toast.model.Size2;

import android.content.Context;
import android.util.Log;

import com.beltetia.mobile.instant.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;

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

public final class OCodeClientImpl implements OCodeClient {
    public final ScanView view;

    @Override
    public void fetchOCode(Context context, String idKey, long cardNumber, DocumentServiceProvider wsConf, Size2 location) {
        this.view.setLoading(true);
        // The base URL is joined to the path with no separator added, so the provider's base URL
        // decides whether a slash sits between them.
        String url = wsConf.getBaseUrl()+  "VELO_OCODE?clientControlType=MOB_OCODE";
        String cardNumberText = String.valueOf(cardNumber);
        // The request data is a single-entry map, with the card number as decimal text; for
        // example, card 1234 gives {idKey: "1234"}.
        Map data = MapsKt.mapOf(new Pair<>(idKey, cardNumberText));
        wsConf.createDocumentService(context).callByCardNumber(url, data, location.latitude, location.longitude)
                .enqueue(new Callback<Document>() {
                    @Override
                    public void onResponse(Call<Document> call, Response<Document> response) {
                        Log.d("ScanOCodeP", "control onResponse");
                        int code = response.code();
                        Document item;
                        if (code != 200) {
                            if (code == 401) {
                                Log.e("ScanOCodeP", "401");
                                view.setLoading(false);
                                // On a 401 the provider's availability decides the outcome:
                                // available leads to the unauthorized flow, otherwise the generic
                                // HTTP error is shown.
                                if (wsConf.isAvailable()) {
                                    view.onUnauthorized();
                                    return;
                                }
                                Log.e("ScanOCodeP", "KO :");
                                view.showError(R.string.error_call_error_title, R.string.error_call_http_ko);
                                return;
                            }

                            // Any code other than 200, 401 and 404, such as 500, ends here with an
                            // error and no result.
                            if (code != 404) {
                                Log.e("ScanOCodeP", "KO :");
                                view.setLoading(false);
                                view.showError(R.string.error_call_error_title, R.string.error_call_http_ko);
                                return;
                            }

                            // On 404 the error body carries the document shown on the result page
                            Log.e("CardInputP", "404 : on affiche le message de retour dans la page r\u00e9sultat");
                            view.setLoading(false);
                            // This Retrofit instance only serves to obtain a Gson converter for
                            // Document. It sends no request.
                            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example").client(new OkHttpClient.Builder().build()).addConverterFactory(GsonConverterFactory.create()).build();
                            Converter<ResponseBody, Document> converter = retrofit.responseBodyConverter(Document.class, new Annotation[0]);
                            // The item stays null when there is no error body or when reading it
                            // throws, and showResult is still called with null.
                            item = null;
                            try {
                                ResponseBody errorBody = response.errorBody();
                                if (errorBody != null) {
                                    item = converter.convert(errorBody);
                                }
                            } catch (IOException ignored) {
                            }
                        } else {
                            Log.e("ScanOCodeP", "OK :");
                            view.setLoading(false);
                            // The body can itself be null, which is then passed on as it is.
                            item = response.body();
                        }
                        // Only the 200 and 404 paths reach this point.
                        view.showResult(item, response.headers());
                    }

                    @Override
                    public void onFailure(Call<Document> call, Throwable t) {
                        view.setLoading(false);
                        // A cancelled call gets the no-network message, and any other failure gets
                        // the generic failure message.
                        view.showError(R.string.error_call_no_connection_title, call.isCanceled() ? R.string.error_call_no_network_message : R.string.error_call_failure);
                    }
                });
    }

    public OCodeClientImpl(ScanView view) {
        super();
        this.view = view;
    }
}
