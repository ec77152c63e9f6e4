/*
 * Context-typed bus event with no payload; BaseEvent2 provides all the state it parcels.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event EmptyContextEvent.
 */
@Event(type = Event.Type.CONTEXT)
public class EmptyContextEvent extends BaseEvent2 {

    /**
     * Public static CREATOR required by Android to rebuild the event from a parcel.
     */
    public static final Parcelable.Creator<EmptyContextEvent> CREATOR = new Parcelable.Creator<EmptyContextEvent>() {
        @Override
        public EmptyContextEvent createFromParcel(Parcel in) {
            return new EmptyContextEvent(in);
        }

        @Override
        public EmptyContextEvent[] newArray(int size) {
            return new EmptyContextEvent[size];
        }
    };

    public EmptyContextEvent() {
    }

    /**
     * Reads only the base state, matching writeToParcel, which writes nothing of its own.
     */
    protected EmptyContextEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
