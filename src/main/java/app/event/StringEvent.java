/*
 * Network-tagged event holding one string. The value is set by the one-argument constructor, or
 * left null by the no-argument one, and is parcelled after the base state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)

public class StringEvent extends BaseEvent {

    private String value;

    public StringEvent() {
    }

    public StringEvent(String value) {
        this.value = value;
    }

    protected StringEvent(Parcel in) {
        super(in);
        // readString returns null when null was written, so an unset value survives the round trip
        // as null.
        value = in.readString();
    }

    public static final Creator<StringEvent> CREATOR = new Creator<StringEvent>() {
        @Override
        public StringEvent createFromParcel(Parcel in) {
            return new StringEvent(in);
        }

        @Override
        public StringEvent[] newArray(int size) {
            return new StringEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
    }
}
