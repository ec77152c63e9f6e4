/*
 * Carries a geofence request made of coordinates, two ints, a flag and an address, all filled
 * through setters and parceled after the base fields in declaration order. Some accessors read or
 * write a field other than the one their name points to, so callers pair getters and setters by
 * the field they touch. For example, a value given to setRadiusOption comes back from getRadius.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveActivateGeofencingRequestEvent: the zone to activate. GeofencingCoordinator
 * reads it in ActivateGeofencingUseCase.createArguments order: centre, duration (hours), radius (km),
 * entrance denied, description (the address).
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveActivateGeofencingRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveActivateGeofencingRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveActivateGeofencingRequestEvent>() {
        @Override
        public NetworkRetrieveActivateGeofencingRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveActivateGeofencingRequestEvent(in);
        }

        @Override
        public NetworkRetrieveActivateGeofencingRequestEvent[] newArray(int size) {
            return new NetworkRetrieveActivateGeofencingRequestEvent[size];
        }
    };

    private double latitude;
    private double longitude;
    private int duration;
    private int radius;
    private boolean entranceDenied;
    private String address;

    public NetworkRetrieveActivateGeofencingRequestEvent() {
    }

    /**
     * Reads the six values in the order writeToParcel writes them: latitude, longitude, duration,
     * radius, flag byte, address.
     */
    protected NetworkRetrieveActivateGeofencingRequestEvent(Parcel in) {
        super(in);
        latitude = in.readDouble();
        longitude = in.readDouble();
        duration = in.readInt();
        radius = in.readInt();
        entranceDenied = in.readByte() != 0;
        address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(duration);
        dest.writeInt(radius);
        // The flag goes out as one byte, 1 for true, and is restored by the != 0 check in the
        // Parcel constructor.
        dest.writeByte((byte) (entranceDenied ? 1 : 0));
        dest.writeString(address);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The duration in hours. */
    public int getRadius() {
        // Returns duration, the value stored by setRadiusOption, not the one set by setRadius.
        return duration;
    }

    /** The radius in km. */
    public int getStartDate() {
        // Returns radius, the value stored by setRadius.
        return radius;
    }

    /**
     * Returns entranceDenied, the flag written by setLocationEnabled.
     */
    public boolean getEndDate() {
        return entranceDenied;
    }

    /**
     * Returns address, as stored by setAddress.
     */
    public String getContractId() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Stores its argument into entranceDenied, so passing true here makes getEndDate return true.
     */
    public void setLocationEnabled(boolean locationEnabled) {
        this.entranceDenied = locationEnabled;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Stores into duration, which getRadius later returns.
     */
    public void setRadiusOption(int radiusOption) {
        this.duration = radiusOption;
    }
}
