package route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A key/value setting of the caller context, e.g. CoordFormat OG_GEODECIMAL.
 */
public class CallerProperty {

    @Expose
    @SerializedName("key")
    private final String key;
    @Expose
    @SerializedName("value")
    private final String value;

    public CallerProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
