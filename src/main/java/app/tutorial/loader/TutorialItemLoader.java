package app.tutorial.loader;

import app.contacts.ui.ContactItem;
import app.form.schema.FormSchema;
import app.form.schema.InformationSchema;
import app.form.schema.TypeSchema;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.List;

/**
 * Builds tutorial items from the types of a form schema.
 *
 * @property source The TutorialItemSource instance given at construction.
 */
public final class TutorialItemLoader implements TutorialItemCallback
{
    public final TutorialItemSource source;

    /**
     * Public constructor that initializes the TutorialItemLoader with a TutorialItemSource instance.
     *
     * @param source The TutorialItemSource instance.
     */
    public TutorialItemLoader(TutorialItemSource source)
    {
        this.source = source;
    }

    /**
     * Adds an item for every type of the schema whose information is complete.
     *
     * @param conf The form schema used for loading the items.
     * @param dataSet The data set where the loaded items will be added.
     */
    @Override
    public void onItemsLoaded(FormSchema conf, List<ContactItem> dataSet)
    {
        final Iterable<TypeSchema> types = conf.getTypes();
        // A schema without types adds nothing, and dataSet is left unchanged.
        if (types == null)
        {
            return;
        }
        for (final TypeSchema type : types)
        {
            final InformationSchema information = type.getInformation();
            // A type is skipped unless idNumeric is set and all eight strings are non-null and
            // non-empty. The regex is optional and does not count.
            if (information != null &&
                information.getIdNumeric() != null &&
                determineElementsOf(
                        information.getThumbnail(), information.getLabelDocument(),
                        information.getHelpImage(), information.getLabelKey(),
                        information.getMask(), type.getResourceType(),
                        information.getIdKey(), information.getHelpText()
                )
            ) {
                // Decode the base64 string into a byte array
                String thumbnailString = information.getThumbnail();
                // These asserts repeat checks already made above, so none of them can fail for a
                // type that reaches this point.
                assert thumbnailString != null;
                // Invalid base64 makes Base64.decode throw IllegalArgumentException. That ends the
                // loop, and items added for earlier types stay in dataSet.
                final byte[] decodedThumbnailString = Base64.decode(thumbnailString, Base64.DEFAULT);
                // Convert the byte array into a bitmap using BitmapFactory.decodeByteArray
                final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedThumbnailString, 0, decodedThumbnailString.length);

                final String typeName = information.getLabelDocument();
                assert typeName != null;
                final String resourceType = type.getResourceType();
                assert resourceType != null;
                final String helpImage = information.getHelpImage();
                assert helpImage != null;
                final byte[] decodedHelpImage = Base64.decode(helpImage, Base64.DEFAULT);
                final Bitmap bitmapWhere = BitmapFactory.decodeByteArray(decodedHelpImage, 0, decodedHelpImage.length);

                final String labelKey = information.getLabelKey();
                assert labelKey != null;
                final String mask = information.getMask();
                assert mask != null;
                // Becomes the item's enabled flag. The null check above keeps the unboxing in the
                // constructor from throwing.
                final Boolean idNumeric = information.getIdNumeric();
                assert idNumeric != null;
                final String idKey = information.getIdKey();
                assert idKey != null;
                final String helpText = information.getHelpText();
                assert helpText != null;
                ContactItem item = new ContactItem(
                        bitmap, typeName, resourceType, bitmapWhere, labelKey,
                        mask, idNumeric, idKey, helpText
                );
                // Without a regex, tooltip stays null.
                final String regex = information.getRegex();
                if (regex != null)
                {
                    item.tooltip = regex;
                }
                // Items follow the order of conf.getTypes(). Duplicate types are not filtered.
                dataSet.add(item);
            }
        }
    }

    /**
    * Determines whether all given elements are non-null and not empty strings.
    *
    * @param elements The elements to check.
    * @return True if all elements are non-null and not empty strings, false otherwise.
    */
    private boolean determineElementsOf(String... elements)
    {
        // Stops at the first null or empty element. Called with no elements, it returns true.
        boolean valid = true;
        for (String element: elements)
        {
            if (element == null || element.length() == 0)
            {
                valid = false;
                break;
            }
        }
        return valid;
    }
}
