/*
 * Carries a geofence position to save as a parcelable bus event marked NETWORK. The Parcel
 * constructor and writeToParcel each handle the base fields first, then address, id, latitude,
 * longitude, name, radius and type in the same fixed order, so a change to one list must be made
 * in the other as well. An instance made with the no-argument constructor holds zero for every
 * number and false for type.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveGeofencingSelectedPositionRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveGeofencingSelectedPositionRequestEvent extends BaseEvent2 {

    /**
     * Android looks up this field by the exact name CREATOR when unparceling; createFromParcel
     * rebuilds through the Parcel constructor, and newArray returns an array filled with nulls.
     */
    public static final Parcelable.Creator<DataSaveGeofencingSelectedPositionRequestEvent> CREATOR = new Parcelable.Creator<DataSaveGeofencingSelectedPositionRequestEvent>() {
        @Override
        public DataSaveGeofencingSelectedPositionRequestEvent createFromParcel(Parcel in) {
            return new DataSaveGeofencingSelectedPositionRequestEvent(in);
        }

        @Override
        public DataSaveGeofencingSelectedPositionRequestEvent[] newArray(int size) {
            return new DataSaveGeofencingSelectedPositionRequestEvent[size];
        }
    };

    private int address;
    private int id;
    private double latitude;
    private double longitude;
    private int name;
    private double radius;
    private boolean type;

    public DataSaveGeofencingSelectedPositionRequestEvent() {
    }

    /**
     * Reads in the order writeToParcel writes; any nonzero byte gives type as true.
     */
    protected DataSaveGeofencingSelectedPositionRequestEvent(Parcel in) {
        super(in);
        address = in.readInt();
        id = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readInt();
        radius = in.readDouble();
        type = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(address);
        dest.writeInt(id);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeInt(name);
        dest.writeDouble(radius);
        // type takes one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (type ? 1 : 0));
    }

    public int getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getName() {
        return name;
    }

    public double getRadius() {
        return radius;
    }

    public boolean getType() {
        return type;
    }
}
