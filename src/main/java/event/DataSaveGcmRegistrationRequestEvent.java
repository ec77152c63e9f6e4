/*
 * Network-typed bus event that carries a token string and a boolean named userId. They are
 * parcelled after the BaseEvent2 state. With the public constructor the token is null and userId
 * false; in this class only the Parcel constructor assigns them.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveGcmRegistrationRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveGcmRegistrationRequestEvent extends BaseEvent2 {

    /**
     * Android recreates the event from a Parcel through the protected constructor, which reads the
     * token and the userId byte.
     */
    public static final Parcelable.Creator<DataSaveGcmRegistrationRequestEvent> CREATOR = new Parcelable.Creator<DataSaveGcmRegistrationRequestEvent>() {
        @Override
        public DataSaveGcmRegistrationRequestEvent createFromParcel(Parcel in) {
            return new DataSaveGcmRegistrationRequestEvent(in);
        }

        @Override
        public DataSaveGcmRegistrationRequestEvent[] newArray(int size) {
            return new DataSaveGcmRegistrationRequestEvent[size];
        }
    };

    private String token;
    private boolean userId;

    public DataSaveGcmRegistrationRequestEvent() {
    }

    protected DataSaveGcmRegistrationRequestEvent(Parcel in) {
        super(in);
        // Reads the token, which may be null, and then the userId byte, the same order
        // writeToParcel uses; swapping the two reads would misread the parcel.
        token = in.readString();
        userId = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(token);
        // userId is stored as 1 or 0 right after the token string.
        dest.writeByte((byte) (userId ? 1 : 0));
    }

    public String getToken() {
        return token;
    }

    public boolean getUserId() {
        return userId;
    }
}
