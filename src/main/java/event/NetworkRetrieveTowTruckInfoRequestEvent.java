/*
 * Requests tow truck information for an assignment at a location, as a bus event marked NETWORK.
 * After the base fields, the parcel holds assignmentId as a string and then latitude and longitude
 * as doubles, in the same order on write and read. An instance made with the no-argument
 * constructor has a null id and both coordinates at 0.0.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkRetrieveTowTruckInfoRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkRetrieveTowTruckInfoRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkRetrieveTowTruckInfoRequestEvent> CREATOR = new Parcelable.Creator<NetworkRetrieveTowTruckInfoRequestEvent>() {
        @Override
        public NetworkRetrieveTowTruckInfoRequestEvent createFromParcel(Parcel in) {
            return new NetworkRetrieveTowTruckInfoRequestEvent(in);
        }

        @Override
        public NetworkRetrieveTowTruckInfoRequestEvent[] newArray(int size) {
            return new NetworkRetrieveTowTruckInfoRequestEvent[size];
        }
    };

    private String assignmentId;
    private double latitude;
    private double longitude;

    public NetworkRetrieveTowTruckInfoRequestEvent() {
    }

    protected NetworkRetrieveTowTruckInfoRequestEvent(Parcel in) {
        super(in);
        // readString returns null when null was written, so a missing assignmentId stays null
        // across the parcel.
        assignmentId = in.readString();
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
        // Changing this order requires the same change in the Parcel constructor.
        dest.writeString(assignmentId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
