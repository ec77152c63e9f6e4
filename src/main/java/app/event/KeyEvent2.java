/*
 * Network event carrying a single key string that is fixed at construction and exposed through
 * getKey. When parcelled, the key is written after the BaseEvent part and read back in the same
 * position.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class KeyEvent2 extends BaseEvent {
    private String key;

public static final Creator<KeyEvent2> CREATOR = new Creator<KeyEvent2>() {
        @Override
        public KeyEvent2 createFromParcel(Parcel in) {
            return new KeyEvent2(in);
        }

        @Override
        public KeyEvent2[] newArray(int size) {
            return new KeyEvent2[size];
        }
    };

    public KeyEvent2(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The key may be null; writeString and readString round-trip null as null.
        dest.writeString(key);
    }

    protected KeyEvent2(Parcel in) {
        super(in);
        key = in.readString();
    }
}
