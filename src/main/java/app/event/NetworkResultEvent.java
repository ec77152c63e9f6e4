/*
 * Carries two strings, token and message, and a rememberMe flag, all set through the
 * three-argument constructor and exposed through getters. They are parceled after the base fields
 * as token, flag byte, then message.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkResultEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkResultEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkResultEvent> CREATOR = new Parcelable.Creator<NetworkResultEvent>() {
        @Override
        public NetworkResultEvent createFromParcel(Parcel in) {
            return new NetworkResultEvent(in);
        }

        @Override
        public NetworkResultEvent[] newArray(int size) {
            return new NetworkResultEvent[size];
        }
    };

    private String token;
    private String message;
    private boolean rememberMe;

    public NetworkResultEvent() {
    }

    /**
     * The login request: user name, password and whether the credentials are remembered; the coordinator reads them as getToken, getMessage and isRememberMe.
     */
    public NetworkResultEvent(String token, String message, boolean rememberMe) {
        this.token = token;
        this.message = message;
        this.rememberMe = rememberMe;
    }

    /**
     * Reads token, then the flag byte, then message, which is the write order rather than the
     * field order; a non-zero byte means true.
     */
    protected NetworkResultEvent(Parcel in) {
        super(in);
        token = in.readString();
        rememberMe = in.readByte() != 0;
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(token);
        // The flag is stored as one byte, 1 for true and 0 for false, and the constructor's != 0
        // check turns it back into a boolean.
        dest.writeByte((byte) (rememberMe ? 1 : 0));
        dest.writeString(message);
    }

    public String getToken() {
        return token;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    /**
     * Overrides the inherited getter, so getMessage on this event returns the message passed to
     * the constructor, even when called through a base-class reference.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
