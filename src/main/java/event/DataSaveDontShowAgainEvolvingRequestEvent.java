/*
 * Network-typed bus event that carries two boolean flags, dontShowAgain and username. They are
 * parcelled as one byte each after the BaseEvent2 state. The public constructor leaves both false,
 * and only the Parcel constructor gives them other values.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainEvolvingRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainEvolvingRequestEvent extends BaseEvent2 {

    /**
     * Recreates the event from a Parcel through the protected constructor, which also restores
     * both flags.
     */
    public static final Parcelable.Creator<DataSaveDontShowAgainEvolvingRequestEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainEvolvingRequestEvent>() {
        @Override
        public DataSaveDontShowAgainEvolvingRequestEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainEvolvingRequestEvent(in);
        }

        @Override
        public DataSaveDontShowAgainEvolvingRequestEvent[] newArray(int size) {
            return new DataSaveDontShowAgainEvolvingRequestEvent[size];
        }
    };

    private boolean dontShowAgain;
    private boolean username;

    public DataSaveDontShowAgainEvolvingRequestEvent() {
    }

    protected DataSaveDontShowAgainEvolvingRequestEvent(Parcel in) {
        super(in);
        // Same order as writeToParcel (base state, dontShowAgain, username); reading them in
        // another order would swap the two flags.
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
        // Writes 1 for true and 0 for false. A false dontShowAgain with a true username yields the
        // bytes 0 then 1.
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
