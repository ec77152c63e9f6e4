/*
 * Holds login choices (username, password, remember-me and biometric flags), filled through
 * setters before the event is handed on. Only the two flags and the username go into a parcel,
 * each flag as one byte.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SaveCredentialsEvent.
 */
@Event(type = Event.Type.UI)
public class SaveCredentialsEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SaveCredentialsEvent> CREATOR = new Parcelable.Creator<SaveCredentialsEvent>() {
        @Override
        public SaveCredentialsEvent createFromParcel(Parcel in) {
            return new SaveCredentialsEvent(in);
        }

        @Override
        public SaveCredentialsEvent[] newArray(int size) {
            return new SaveCredentialsEvent[size];
        }
    };

    private boolean biometricEnabled;
    /**
     * Kept as a char array and held by reference: the setter stores the caller's array and the
     * getter returns that same array, so a change made on either side is seen by both.
     * writeToParcel does not write it, so a copy rebuilt from a parcel has a null password.
     */
    private char[] password;
    private boolean rememberMe;
    private String username;

    public SaveCredentialsEvent() {
    }

    /**
     * Reads the two flag bytes, where any nonzero byte means true, then the username, matching
     * writeToParcel's order.
     */
    protected SaveCredentialsEvent(Parcel in) {
        super(in);
        biometricEnabled = in.readByte() != 0;
        rememberMe = in.readByte() != 0;
        username = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (biometricEnabled ? 1 : 0));
        dest.writeByte((byte) (rememberMe ? 1 : 0));
        dest.writeString(username);
    }

    public void setBiometricEnabled(boolean biometricEnabled) {
        this.biometricEnabled = biometricEnabled;
    }

    public void setPassword(char[] password) {
        this.password = password;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setUsername(String username) {
        this.username = username;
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
