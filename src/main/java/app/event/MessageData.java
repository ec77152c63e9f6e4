/*
 * Carries a message text and a success flag as a parcelable data event. The constructor fixes
 * both, and only getters expose them.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class MessageData extends BaseEvent {

    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel in) {
            return new MessageData(in);
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };
    private String message;
    private boolean success;

    public MessageData(String message, boolean success) {
        this.message = message;
        this.success = success;
    }


    /**
     * Reads the string and then the flag byte after the base state, the same order writeToParcel
     * uses. A null message round-trips as null.
     */
    protected MessageData(Parcel in) {
        super(in);
        message = in.readString();
        success = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(message);
        // Stores success as 1 or 0.
        dest.writeByte((byte) (success ? 1 : 0));
    }
}
