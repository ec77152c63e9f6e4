package route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A stop of the route: its coordinates and how it links to the road network, e.g. "NEXT_SEGMENT".
 */
public class Waypoint {

    @Expose
    @SerializedName("coords")
    private final List<RoutePoint> coords;
    @Expose
    @SerializedName("linkType")
    private final String linkType;

    public Waypoint(List<RoutePoint> coords, String linkType) {
        this.coords = coords;
        this.linkType = linkType;
    }
}
