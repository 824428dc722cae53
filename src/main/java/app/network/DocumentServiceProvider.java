package app.network;

import android.content.Context;

import com.beltetia.mobile.instant.service.api.document.DocumentService;

/**
 * Provides a document service instance.
 */
public interface DocumentServiceProvider {
    /**
     * Whether the service can be used.
     */
    boolean isAvailable();

    /**
     * Returns the base URL of the service.
     *
     * @return the base URL as a String.
     */
    String getBaseUrl();

    /**
     * Creates a document service instance.
     *
     * @param context the context to use.
     * @return an instance of the DocumentService.
     */
    DocumentService createDocumentService(Context context);
}
