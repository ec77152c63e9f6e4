/*
 * A UI-type bus event carrying one location string, given to the constructor and returned by
 * getLocation. It is parceled after the base fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PositionSelectedEvent.
 */
@Event(type = Event.Type.UI)
public class PositionSelectedEvent extends BaseEvent2 {

    public static final Parcelable.Creator<PositionSelectedEvent> CREATOR = new Parcelable.Creator<PositionSelectedEvent>() {
        @Override
        public PositionSelectedEvent createFromParcel(Parcel in) {
            return new PositionSelectedEvent(in);
        }

        @Override
        public PositionSelectedEvent[] newArray(int size) {
            return new PositionSelectedEvent[size];
        }
    };

    private String location;

    /**
     * Leaves location null; writeString and readString carry a null through, so getLocation still
     * returns null after parceling.
     */
    public PositionSelectedEvent() {
    }

    public PositionSelectedEvent(String location) {
        this.location = location;
    }

    protected PositionSelectedEvent(Parcel in) {
        super(in);
        location = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(location);
    }

    public String getLocation() {
        return location;
    }
}
