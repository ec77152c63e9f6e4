/*
 * A UI-bus signal with no payload; only its type and base fields, such as target class and status,
 * reach the receiver.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event AppDataNotEditableEvent.
 */
@Event(type = Event.Type.UI)
public class AppDataNotEditableEvent extends BaseEvent2 {

    /**
     * Parcel rebuilds the event through this creator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AppDataNotEditableEvent> CREATOR = new Parcelable.Creator<AppDataNotEditableEvent>() {
        @Override
        public AppDataNotEditableEvent createFromParcel(Parcel in) {
            return new AppDataNotEditableEvent(in);
        }

        @Override
        public AppDataNotEditableEvent[] newArray(int size) {
            return new AppDataNotEditableEvent[size];
        }
    };

    /**
     * BaseEvent.instantiate calls this no-argument constructor by reflection when a factory such
     * as create is used.
     */
    public AppDataNotEditableEvent() {
    }

    protected AppDataNotEditableEvent(Parcel in) {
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
