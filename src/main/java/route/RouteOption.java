/*
 * Holds one routing parameter and its value as the Gson fields "parameter" and "value".
 */
package route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A routing parameter and its value, e.g. OPTIMIZATION 50.
 */
public class RouteOption {

    @Expose
    @SerializedName("value")
    private final String value;
    @Expose
    @SerializedName("parameter")
    private final String parameter;

    public RouteOption(int value, String parameter) {
        // The value is kept as text, so 50 is stored and sent as "50".
        this.value = String.valueOf(value);
        this.parameter = parameter;
    }
}
