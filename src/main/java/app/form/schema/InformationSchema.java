package app.form.schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Holds the descriptive settings of one TypeSchema: label strings, an id key, a regex, a
 * numeric-id flag, a mask, thumbnail and help text and image strings, and a validityValuesFormat
 * string map. Gson binds every field from the key of the same name and leaves it null when the key
 * is absent. The class only exposes getters.
 */
public final class InformationSchema implements Serializable {

    @SerializedName("labelDocument")
    private String labelDocument = null;

    @SerializedName("labelKey")
    private String labelKey = null;

    @SerializedName("idKey")
    private String idKey = null;

    /**
     * Kept as a raw string and not compiled here, so any pattern syntax error shows up only where
     * a caller compiles it.
     */
    @SerializedName("regex")
    private String regex = null;

    /**
     * Stored as a boxed Boolean, so an absent key gives null instead of false, and callers must
     * handle all three states.
     */
    @SerializedName("idNumeric")
    private Boolean idNumeric = null;

    @SerializedName("mask")
    private String mask = null;

    @SerializedName("thumbnail")
    private String thumbnail = null;

    @SerializedName("helpText")
    private String helpText = null;

    @SerializedName("helpImage")
    private String helpImage = null;

    @SerializedName("validityValuesFormat")
    private Map<String, String> validityValuesFormat = null;

    public final String getHelpImage() {
        return this.helpImage;
    }

    public final String getHelpText() {
        return this.helpText;
    }

    public final String getIdKey() {
        return this.idKey;
    }

    public final Boolean getIdNumeric() {
        return this.idNumeric;
    }

    public final String getLabelDocument() {
        return this.labelDocument;
    }

    public final String getLabelKey() {
        return this.labelKey;
    }

    public final String getMask() {
        return this.mask;
    }

    public final String getRegex() {
        return this.regex;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final Map<String, String> getValidityValuesFormat() {
        return this.validityValuesFormat;
    }
}
