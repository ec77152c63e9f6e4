/*
 * Wraps one Coordinate under the Gson key "point", so it serializes as an object holding that
 * point.
 */
package route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One coordinate of a waypoint.
 */
public class RoutePoint {

    @Expose
    @SerializedName("point")
    private final Coordinate point;

    public RoutePoint(Coordinate point) {
        this.point = point;
    }
}
