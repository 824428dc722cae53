/*
 * Receives the lookup's loading state, errors as resource ids, unauthorized responses and results.
 */
package app.scan;

import app.form.result.Document;

import okhttp3.Headers;

public interface ScanView {
    void setLoading(boolean loading);

    void showError(int titleRes, int messageRes);

    void onUnauthorized();

    void showResult(Document document, Headers headers);
}
