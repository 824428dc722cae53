/*
 * Contract for adding list items built from a form schema to a given list.
 */
package app.scan.dataset;

import app.contacts.ui.ContactItem;
import app.form.schema.FormSchema;

import java.util.List;

public interface DatasetLoader {
    void fillDataset(FormSchema conf, List<ContactItem> dataset);
}
