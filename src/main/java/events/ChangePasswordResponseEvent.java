package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event ChangePasswordResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ChangePasswordResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ChangePasswordResponseEvent> CREATOR = new Parcelable.Creator<ChangePasswordResponseEvent>() {
        @Override
        public ChangePasswordResponseEvent createFromParcel(Parcel in) {
            return new ChangePasswordResponseEvent(in);
        }

        @Override
        public ChangePasswordResponseEvent[] newArray(int size) {
            return new ChangePasswordResponseEvent[size];
        }
    };

    private int code;
    private boolean details;
    private String message;

    public ChangePasswordResponseEvent() {
    }

    protected ChangePasswordResponseEvent(Parcel in) {
        super(in);
        code = in.readInt();
        details = in.readByte() != 0;
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(code);
        dest.writeByte((byte) (details ? 1 : 0));
        dest.writeString(message);
    }

    public int getCode() {
        return code;
    }

    public boolean getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }
}
