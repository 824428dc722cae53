/*
 * Holds the signature status of a document: a Boolean bound from the JSON key "isValid" and a
 * status string. Because the flag is a boxed Boolean, a missing key leaves it null, and this stays
 * distinct from an explicit false in getValid, equals and hashCode.
 */
package app.form.result;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DocumentSignature implements Serializable {

    @SerializedName("isValid")
    private Boolean valid = null;

    @SerializedName("status")
    private String status = null;

    public final String getStatus() {
        return this.status;
    }

    public final Boolean getValid() {
        return this.valid;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DocumentSignature) {
                DocumentSignature that = (DocumentSignature) other;
                if (Intrinsics.areEqual(this.valid, that.valid) && Intrinsics.areEqual(this.status, that.status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean bool = this.valid;
        int result = (bool != null ? bool.hashCode() : 0) * 31;
        String str = this.status;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("DocumentSignatureResult(isValid=").append(this.valid).append(", status=").append(this.status).append(")").toString();
    }
}
