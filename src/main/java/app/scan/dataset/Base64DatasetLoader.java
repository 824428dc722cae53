/*
 * Turns the document types of a form schema into list items. It keeps each type whose information
 * has a non-empty thumbnail, label and resource type. The Base64 thumbnail is decoded into the
 * bitmaps used for both images of a ContactItem, the regex becomes the tooltip when present, and
 * the item is appended to the caller's list. Types with missing parts are skipped, and a null type
 * list adds nothing.
 */
package app.scan.dataset;

import app.contacts.ui.ContactItem;
import app.form.schema.FormSchema;
import app.form.schema.InformationSchema;
import app.form.schema.TypeSchema;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.List;

public final class Base64DatasetLoader implements DatasetLoader {
    public final DatasetView view;

    @Override
    public void fillDataset(FormSchema conf, List<ContactItem> dataset) {
        Iterable<TypeSchema> types = conf.getTypes();
        if (types != null) {
            for (TypeSchema it : types) {
                InformationSchema information = it.getInformation();
                if (information != null) {
                    // The three required strings are gathered into an array so that one loop can
                    // check them all.
                    String[] elements = new String[3];
                    elements[0] = information.getThumbnail();
                    elements[1] = information.getLabelDocument();
                    elements[2] = it.getResourceType();
                    // Only entries with a thumbnail, a label and a resource type are listed
                    boolean allPresent = true;
                    for (int index = 0; index < 3; index++) {
                        String element = elements[index];
                        // Both null and empty count as missing. For example, a label of "" skips
                        // the whole type.
                        if (element == null || element.length() == 0) {
                            allPresent = false;
                            break;
                        }
                    }
                    if (allPresent) {
                        // Invalid Base64 throws and stops the loop, but
                        // entries already added are kept. Bytes that are not an image give a null
                        // bitmap.
                        byte[] decodedImage = Base64.decode(information.getThumbnail(), Base64.DEFAULT);
                        Bitmap bitmapImage = BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length);
                        String labelDocument = information.getLabelDocument();
                        String resourceType = it.getResourceType();
                        byte[] decodedWhere = Base64.decode(information.getThumbnail(), Base64.DEFAULT);
                        Bitmap bitmapWhere = BitmapFactory.decodeByteArray(decodedWhere, 0, decodedWhere.length);
                        ContactItem item = new ContactItem(bitmapImage, labelDocument, resourceType, bitmapWhere, "", "", true, "", "");
                        String regex = information.getRegex();
                        // A null regex leaves the tooltip at whatever value the ContactItem
                        // constructor gave it.
                        if (regex != null) {
                            item.tooltip = regex;
                        }

                        // Items are appended in schema order and the list is never cleared here,
                        // so calling this twice on the same list adds every entry twice.
                        dataset.add(item);
                    }
                }
            }
        }
    }

    public Base64DatasetLoader(DatasetView view) {
        super();
        this.view = view;
    }
}
