/*
 * NETWORK event with no fields, so its arrival alone is the message; its parcel form is whatever
 * BaseEvent2 writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SendMailResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class SendMailResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SendMailResponseEvent> CREATOR = new Parcelable.Creator<SendMailResponseEvent>() {
        @Override
        public SendMailResponseEvent createFromParcel(Parcel in) {
            return new SendMailResponseEvent(in);
        }

        @Override
        public SendMailResponseEvent[] newArray(int size) {
            return new SendMailResponseEvent[size];
        }
    };

    /**
     * Senders create the event with this no-argument constructor; the Parcel constructor is
     * reached only through CREATOR.
     */
    public SendMailResponseEvent() {
    }

    protected SendMailResponseEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing after the base class's data, so the Parcel constructor must read nothing
     * after super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
