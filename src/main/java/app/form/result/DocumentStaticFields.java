/*
 * Holds one static section: an array of DocumentField under the JSON key "fields" and an error
 * string, both null when absent. getFields returns the stored array itself, so writing into the
 * returned array alters this object's contents and therefore its hashCode.
 */
package app.form.result;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Arrays;

public final class DocumentStaticFields implements Serializable {

    @SerializedName("fields")
    private DocumentField[] fields = null;

    @SerializedName("error")
    private String error = null;

    public final DocumentField[] getFields() {
        return this.fields;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DocumentStaticFields) {
                DocumentStaticFields that = (DocumentStaticFields) other;
                if (Intrinsics.areEqual(this.fields, that.fields) && Intrinsics.areEqual(this.error, that.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DocumentField[] documentFieldArr = this.fields;
        int result = (documentFieldArr != null ? Arrays.hashCode(documentFieldArr) : 0) * 31;
        String str = this.error;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("DocumentStaticFieldsResult(fields=").append(Arrays.toString(this.fields)).append(", error=").append(this.error).append(")").toString();
    }
}
