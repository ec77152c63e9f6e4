/*
 * A network-bus request carrying one action string, set through setAction and parcelled after the
 * base fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event AgendaEventActionRequest.
 */
@Event(type = Event.Type.NETWORK)
public class AgendaEventActionRequest extends BaseEvent2 {

    /**
     * Parcel rebuilds the request through this creator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AgendaEventActionRequest> CREATOR = new Parcelable.Creator<AgendaEventActionRequest>() {
        @Override
        public AgendaEventActionRequest createFromParcel(Parcel in) {
            return new AgendaEventActionRequest(in);
        }

        @Override
        public AgendaEventActionRequest[] newArray(int size) {
            return new AgendaEventActionRequest[size];
        }
    };

    private String action;

    public AgendaEventActionRequest() {
    }

    /**
     * The base fields are read first, then the action, mirroring writeToParcel. A null action
     * survives the round trip as null.
     */
    protected AgendaEventActionRequest(Parcel in) {
        super(in);
        action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(action);
    }

    /**
     * Stores the value as given; nothing checks it against a fixed set of actions here.
     */
    public void setAction(String action) {
        this.action = action;
    }
}
