/*
 * A network-type event describing a place by name, latitude, longitude, city and street, populated
 * through setters. After the base-class state, writeToParcel writes the name, the two coordinates
 * as doubles, then city and street. The parcel constructor reads the same five values in the same
 * order. Keep both lists aligned: swapping two strings would silently exchange their values, and
 * moving a double among the strings would misread the stream.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEventLocation extends BaseEvent {
    public static final Creator<NetworkEventLocation> CREATOR = new Creator<NetworkEventLocation>() {
        @Override
        public NetworkEventLocation createFromParcel(Parcel in) {
            return new NetworkEventLocation(in);
        }

        @Override
        public NetworkEventLocation[] newArray(int size) {
            return new NetworkEventLocation[size];
        }
    };

    public NetworkEventLocation() {

    }

    protected NetworkEventLocation(Parcel in) {
        super(in);
        name = in.readString();
        // Latitude is read before longitude to match the write order; both stay 0.0 when they were
        // never set.
        latitude = in.readDouble();
        longitude = in.readDouble();
        city = in.readString();
        street = in.readString();
    }

    private String name;
    private double latitude;
    private double longitude;
    private String city;
    private String street;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStreet() {
        return street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No range check is made, so any double, including NaN, is stored and parceled as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(street);
    }
}
