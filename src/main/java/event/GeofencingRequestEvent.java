package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event GeofencingRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class GeofencingRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<GeofencingRequestEvent> CREATOR = new Parcelable.Creator<GeofencingRequestEvent>() {
        @Override
        public GeofencingRequestEvent createFromParcel(Parcel in) {
            return new GeofencingRequestEvent(in);
        }

        @Override
        public GeofencingRequestEvent[] newArray(int size) {
            return new GeofencingRequestEvent[size];
        }
    };

    private String serviceId;

    public GeofencingRequestEvent() {
    }

    protected GeofencingRequestEvent(Parcel in) {
        super(in);
        serviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(serviceId);
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
