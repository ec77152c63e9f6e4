/*
 * Data-tagged event with no payload of its own; it carries nothing beyond the base event's state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class EmptyDataEvent extends BaseEvent implements Parcelable {

    public EmptyDataEvent() {
    }

    /**
     * Only the base state is read, matching writeToParcel, which adds nothing after
     * super.writeToParcel.
     */
    protected EmptyDataEvent(Parcel in) {
        super(in);
    }


    public static final Creator<EmptyDataEvent> CREATOR = new Creator<EmptyDataEvent>() {
        @Override
        public EmptyDataEvent createFromParcel(Parcel in) {
            return new EmptyDataEvent(in);
        }

        @Override
        public EmptyDataEvent[] newArray(int size) {
            return new EmptyDataEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
