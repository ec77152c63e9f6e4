/*
 * Carries one message string as a NETWORK-tagged event on BaseEvent, with a getter and setter. Its
 * parcel holds BaseEvent's state and then the message, read back in that order by the Parcel
 * constructor, so a null message returns as null.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class MessageEvent3 extends BaseEvent {


    private String message;

    public MessageEvent3() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.message);
    }

    protected MessageEvent3(Parcel in) {
        super(in);
        // Must follow super(in), which consumes the base state that was written first.
        this.message = in.readString();
    }

    public static final Creator<MessageEvent3> CREATOR = new Creator<MessageEvent3>() {
        @Override
        public MessageEvent3 createFromParcel(Parcel source) {
            return new MessageEvent3(source);
        }

        @Override
        public MessageEvent3[] newArray(int size) {
            return new MessageEvent3[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
