/*
 * Mutable data event holding one count, set after construction through setCount. The Parcel form
 * adds the count as an int after the base fields and reads it back from the same place.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class CounterEvent extends BaseEvent2
{
    public static final Creator<CounterEvent> CREATOR = new Creator<CounterEvent>()
    {
        @Override
        public CounterEvent createFromParcel(Parcel source)
        {
            return new CounterEvent(source);
        }

        @Override
        public CounterEvent[] newArray(int size)
        {
            return new CounterEvent[size];
        }
    };

    private int count;

    /**
     * The count stays 0 until setCount is called.
     */
    public CounterEvent()
    {
        super();
    }

    protected CounterEvent(Parcel in)
    {
        super(in);
        // This must follow super(in) so that the int is read after the base fields, which
        // writeToParcel writes first.
        count = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }
}
