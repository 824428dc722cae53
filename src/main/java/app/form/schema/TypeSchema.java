/*
 * Links a resourceType string to its list of GroupSchema and one InformationSchema. FormSchema's
 * types list holds one of these per type, and Document carries a resourceType string of the same
 * key name.
 */
package app.form.schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public final class TypeSchema implements Serializable {

    @SerializedName("resourceType")
    private String resourceType = null;

    @SerializedName("groups")
    private ArrayList<GroupSchema> groups = null;

    @SerializedName("information")
    private InformationSchema information = null;

    public final ArrayList<GroupSchema> getGroups() {
        return this.groups;
    }

    public final InformationSchema getInformation() {
        return this.information;
    }

    public final String getResourceType() {
        return this.resourceType;
    }
}
