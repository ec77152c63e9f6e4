/*
 * Carries one IncidentData payload as a parcelable network event. It is created empty and the
 * payload is set afterwards through setPayload.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;

@Event(type = Event.Type.NETWORK)
public class NetworkPayloadEvent extends BaseEvent {

    public static final Creator<NetworkPayloadEvent> CREATOR = new Creator<NetworkPayloadEvent>() {
        @Override
        public NetworkPayloadEvent createFromParcel(Parcel in) {
            return new NetworkPayloadEvent(in);
        }

        @Override
        public NetworkPayloadEvent[] newArray(int size) {
            return new NetworkPayloadEvent[size];
        }
    };
    private IncidentData payload;

    protected NetworkPayloadEvent(Parcel in) {
        super(in);
        // readParcelable uses IncidentData's class loader to find the class named in the parcel. A
        // payload written as null reads back as null.
        payload = in.readParcelable(IncidentData.class.getClassLoader());
    }

    public NetworkPayloadEvent() {

    }

    public IncidentData getPayload() {
        return payload;
    }

    public void setPayload(IncidentData payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the payload's class name before its contents, which
        // readParcelable needs in order to rebuild it.
        dest.writeParcelable(this.payload, flags);
    }
}
