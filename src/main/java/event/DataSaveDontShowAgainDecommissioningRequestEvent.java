/*
 * Network-typed bus event that carries two flags, dontShowAgain and username, each written as a
 * single byte after the BaseEvent2 state. With the public constructor both flags start false.
 * Nothing in this class sets them except the Parcel constructor, and the getters only read them
 * back.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainDecommissioningRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainDecommissioningRequestEvent extends BaseEvent2 {

    /**
     * Android rebuilds the event from a Parcel through the protected constructor, which reads back
     * the two flag bytes.
     */
    public static final Parcelable.Creator<DataSaveDontShowAgainDecommissioningRequestEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainDecommissioningRequestEvent>() {
        @Override
        public DataSaveDontShowAgainDecommissioningRequestEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainDecommissioningRequestEvent(in);
        }

        @Override
        public DataSaveDontShowAgainDecommissioningRequestEvent[] newArray(int size) {
            return new DataSaveDontShowAgainDecommissioningRequestEvent[size];
        }
    };

    private boolean dontShowAgain;
    private boolean username;

    public DataSaveDontShowAgainDecommissioningRequestEvent() {
    }

    protected DataSaveDontShowAgainDecommissioningRequestEvent(Parcel in) {
        super(in);
        // The order must match writeToParcel: base state first, then dontShowAgain, then username.
        // Any byte other than 0 counts as true.
        dontShowAgain = in.readByte() != 0;
        username = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // One byte per flag, 1 or 0. A true dontShowAgain with a false username therefore adds the
        // bytes 1 then 0 after the base state.
        dest.writeByte((byte) (dontShowAgain ? 1 : 0));
        dest.writeByte((byte) (username ? 1 : 0));
    }

    public boolean getDontShowAgain() {
        return dontShowAgain;
    }

    public boolean getUsername() {
        return username;
    }
}
