/*
 * Carries an address, a label and a latitude/longitude pair, each filled through setters after the
 * empty constructor. The four values are parceled after the base fields in a fixed order, and the
 * Parcel constructor reads them back in that same order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkLocationEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkLocationEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkLocationEvent> CREATOR = new Parcelable.Creator<NetworkLocationEvent>() {
        @Override
        public NetworkLocationEvent createFromParcel(Parcel in) {
            return new NetworkLocationEvent(in);
        }

        @Override
        public NetworkLocationEvent[] newArray(int size) {
            return new NetworkLocationEvent[size];
        }
    };

    private String address;
    private String label;
    /**
     * The coordinates default to 0.0 until they are set, so an event posted without setters
     * reports the point 0,0 rather than no point.
     */
    private double latitude;
    private double longitude;

    public NetworkLocationEvent() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, address, label, latitude,
     * longitude. Swapping any two reads would shift every later value.
     */
    protected NetworkLocationEvent(Parcel in) {
        super(in);
        address = in.readString();
        label = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, so an unset address or label comes back as null after the
        // round trip.
        dest.writeString(address);
        dest.writeString(label);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public String getAddress() {
        return address;
    }

    public String getLabel() {
        return label;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
