/*
 * Holds a labelled, ordered group of FieldSchema entries inside a TypeSchema. Its order is a boxed
 * Integer and its fields list is null when the JSON omits it.
 */
package app.form.schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class GroupSchema implements Serializable {

    @SerializedName("label")
    private String label = null;

    @SerializedName("order")
    private Integer order = null;

    @SerializedName("fields")
    private ArrayList<FieldSchema> fields = null;

    public final ArrayList<FieldSchema> getFields() {
        return this.fields;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Integer getOrder() {
        return this.order;
    }
}
