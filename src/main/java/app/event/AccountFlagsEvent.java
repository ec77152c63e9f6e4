/*
 * Carries an account's enabled and locked flags plus a reference string as a DATA-tagged event
 * built on BaseEvent2. Callers fill it through the setters. The Parcelable pair of writeToParcel
 * and the Parcel constructor copy BaseEvent2's state first, then reference, enabled and locked, in
 * that order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class AccountFlagsEvent extends BaseEvent2 {


    private boolean enabled;


    private String reference;


    private boolean locked;


    public boolean isEnabled() {
        return enabled;
    }


    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }




    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AccountFlagsEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.reference);
        // Each boolean travels as one byte, true as 1 and false as 0, and the constructor maps any
        // nonzero byte back to true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
    }

    protected AccountFlagsEvent(Parcel in) {
        // Reads must follow the write order exactly, base state first, or every later field would
        // be taken from the wrong bytes.
        super(in);
        this.reference = in.readString();
        this.enabled = in.readByte() != 0;
        this.locked = in.readByte() != 0;
    }

    public static final Creator<AccountFlagsEvent> CREATOR = new Creator<AccountFlagsEvent>() {
        @Override
        public AccountFlagsEvent createFromParcel(Parcel source) {
            return new AccountFlagsEvent(source);
        }

        @Override
        public AccountFlagsEvent[] newArray(int size) {
            return new AccountFlagsEvent[size];
        }
    };

    public String getReference() {
        return reference;
    }

    public boolean isLocked() {
        return locked;
    }
}
