/*
 * Groups the static part of a document into three DocumentStaticFields sections (header, message
 * and annexe) plus a DocumentSignature, each bound from its JSON key and null when absent. It is
 * reached through DocumentData.getStaticData and leads on to each section's field array. equals,
 * hashCode and toString recurse into all four parts, so two instances are equal only when every
 * part's own equals agrees.
 */
package app.form.result;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DocumentStatic implements Serializable {

    @SerializedName("header")
    private DocumentStaticFields header = null;

    @SerializedName("message")
    private DocumentStaticFields message = null;

    @SerializedName("annexe")
    private DocumentStaticFields annexe = null;

    @SerializedName("signature")
    private DocumentSignature signature = null;

    public final DocumentStaticFields getAnnexe() {
        return this.annexe;
    }

    public final DocumentStaticFields getHeader() {
        return this.header;
    }

    public final DocumentStaticFields getMessage() {
        return this.message;
    }

    public final DocumentSignature getSignature() {
        return this.signature;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DocumentStatic) {
                DocumentStatic that = (DocumentStatic) other;
                if (Intrinsics.areEqual(this.header, that.header) && Intrinsics.areEqual(this.message, that.message) && Intrinsics.areEqual(this.annexe, that.annexe) && Intrinsics.areEqual(this.signature, that.signature)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DocumentStaticFields documentStaticFields = this.header;
        int result = (documentStaticFields != null ? documentStaticFields.hashCode() : 0) * 31;
        DocumentStaticFields documentStaticFields2 = this.message;
        int result2 = (result + (documentStaticFields2 != null ? documentStaticFields2.hashCode() : 0)) * 31;
        DocumentStaticFields documentStaticFields3 = this.annexe;
        int result3 = (result2 + (documentStaticFields3 != null ? documentStaticFields3.hashCode() : 0)) * 31;
        DocumentSignature documentSignature = this.signature;
        return result3 + (documentSignature != null ? documentSignature.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("DocumentStaticResult(header=").append(this.header).append(", message=").append(this.message).append(", annexe=").append(this.annexe).append(", signature=").append(this.signature).append(")").toString();
    }
}
