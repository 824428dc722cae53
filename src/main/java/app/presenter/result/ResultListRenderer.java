/*
 * Turns a check into ResultItem rows appended to a list the caller owns, in the order of the
 * calls. showDocument writes the date, the queried value, the type and the location. showDetails
 * finds the document's TypeSchema by resource type and walks its groups and fields, then the
 * static header, message and annexe parts in the schema's order, then the signature status.
 * showItems writes one row per error. Where the schema maps a raw code to display text, the mapped
 * text is shown.
 */
package app.presenter.result;

import android.content.Context;

import app.contacts.ui.ContactItem;
import app.form.result.DocumentData;
import app.form.result.DocumentError;
import app.form.result.DocumentField;
import app.form.result.DocumentSignature;
import app.form.result.DocumentStatic;
import app.form.result.DocumentStaticFields;
import app.form.schema.FieldSchema;
import app.form.schema.FormSchema;
import app.form.schema.GroupSchema;
import app.form.schema.StaticSchema;
import app.form.schema.TypeSchema;
import app.toast.model.ItemList;
import app.toast.model.ResultItem;
import app.toast.model.Size2;

import com.beltetia.mobile.instant.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Lays a check's result out as label and value rows: the check itself, the document's data in
 * the order of the schema, and the errors returned.
 */
public final class ResultListRenderer implements ResultRenderer {

    /** Adds one row; a row with an empty value heads the rows that follow it. */
    private static void add(ItemList itemList, String label, String value) {
        ResultItem item = new ResultItem();
        item.setLabel(label);
        item.setValue(value != null ? value : "");
        itemList.items.add(item);
    }

    @Override
    public void showDocument(ItemList itemList, Context context, Date date, String query, ContactItem contact, Size2 location) {
        if (date != null) {
            // Short date and time in the default locale; with no date the row is left out
            // altogether.
            add(itemList, context.getString(R.string.result_date),
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date));
        }
        add(itemList, context.getString(R.string.result_value), query);
        if (contact != null) {
            add(itemList, context.getString(R.string.result_type), contact.typeName);
        }
        // Both coordinates are needed; otherwise the unknown-location text is shown, so this row
        // is always added.
        boolean located = location != null && location.latitude != null && location.longitude != null;
        add(itemList, context.getString(R.string.result_location),
                located ? location.latitude + ", " + location.longitude : context.getString(R.string.result_location_unknown));
    }

    /**
     * value is the resource type of the document, which names its type in the schema.
     */
    @Override
    public void showDetails(ItemList itemList, String value, DocumentData data, FormSchema form, Context context) {
        // The loop does not stop at a match, so when several types share the resource type the
        // last one is used.
        TypeSchema type = null;
        if (form != null && form.getTypes() != null) {
            for (TypeSchema candidate : form.getTypes()) {
                if (candidate.getResourceType() != null && candidate.getResourceType().equals(value)) {
                    type = candidate;
                }
            }
        }
        if (type != null && type.getGroups() != null) {
            for (GroupSchema group : type.getGroups()) {
                add(itemList, group.getLabel(), "");
                if (group.getFields() == null) {
                    continue;
                }
                for (FieldSchema field : group.getFields()) {
                    String raw = null;
                    if (data.getDynamic() != null) {
                        for (Map<String, String> values : data.getDynamic()) {
                            // The first map in the dynamic list that holds the field's name gives
                            // its value; maps after it cannot replace that value.
                            if (raw == null) {
                                raw = values.get(field.getName());
                            }
                        }
                    }
                    Map<String, String> formats = field.getValuesFormat();
                    // Example: raw "1" with valuesFormat {"1": "Valid"} shows "Valid"; raw "2"
                    // missing from the map shows "2"; with no raw value, the field's default
                    // format is shown.
                    String shown = raw == null ? field.getDefaultFormat()
                            : formats != null && formats.containsKey(raw) ? formats.get(raw) : raw;
                    add(itemList, field.getLabel(), shown);
                }
            }
        }
        DocumentStatic statics = data.getStaticData();
        // The signature is inside the static data, so without static data its row is skipped too.
        if (statics == null) {
            return;
        }
        if (form != null && form.getStatics() != null) {
            for (StaticSchema part : form.getStatics()) {
                // Only the names header, message and annexe map to a part. Any other name gives
                // null, and a part with no fields is skipped without its heading row.
                DocumentStaticFields fields = "header".equals(part.getName()) ? statics.getHeader()
                        : "message".equals(part.getName()) ? statics.getMessage()
                        : "annexe".equals(part.getName()) ? statics.getAnnexe() : null;
                if (fields == null || fields.getFields() == null) {
                    continue;
                }
                add(itemList, part.getLabel(), "");
                for (DocumentField field : fields.getFields()) {
                    add(itemList, field.getLabel(), field.getValue());
                }
            }
        }
        DocumentSignature signature = statics.getSignature();
        if (signature != null) {
            // The validity mapping comes from the matched type; with no matched type, or a status
            // missing from the map, the raw status is shown.
            Map<String, String> validity = type != null && type.getInformation() != null
                    ? type.getInformation().getValidityValuesFormat() : null;
            String status = signature.getStatus();
            add(itemList, context.getString(R.string.result_signature),
                    validity != null && validity.containsKey(status) ? validity.get(status) : status);
        }
    }

    @Override
    public void showItems(ItemList itemList, DocumentError[] errors, Context context) {
        // errors must not be null; ResultFragment checks this before calling.
        for (DocumentError error : errors) {
            add(itemList, context.getString(R.string.result_error) + " " + error.getDocumentNumber(), error.getMessage());
        }
    }
}
