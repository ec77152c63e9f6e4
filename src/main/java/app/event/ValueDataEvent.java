/*
 * Holds a long value, fixed at construction, as a DATA event. The Parcel constructor is public and
 * reads the base event state, and CREATOR passes incoming parcels to it.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event (type = Event.Type.DATA)
public class ValueDataEvent extends BaseEvent
{
    private long value;

    // Any long is accepted, including zero and negative values. There is no setter, so the value
    // stays fixed.
    public ValueDataEvent(long value)
    {
        this.value = value;
    }

    public ValueDataEvent(Parcel in)
    {
        super(in);
    }

    public static final Creator<ValueDataEvent> CREATOR = new Creator<ValueDataEvent>()
    {
        @Override
        public ValueDataEvent createFromParcel(Parcel in)
        {
            return new ValueDataEvent(in);
        }

        @Override
        public ValueDataEvent[] newArray(int size)
        {
            return new ValueDataEvent[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public long getValue() { return value; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}
