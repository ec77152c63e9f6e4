package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveActivateGeofencingRequestEvent.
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

    private String contractId;
    private boolean endDate;
    private double latitude;
    private double longitude;
    private int radius;
    private int startDate;
    private String address;
    private boolean locationEnabled;
    private int radiusOption;

    public NetworkRetrieveActivateGeofencingRequestEvent() {
    }

    protected NetworkRetrieveActivateGeofencingRequestEvent(Parcel in) {
        super(in);
        contractId = in.readString();
        endDate = in.readByte() != 0;
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readInt();
        startDate = in.readInt();
        address = in.readString();
        locationEnabled = in.readByte() != 0;
        radiusOption = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(contractId);
        dest.writeByte((byte) (endDate ? 1 : 0));
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(radius);
        dest.writeInt(startDate);
        dest.writeString(address);
        dest.writeByte((byte) (locationEnabled ? 1 : 0));
        dest.writeInt(radiusOption);
    }

    public String getContractId() {
        return contractId;
    }

    public boolean getEndDate() {
        return endDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public int getStartDate() {
        return startDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setRadiusOption(int radiusOption) {
        this.radiusOption = radiusOption;
    }
}
