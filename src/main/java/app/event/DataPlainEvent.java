/*
 * Data-type event with no fields of its own. Its parcel form is exactly the base class's, and
 * create() is a static shorthand for the no-argument constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class DataPlainEvent extends BaseEvent {

    public DataPlainEvent() {
    }

    protected DataPlainEvent(Parcel in) {
        super(in);
    }

    /**
     * Each call returns a new instance built by the no-argument constructor.
     */
    public static DataPlainEvent create() {
        return new DataPlainEvent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<DataPlainEvent> CREATOR = new Creator<DataPlainEvent>() {
        @Override
        public DataPlainEvent createFromParcel(Parcel in) {
            return new DataPlainEvent(in);
        }

        @Override
        public DataPlainEvent[] newArray(int size) {
            return new DataPlainEvent[size];
        }
    };
}
