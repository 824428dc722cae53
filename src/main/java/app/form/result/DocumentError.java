/*
 * Holds one error entry of a document response: documentNumber, error and message strings bound
 * from the JSON keys of the same names, each null when absent. Getters cover documentNumber and
 * message. All three strings take part in equals, hashCode and toString in that declared order.
 */
package app.form.result;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DocumentError implements Serializable {

    @SerializedName("documentNumber")
    private String documentNumber = null;

    @SerializedName("error")
    private String error = null;

    @SerializedName("message")
    private String message = null;

    public final String getDocumentNumber() {
        return this.documentNumber;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DocumentError) {
                DocumentError that = (DocumentError) other;
                if (Intrinsics.areEqual(this.documentNumber, that.documentNumber) && Intrinsics.areEqual(this.error, that.error) && Intrinsics.areEqual(this.message, that.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.documentNumber;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.error;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.message;
        return result2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("DocumentErrorsResult(documentNumber=").append(this.documentNumber).append(", error=").append(this.error).append(", message=").append(this.message).append(")").toString();
    }
}
