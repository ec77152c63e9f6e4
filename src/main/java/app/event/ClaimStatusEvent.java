/*
 * Carries one status string as a NETWORK-tagged event on BaseEvent, with a getter and setter. Its
 * parcel holds BaseEvent's state followed by the status, which the Parcel constructor reads back
 * in the same order, and a null status survives the round trip as null.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class ClaimStatusEvent extends BaseEvent {


    private String status;

    public ClaimStatusEvent() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.status);
    }

    protected ClaimStatusEvent(Parcel in) {
        super(in);
        // Must come after super(in), since the base state sits ahead of the status in the parcel.
        this.status = in.readString();
    }

    public static final Creator<ClaimStatusEvent> CREATOR = new Creator<ClaimStatusEvent>() {
        @Override
        public ClaimStatusEvent createFromParcel(Parcel source) {
            return new ClaimStatusEvent(source);
        }

        @Override
        public ClaimStatusEvent[] newArray(int size) {
            return new ClaimStatusEvent[size];
        }
    };
}
