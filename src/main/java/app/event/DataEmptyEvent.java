/*
 * Data-typed bus event with no payload; BaseEvent2 supplies all the state it parcels.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataEmptyEvent.
 */
@Event(type = Event.Type.DATA)
public class DataEmptyEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataEmptyEvent> CREATOR = new Parcelable.Creator<DataEmptyEvent>() {
        @Override
        public DataEmptyEvent createFromParcel(Parcel in) {
            return new DataEmptyEvent(in);
        }

        @Override
        public DataEmptyEvent[] newArray(int size) {
            return new DataEmptyEvent[size];
        }
    };

    public DataEmptyEvent() {
    }

    /**
     * Reads only the base state because writeToParcel writes only that; adding a field means
     * changing both in the same order.
     */
    protected DataEmptyEvent(Parcel in) {
        super(in);
    }

    /**
     * Returns 0: nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
