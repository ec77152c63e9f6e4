/*
 * NETWORK request with no parameters of its own; parceling reads and writes only what BaseEvent2
 * holds.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SystemCheckRequest.
 */
@Event(type = Event.Type.NETWORK)
public class SystemCheckRequest extends BaseEvent2 {

    /**
     * Required static CREATOR; createFromParcel forwards to the protected constructor and newArray
     * allocates an empty typed array.
     */
    public static final Parcelable.Creator<SystemCheckRequest> CREATOR = new Parcelable.Creator<SystemCheckRequest>() {
        @Override
        public SystemCheckRequest createFromParcel(Parcel in) {
            return new SystemCheckRequest(in);
        }

        @Override
        public SystemCheckRequest[] newArray(int size) {
            return new SystemCheckRequest[size];
        }
    };

    public SystemCheckRequest() {
    }

    /**
     * Reads the base class's portion and nothing more, mirroring writeToParcel.
     */
    protected SystemCheckRequest(Parcel in) {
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
