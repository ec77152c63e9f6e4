/*
 * Network-tagged event holding one string that is fixed by its public constructor and has no
 * setter. Its Parcel form is the base state followed by the string.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class StringNetworkEvent extends BaseEvent {

    protected StringNetworkEvent(Parcel in) {
        super(in);
        // Read positionally after the base state, mirroring writeToParcel; reordering either side
        // would misread the stream.
        value = in.readString();
    }

    public static final Creator<StringNetworkEvent> CREATOR = new Creator<StringNetworkEvent>() {
        @Override
        public StringNetworkEvent createFromParcel(Parcel in) {
            return new StringNetworkEvent(in);
        }

        @Override
        public StringNetworkEvent[] newArray(int size) {
            return new StringNetworkEvent[size];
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

    public StringNetworkEvent(String value) {
        this.value = value;
    }


    private String value;
}
