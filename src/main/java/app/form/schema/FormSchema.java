/*
 * Forms the root of the schema tree. It holds lists of TypeSchema, ContactInfo and StaticSchema
 * together with a LegalInfo under "about". Control reaches field definitions by going from
 * FormSchema to TypeSchema to GroupSchema to FieldSchema, and any list whose key is absent is null
 * rather than empty.
 */
package app.form.schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class FormSchema implements Serializable {

    @SerializedName("types")
    private ArrayList<TypeSchema> types = null;

    @SerializedName("contacts")
    private ArrayList<ContactInfo> contacts = null;

    @SerializedName("statics")
    private ArrayList<StaticSchema> statics = null;

    @SerializedName("about")
    private LegalInfo about = null;

    public final LegalInfo getAbout() {
        return this.about;
    }

    public final ArrayList<StaticSchema> getStatics() {
        return this.statics;
    }

    public final ArrayList<ContactInfo> getContacts() {
        return this.contacts;
    }

    public final ArrayList<TypeSchema> getTypes() {
        return this.types;
    }
}
