/*
 * Holds the about block of a form schema: url, mail, cgu and privacyPolicy strings read from JSON,
 * each null when the key is absent, exposed through getters only.
 */
package app.form.schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LegalInfo implements Serializable {

    @SerializedName("url")
    private String url = null;

    @SerializedName("mail")
    private String mail = null;

    @SerializedName("cgu")
    private String cgu = null;

    @SerializedName("privacyPolicy")
    private String privacyPolicy = null;

    public final String getCgu() {
        return this.cgu;
    }

    public final String getMail() {
        return this.mail;
    }

    public final String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public final String getUrl() {
        return this.url;
    }
}
