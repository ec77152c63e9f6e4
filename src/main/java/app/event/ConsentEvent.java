/*
 * Carries a single consent flag as a NETWORK-tagged event on BaseEvent. Callers set it with
 * setConsent and read it with isConsent, and until it is set it holds Java's default of false.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class ConsentEvent extends BaseEvent {


    /**
     * This is a primitive boolean, so there is no unset state separate from false.
     */
    private boolean consent;

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    public ConsentEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds BaseEvent's state followed by the consent flag, and the Parcel constructor reads back exactly that.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (consent ? 1 : 0));
    }

    protected ConsentEvent(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, and the writer only ever emits 1 or 0.
        consent = in.readByte() != 0;
    }

    public static final Creator<ConsentEvent> CREATOR = new Creator<ConsentEvent>() {
        @Override
        public ConsentEvent createFromParcel(Parcel source) {
            return new ConsentEvent(source);
        }

        @Override
        public ConsentEvent[] newArray(int size) {
            return new ConsentEvent[size];
        }
    };

    public boolean isConsent() {
        return consent;
    }
}
