/*
 * Describes one static section entry of a form schema by name, label and a boxed Integer order,
 * each null when absent from the JSON. FormSchema holds these in its statics list.
 */
package app.form.schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StaticSchema implements Serializable {

    @SerializedName("name")
    private String name = null;

    @SerializedName("label")
    private String label = null;

    @SerializedName("order")
    private Integer order = null;

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getOrder() {
        return this.order;
    }
}
