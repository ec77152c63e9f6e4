/*
 * A bus event of the UI type that carries a user name and a remember-me flag. Both are set through
 * setters and parceled after the parent's data, name first and flag second.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event LoginNetworkEvent.
 */
@Event(type = Event.Type.UI)
public class LoginNetworkEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LoginNetworkEvent> CREATOR = new Parcelable.Creator<LoginNetworkEvent>() {
        @Override
        public LoginNetworkEvent createFromParcel(Parcel in) {
            return new LoginNetworkEvent(in);
        }

        @Override
        public LoginNetworkEvent[] newArray(int size) {
            return new LoginNetworkEvent[size];
        }
    };

    private String userName;
    /**
     * Stays false when the no-argument constructor is used and setRememberMe is never called.
     */
    private boolean rememberMe;

    public LoginNetworkEvent() {
    }

    protected LoginNetworkEvent(Parcel in) {
        super(in);
        userName = in.readString();
        // The flag is one byte that follows the name string, so the string must be read first. It
        // is written as 1 or 0 and read as true for any byte that is not zero.
        rememberMe = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userName);
        dest.writeByte((byte) (rememberMe ? 1 : 0));
    }

    public String getUserName() {
        return userName;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
