package app.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Summary of a calculated route: its length in metres and its driving time in seconds.
 */
public class Info {

    @SerializedName("distance")
    @Expose
    private long distance;

    @SerializedName("time")
    @Expose
    private long time;

    public long getDistance() {
        return distance;
    }

    public long getTime() {
        return time;
    }
}
