package route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain point of the route request: x is the longitude and y the latitude, in the format that
 * the CoordFormat caller property names.
 */
public class Coordinate {

    @Expose
    @SerializedName("x")
    private final float x;
    @Expose
    @SerializedName("y")
    private final float y;

    public Coordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
