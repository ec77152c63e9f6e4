/*
 * A bus event of the UI type that pairs a key string with a value string. The constructor fixes
 * both and getters expose them. Both are parceled after the parent's data, key first.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event KeyValueNetworkEvent.
 */
@Event(type = Event.Type.UI)
public class KeyValueNetworkEvent extends BaseEvent2 {

    public static final Parcelable.Creator<KeyValueNetworkEvent> CREATOR = new Parcelable.Creator<KeyValueNetworkEvent>() {
        @Override
        public KeyValueNetworkEvent createFromParcel(Parcel in) {
            return new KeyValueNetworkEvent(in);
        }

        @Override
        public KeyValueNetworkEvent[] newArray(int size) {
            return new KeyValueNetworkEvent[size];
        }
    };

    private String key;
    private String value;

    /**
     * Leaves key and value null. writeString and readString carry those nulls across a parcel
     * unchanged.
     */
    public KeyValueNetworkEvent() {
    }

    public KeyValueNetworkEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    protected KeyValueNetworkEvent(Parcel in) {
        super(in);
        // Reads key before value to mirror writeToParcel. Both are strings, so reversing the order
        // on only one side would swap them without any failure.
        key = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeString(value);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
