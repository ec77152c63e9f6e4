package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveUserCredentialsRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveUserCredentialsRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveUserCredentialsRequestEvent> CREATOR = new Parcelable.Creator<DataSaveUserCredentialsRequestEvent>() {
        @Override
        public DataSaveUserCredentialsRequestEvent createFromParcel(Parcel in) {
            return new DataSaveUserCredentialsRequestEvent(in);
        }

        @Override
        public DataSaveUserCredentialsRequestEvent[] newArray(int size) {
            return new DataSaveUserCredentialsRequestEvent[size];
        }
    };

    private char[] password;
    private String username;
    private boolean biometricEnabled;
    private boolean rememberMe;

    public DataSaveUserCredentialsRequestEvent() {
    }

    protected DataSaveUserCredentialsRequestEvent(Parcel in) {
        super(in);
        username = in.readString();
        biometricEnabled = in.readByte() != 0;
        rememberMe = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(username);
        dest.writeByte((byte) (biometricEnabled ? 1 : 0));
        dest.writeByte((byte) (rememberMe ? 1 : 0));
    }

    public char[] getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public boolean isBiometricEnabled() {
        return biometricEnabled;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }
}
