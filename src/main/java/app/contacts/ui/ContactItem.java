/*
 * Plain mutable holder for one tutorial entry's images and texts. The constructor fills every
 * field except tooltip, which stays null unless set afterwards, as TutorialItemLoader does when
 * the schema has a regex.
 */
package app.contacts.ui;

import android.graphics.Bitmap;

public final class ContactItem
{
    public Bitmap bitmap;
    public String typeName;
    public String resourceType;
    public Bitmap bitmapWhere;
    public String labelKey;
    public String mask;
    /**
     * Holds whatever flag the caller passes; TutorialItemLoader passes the schema's idNumeric
     * value here.
     */
    public boolean enabled;
    public String idKey;
    public String helpText;
    public String tooltip;

    public ContactItem(
            final Bitmap bitmap,
            final String typeName,
            final String resourceType,
            final Bitmap bitmapWhere,
            final String labelKey,
            final String mask,
            final boolean enabled,
            final String idKey,
            final String helpText
    ) {
        this.bitmap = bitmap;
        this.typeName = typeName;
        this.resourceType = resourceType;
        this.bitmapWhere = bitmapWhere;
        this.labelKey = labelKey;
        this.mask = mask;
        this.enabled = enabled;
        this.idKey = idKey;
        this.helpText = helpText;
    }
}
