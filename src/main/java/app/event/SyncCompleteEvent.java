/*
 * A DATA-tagged event on BaseEvent2 that carries no fields of its own, so its type is its meaning.
 * Parcelling writes and reads only BaseEvent2's state, through super in both directions, and
 * CREATOR rebuilds the event from a parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class SyncCompleteEvent extends BaseEvent2 implements Parcelable {


    public SyncCompleteEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected SyncCompleteEvent(Parcel in) {
        super(in);
    }

    public static final Creator<SyncCompleteEvent> CREATOR = new Creator<SyncCompleteEvent>() {
        @Override
        public SyncCompleteEvent createFromParcel(Parcel source) {
            return new SyncCompleteEvent(source);
        }

        @Override
        public SyncCompleteEvent[] newArray(int size) {
            return new SyncCompleteEvent[size];
        }
    };
}
