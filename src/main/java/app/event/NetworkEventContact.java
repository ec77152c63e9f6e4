/*
 * A network-type event holding a phone number, an email address and a verified flag, filled
 * through setters. After the base-class state, writeToParcel writes phone, then email, then one
 * byte for verified. The parcel constructor reads them back in that same sequence.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEventContact extends BaseEvent {

    public NetworkEventContact() {

    }

    protected NetworkEventContact(Parcel in) {
        super(in);
        phone = in.readString();
        email = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        verified = in.readByte() != 0;
    }

    public static final Creator<NetworkEventContact> CREATOR = new Creator<NetworkEventContact>() {
        @Override
        public NetworkEventContact createFromParcel(Parcel in) {
            return new NetworkEventContact(in);
        }

        @Override
        public NetworkEventContact[] newArray(int size) {
            return new NetworkEventContact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private boolean verified;
    /**
     * Both strings stay null until their setters run; writeString accepts null and readString
     * returns it unchanged.
     */
    private String phone, email;

    public boolean isVerified() {
        return verified;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeByte((byte) (verified ? 1 : 0));
    }
}
