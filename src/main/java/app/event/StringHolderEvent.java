/*
 * Data-tagged event holding one mutable string with a getter and a setter. Its Parcel form is the
 * base state followed by the string.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class StringHolderEvent extends BaseEvent {

    private String value;

    public StringHolderEvent() {
    }

    protected StringHolderEvent(Parcel in) {
        super(in);
        // The string is read after super(in) because writeToParcel writes it after
        // super.writeToParcel. A null value round-trips as null.
        value = in.readString();
    }

    public static final Creator<StringHolderEvent> CREATOR = new Creator<StringHolderEvent>() {
        @Override
        public StringHolderEvent createFromParcel(Parcel in) {
            return new StringHolderEvent(in);
        }

        @Override
        public StringHolderEvent[] newArray(int size) {
            return new StringHolderEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
    }
}
