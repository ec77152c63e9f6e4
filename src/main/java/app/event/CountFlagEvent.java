/*
 * Immutable data event holding a count and an enabled flag, both set by the public constructor.
 * Its Parcel form is the base fields, then the flag as one byte, then the count as an int. The
 * Parcel constructor reads them in exactly that sequence.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class CountFlagEvent extends BaseEvent
{

    public static final Creator<CountFlagEvent> CREATOR = new Creator<CountFlagEvent>()
    {
        @Override
        public CountFlagEvent createFromParcel(Parcel source)
        {
            return new CountFlagEvent(source);
        }

        @Override
        public CountFlagEvent[] newArray(int size)
        {
            return new CountFlagEvent[size];
        }
    };
    private int count;

    private boolean enabled;

    public CountFlagEvent(int count, boolean enabled)
    {
        super();
        this.count = count;
        this.enabled = enabled;
    }

    protected CountFlagEvent(Parcel in)
    {
        super(in);
        // Any nonzero byte reads as true. writeToParcel only writes 1 or 0, so true comes back
        // from 1 and false from 0.
        enabled = in.readByte() != 0;
        count = in.readInt();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public int getCount()
    {
        return count;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // The flag goes first, as a byte, because the reading constructor expects it before the
        // int count.
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(count);
    }
}
