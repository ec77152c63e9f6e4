/*
 * Data event carrying one message string, fixed at construction with no setter. It is parcelled as
 * the BaseEvent state followed by the string.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class MessageEvent2 extends BaseEvent {

    private String message;

    public static final Parcelable.Creator<MessageEvent2> CREATOR = new Parcelable.Creator<MessageEvent2>() {
        @Override
        public MessageEvent2 createFromParcel(Parcel in) {
            return new MessageEvent2(in);
        }

        @Override
        public MessageEvent2[] newArray(int size) {
            return new MessageEvent2[size];
        }
    };

    /**
     * There is no no-argument constructor, so new instances come only from this constructor or
     * from the parcel constructor.
     */
    public MessageEvent2(String message) {
        this.message = message;
    }

    protected MessageEvent2(Parcel in) {
        super(in);
        // readString returns null when null was written, so a null message survives the round
        // trip.
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return message;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, the same order in which the constructor reads them.
        dest.writeString(message);
    }

}
