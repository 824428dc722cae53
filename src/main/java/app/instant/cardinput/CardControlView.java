/*
 * Callbacks the configuration loader drives: loading state, the sorted form, errors and warnings.
 */
package app.instant.cardinput;

import app.form.schema.FormSchema;

public interface CardControlView {

    void setLoading(boolean active);

    void showResult(FormSchema form);

    void showError(int titleRes, int messageRes);

    void showWarning(int titleRes, int messageRes);

}
