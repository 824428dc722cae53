/*
 * Holds one named field of a static section, with name, label and value strings read from JSON and
 * left null when absent. DocumentStaticFields keeps an array of these. equals and hashCode combine
 * all three strings in the order name, label, value, so two fields with the same value but
 * different labels are unequal.
 */
package app.form.result;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DocumentField implements Serializable {

    @SerializedName("name")
    private String name = null;

    @SerializedName("label")
    private String label = null;

    @SerializedName("value")
    private String value = null;

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DocumentField) {
                DocumentField that = (DocumentField) other;
                if (Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.label, that.label) && Intrinsics.areEqual(this.value, that.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.label;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.value;
        return result2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("DocumentFieldResult(name=").append(this.name).append(", label=").append(this.label).append(", value=").append(this.value).append(")").toString();
    }
}
