package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event SimpleDataEvent.
 */
@Event(type = Event.Type.UI)
public class SimpleDataEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SimpleDataEvent> CREATOR = new Parcelable.Creator<SimpleDataEvent>() {
        @Override
        public SimpleDataEvent createFromParcel(Parcel in) {
            return new SimpleDataEvent(in);
        }

        @Override
        public SimpleDataEvent[] newArray(int size) {
            return new SimpleDataEvent[size];
        }
    };

    public SimpleDataEvent() {
    }

    protected SimpleDataEvent(Parcel in) {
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
