/*
 * Plain screen state kept across configuration changes by the ViewModel machinery. Callers read
 * and write the public fields directly.
 */
package app.base;

import app.toast.model.Size2;
import app.contacts.ui.ContactItem;
import app.form.result.Document;
import app.form.schema.FormSchema;

import androidx.lifecycle.ViewModel;

import java.util.Date;

public final class LocationViewModel extends ViewModel {
    public FormSchema primaryModel;
    public ContactItem secondaryModel;
    public Document detailModel;
    public Size2 locationData;
    public String query;
    public Date lastUpdated;
    public Boolean isSynced;
    public boolean loading;
}
