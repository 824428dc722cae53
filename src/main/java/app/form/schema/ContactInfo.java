/*
 * Holds one contact entry (name, tel, mail and details strings) that Gson fills from the JSON keys
 * of the same names for FormSchema's contacts list, with getters only and null for any missing
 * key.
 */
package app.form.schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ContactInfo implements Serializable {

    @SerializedName("name")
    private String name = null;

    @SerializedName("tel")
    private String tel = null;

    @SerializedName("mail")
    private String mail = null;

    @SerializedName("details")
    private String details = null;

    public final String getDetails() {
        return this.details;
    }

    public final String getMail() {
        return this.mail;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTel() {
        return this.tel;
    }
}
