/*
 * Describes one field of a form group: its name, label, display order, a defaultFormat string and
 * a valuesFormat map of string keys to strings, all bound from JSON and null when absent.
 * GroupSchema keeps these in its fields list.
 */
package app.form.schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public final class FieldSchema implements Serializable {

    @SerializedName("name")
    private String name = null;

    @SerializedName("label")
    private String label = null;

    /**
     * Stored as a boxed Integer, so a missing "order" key reads back as null rather than 0.
     * Unboxing it without a null check would throw.
     */
    @SerializedName("order")
    private Integer order = null;

    @SerializedName("defaultFormat")
    private String defaultFormat = null;

    @SerializedName("valuesFormat")
    private Map<String, String> valuesFormat = null;

    public final String getDefaultFormat() {
        return this.defaultFormat;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getOrder() {
        return this.order;
    }

    public final Map<String, String> getValuesFormat() {
        return this.valuesFormat;
    }
}
