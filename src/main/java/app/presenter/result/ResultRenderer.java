/*
 * Renders result content into an ItemList in three ways: details from document data against a form
 * schema, a list of document errors, or a document entry built from date, query, contact and
 * location.
 */
package app.presenter.result;

import app.contacts.ui.ContactItem;
import app.form.result.DocumentData;
import app.form.result.DocumentError;
import app.form.schema.FormSchema;
import app.toast.model.ItemList;
import app.toast.model.Size2;

import android.content.Context;

import java.util.Date;

public interface ResultRenderer {
    void showDetails(ItemList itemList, String value, DocumentData data, FormSchema form, Context context);

    void showItems(ItemList itemList, DocumentError[] errors, Context context);

    void showDocument(ItemList itemList, Context context, Date date, String query, ContactItem contact, Size2 location);
}
