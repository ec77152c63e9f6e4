/*
 * Immutable network event carrying a key string and a value string, both fixed by the public
 * constructor. The Parcel form is the base fields, then the key, then the value, and the Parcel
 * constructor reads them in the same order. Either string may be null and stays null after a round
 * trip.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class KeyValueEvent extends BaseEvent
{
    public static final Creator<KeyValueEvent> CREATOR = new Creator<KeyValueEvent>()
    {
        @Override
        public KeyValueEvent createFromParcel(Parcel source)
        {
            return new KeyValueEvent(source);
        }

        @Override
        public KeyValueEvent[] newArray(int size)
        {
            return new KeyValueEvent[size];
        }
    };

    private String key;

    private String value;

    public KeyValueEvent(String key, String value)
    {
        super();
        this.key = key;
        this.value = value;
    }

    protected KeyValueEvent(Parcel in)
    {
        super(in);
        // The key must be read before the value. Swapping these two reads would silently exchange
        // the strings.
        key = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeString(value);
    }
}
