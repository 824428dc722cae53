package app.scan;

import android.content.Context;

import app.network.DocumentServiceProvider;
import app.toast.model.Size2;

public interface OCodeClient {
    /**
     * Looks up a document by card number. The latitude and longitude from location are sent along.
     */
    void fetchOCode(Context context, String idKey, long cardNumber, DocumentServiceProvider provider, Size2 location);
}
