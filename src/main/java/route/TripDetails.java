/*
 * Holds two flags and three integers that Gson writes under the names given in the SerializedName
 * annotations.
 */
package route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the route answer lists besides distance and time: the route polygon and its bounding
 * rectangles.
 */
public class TripDetails {

    @Expose
    @SerializedName("polygon")
    private final boolean polygon;
    @Expose
    @SerializedName("boundingRectanglesC")
    private final int boundingRectanglesC;
    @Expose
    @SerializedName("boundingRectanglesOffset")
    private final int boundingRectanglesOffset;
    @Expose
    @SerializedName("detailLevel")
    private final int detailLevel;
    @Expose
    @SerializedName("totalRectangle")
    private final boolean totalRectangle;

    /**
     * The arguments follow the field order and none is checked, so any int, including 0 or a
     * negative one, is stored and serialized as given.
     */
    public TripDetails(boolean polygon, int boundingRectanglesC, int boundingRectanglesOffset, int detailLevel,
                       boolean totalRectangle) {
        this.polygon = polygon;
        this.boundingRectanglesC = boundingRectanglesC;
        this.boundingRectanglesOffset = boundingRectanglesOffset;
        this.detailLevel = detailLevel;
        this.totalRectangle = totalRectangle;
    }
}
