/*
 * Callbacks a document verification presenter drives: loading state, parsed result with headers,
 * errors and retry.
 */
package app.cardinput;

import app.form.result.Document;

import okhttp3.Headers;

public interface DocumentView {

    void setLoading(boolean active);

    void showDocumentResult(Document document, String value,Headers headers);

    void showError(int titleRes, int messageRes);

    void showRetry();

}
