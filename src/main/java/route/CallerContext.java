package route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The caller's settings sent with a route request (profile, coordinate format).
 */
public class CallerContext {

    @Expose
    @SerializedName("properties")
    private final List<CallerProperty> properties;

    public CallerContext(List<CallerProperty> properties) {
        this.properties = properties;
    }
}
