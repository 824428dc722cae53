package app.cardinput;

import app.form.result.Document;

import g.r;

/**
 * Receives verification outcomes; showRetry follows a 401 while the service reports itself
 * available.
 */
public interface DocumentView {

    void setLoading(boolean active);

    void showDocumentResult(Document document, String value,r headers);

    void showError(int titleRes, int messageRes);

    void showRetry();

}
