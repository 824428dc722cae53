/*
 * Holds the data part of a document: a DocumentStatic under the JSON key "static" and a list of
 * string-to-string maps under "dynamic", each null when absent. Both equals and hashCode pass to
 * the nested type's methods and to the list's element-wise equality and hashing, so the maps are
 * compared in list order.
 */
package app.form.result;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public final class DocumentData implements Serializable {

    @SerializedName("static")
    private DocumentStatic staticData = null;

    @SerializedName("dynamic")
    private ArrayList<Map<String, String>> dynamic = null;

    public final ArrayList<Map<String, String>> getDynamic() {
        return this.dynamic;
    }

    public final DocumentStatic getStaticData() {
        return this.staticData;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DocumentData) {
                DocumentData that = (DocumentData) other;
                if (Intrinsics.areEqual(this.staticData, that.staticData) && Intrinsics.areEqual(this.dynamic, that.dynamic)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DocumentStatic docStatic = this.staticData;
        int result = (docStatic != null ? docStatic.hashCode() : 0) * 31;
        ArrayList<Map<String, String>> arrayList = this.dynamic;
        return result + (arrayList != null ? arrayList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("DocumentDataResult(static=").append(this.staticData).append(", dynamic=").append(this.dynamic).append(")").toString();
    }
}
