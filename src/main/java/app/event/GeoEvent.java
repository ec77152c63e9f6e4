/*
 * A data-typed result holding a map point as a longitude and latitude pair plus an integer zoom
 * level, carried through parceling after the base state as two doubles and an int.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type= Event.Type.DATA)
public class GeoEvent extends BaseResult implements Parcelable {

    private double longitude;
    private double latitude;
    /**
     * No setter exists for zoom, so it stays 0 unless it arrives through the parcel constructor.
     */
    private int zoom;

    public GeoEvent() {

    }

    /**
     * Reads the base state, then longitude, latitude and zoom, matching writeToParcel.
     */
    protected GeoEvent(Parcel in) {
        super(in);
        // Swapping these two reads would silently exchange the coordinates, since both are doubles
        // and the parcel holds no names.
        longitude = in.readDouble();
        latitude = in.readDouble();
        zoom = in.readInt();
    }


    public static final Creator<GeoEvent> CREATOR = new Creator<GeoEvent>() {
        @Override
        public GeoEvent createFromParcel(Parcel in) {
            return new GeoEvent(in);
        }

        @Override
        public GeoEvent[] newArray(int size) {
            return new GeoEvent[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    /**
     * No range check is made: any double, NaN included, is stored as given.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base state, then longitude, latitude and zoom, matching the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeInt(zoom);
    }

    public double getLongitude() {
        return longitude;
    }

    public int getZoom() {
        return zoom;
    }
}
