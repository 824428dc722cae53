/*
 * Holds one parsed document response. Gson fills the fields from the JSON keys data, errors and
 * resourceType, and any key that is missing leaves its field null. The class has getters but no
 * setters. Equality, hashing and toString all use the three fields. The errors array is hashed and
 * printed element by element through Arrays.
 */
package app.form.result;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Arrays;

public final class Document implements Serializable {

    @SerializedName("data")
    private DocumentData data = null;

    @SerializedName("errors")
    private DocumentError[] errors = null;

    @SerializedName("resourceType")
    private String resourceType = null;

    public final DocumentData getData() {
        return this.data;
    }

    public final DocumentError[] getErrors() {
        return this.errors;
    }

    public final String getResourceType() {
        return this.resourceType;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Document) {
                Document that = (Document) other;
                if (Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual(this.errors, that.errors) && Intrinsics.areEqual(this.resourceType, that.resourceType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DocumentData documentData = this.data;
        int result = (documentData != null ? documentData.hashCode() : 0) * 31;
        DocumentError[] documentErrorArr = this.errors;
        int result2 = (result + (documentErrorArr != null ? Arrays.hashCode(documentErrorArr) : 0)) * 31;
        String str = this.resourceType;
        return result2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("DocumentResult(data=").append(this.data).append(", errors=").append(Arrays.toString(this.errors)).append(", resourceType=").append(this.resourceType).append(")").toString();
    }
}
