/*
 * A network event that carries a name, a latitude and longitude pair, and the city and street
 * strings, on top of BaseEvent2's state. Values are filled in through setters and travel in a
 * parcel after the base fields, in one fixed order.
 */
package app.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Calls the assistance service for the assistance node: the AGA event name, the user's position,
 * address (city) and phone number (street).
 */
@Event(type = Event.Type.NETWORK)
public class AssistanceLocationEvent extends BaseEvent2 {

    public static final Parcelable.Creator<AssistanceLocationEvent> CREATOR = new Parcelable.Creator<AssistanceLocationEvent>() {
        @Override
        public AssistanceLocationEvent createFromParcel(Parcel in) {
            return new AssistanceLocationEvent(in);
        }

        @Override
        public AssistanceLocationEvent[] newArray(int size) {
            return new AssistanceLocationEvent[size];
        }
    };

    /**
     * Each string field may be null, and writeString and readString keep a null as null across the
     * parcel.
     */
    private String name;
    /**
     * Doubles default to 0.0, so an unset position reads as 0.0, 0.0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String city;
    private String street;

    public AssistanceLocationEvent() {
    }

    protected AssistanceLocationEvent(Parcel in) {
        super(in);
        // The order must match writeToParcel exactly: name, latitude, longitude, city, street. A
        // parcel carries no field names, so swapping two reads of the same type would silently
        // exchange values, for example latitude and longitude.
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        city = in.readString();
        street = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
