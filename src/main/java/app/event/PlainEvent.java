/*
 * Data event with no fields of its own. It writes and restores only what BaseEvent2 writes, and
 * CREATOR lets Android recreate it from a Parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class PlainEvent extends BaseEvent2 implements Parcelable {
    public PlainEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected PlainEvent(Parcel in) {
        super(in);
    }

    public static final Creator<PlainEvent> CREATOR = new Creator<PlainEvent>() {
        @Override
        public PlainEvent createFromParcel(Parcel in) {
            return new PlainEvent(in);
        }

        @Override
        public PlainEvent[] newArray(int size) {
            return new PlainEvent[size];
        }
    };
}
