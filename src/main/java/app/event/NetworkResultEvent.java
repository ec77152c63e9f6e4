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
    private boolean rememberMe;

    public NetworkResultEvent() {
    }

    protected NetworkResultEvent(Parcel in) {
        super(in);
        token = in.readString();
        rememberMe = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(token);
        dest.writeByte((byte) (rememberMe ? 1 : 0));
    }

    public String getToken() {
        return token;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }
}
