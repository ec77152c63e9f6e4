/*
 * Network event carrying one value string that is set in the constructor and exposed through
 * getValue. When parcelled, the value is written after the BaseEvent part.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class ValueEvent extends BaseEvent {
    private String value;

public static final Creator<ValueEvent> CREATOR = new Creator<ValueEvent>() {
        @Override
        public ValueEvent createFromParcel(Parcel in) {
            return new ValueEvent(in);
        }

        @Override
        public ValueEvent[] newArray(int size) {
            return new ValueEvent[size];
        }
    };

    public ValueEvent(String value) {
        this.value = value;
    }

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
        // A null value is written as a null marker and read back as null by the constructor, in
        // the same position after the base fields.
        dest.writeString(this.value);
    }

    protected ValueEvent(Parcel in) {
        super(in);
        this.value = in.readString();
    }
}
