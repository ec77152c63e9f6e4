/*
 * Network-typed bus event with no fields beyond BaseEvent2. Round-tripping it through a Parcel
 * keeps only the base state, since the subclass adds nothing before or after the base write and
 * read.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataRetrieveEcommerceCodeRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataRetrieveEcommerceCodeRequestEvent extends BaseEvent2 {

    /**
     * Rebuilds the event from a Parcel through the protected constructor; newArray creates a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<DataRetrieveEcommerceCodeRequestEvent> CREATOR = new Parcelable.Creator<DataRetrieveEcommerceCodeRequestEvent>() {
        @Override
        public DataRetrieveEcommerceCodeRequestEvent createFromParcel(Parcel in) {
            return new DataRetrieveEcommerceCodeRequestEvent(in);
        }

        @Override
        public DataRetrieveEcommerceCodeRequestEvent[] newArray(int size) {
            return new DataRetrieveEcommerceCodeRequestEvent[size];
        }
    };

    public DataRetrieveEcommerceCodeRequestEvent() {
    }

    protected DataRetrieveEcommerceCodeRequestEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero, as the contents contain no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
