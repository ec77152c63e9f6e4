/*
 * A network-type bus event with no data of its own; parceling writes and reads only the BaseEvent2
 * part.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event OptInResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class OptInResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<OptInResponseEvent> CREATOR = new Parcelable.Creator<OptInResponseEvent>() {
        @Override
        public OptInResponseEvent createFromParcel(Parcel in) {
            return new OptInResponseEvent(in);
        }

        @Override
        public OptInResponseEvent[] newArray(int size) {
            return new OptInResponseEvent[size];
        }
    };

    public OptInResponseEvent() {
    }

    /**
     * Adding a field later means reading it here after super(in), in the same order writeToParcel
     * writes it.
     */
    protected OptInResponseEvent(Parcel in) {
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
