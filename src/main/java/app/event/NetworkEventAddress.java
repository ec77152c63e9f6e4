/*
 * A network-type event holding an address as street, city and zip-code strings, filled through
 * setters after the empty constructor. writeToParcel appends the three strings after the
 * base-class state in street, city, zip order. The parcel constructor reads them in exactly that
 * order; reordering only one side would give each field another field's value.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEventAddress extends BaseEvent {


    public NetworkEventAddress() {

    }

    protected NetworkEventAddress(Parcel in) {
        super(in);
        // The reads must match the write order in writeToParcel, because a Parcel carries no field
        // names, only a sequence of values.
        street = in.readString();
        city = in.readString();
        zipCode = in.readString();
    }

    public static final Creator<NetworkEventAddress> CREATOR = new Creator<NetworkEventAddress>() {
        @Override
        public NetworkEventAddress createFromParcel(Parcel in) {
            return new NetworkEventAddress(in);
        }

        @Override
        public NetworkEventAddress[] newArray(int size) {
            return new NetworkEventAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private String street;
    private String city;
    private String zipCode;

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(street);
        dest.writeString(city);
        dest.writeString(zipCode);
    }
}
