/*
 * A network-type bus event that carries nothing beyond its type and the BaseEvent2 fields, which
 * are the only parceled content.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ResendDigitalFlagEmailResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ResendDigitalFlagEmailResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ResendDigitalFlagEmailResponseEvent> CREATOR = new Parcelable.Creator<ResendDigitalFlagEmailResponseEvent>() {
        @Override
        public ResendDigitalFlagEmailResponseEvent createFromParcel(Parcel in) {
            return new ResendDigitalFlagEmailResponseEvent(in);
        }

        @Override
        public ResendDigitalFlagEmailResponseEvent[] newArray(int size) {
            return new ResendDigitalFlagEmailResponseEvent[size];
        }
    };

    public ResendDigitalFlagEmailResponseEvent() {
    }

    protected ResendDigitalFlagEmailResponseEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the base fields; a new field would go after this super call and be read after
     * super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
