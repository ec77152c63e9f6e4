/*
 * Immutable data event holding an index and an active flag, both fixed by the public constructor.
 * The Parcel form is the base fields, then the flag as a byte, then the index as an int. The
 * Parcel constructor reads the same sequence.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class IndexedFlagEvent extends BaseEvent
{
    public static final Creator<IndexedFlagEvent> CREATOR = new Creator<IndexedFlagEvent>()
    {
        @Override
        public IndexedFlagEvent createFromParcel(Parcel source)
        {
            return new IndexedFlagEvent(source);
        }

        @Override
        public IndexedFlagEvent[] newArray(int size)
        {
            return new IndexedFlagEvent[size];
        }
    };

    private int index;

    private boolean active;

    public IndexedFlagEvent(int index, boolean active)
    {
        super();
        this.index = index;
        this.active = active;
    }

    protected IndexedFlagEvent(Parcel in)
    {
        super(in);
        // The flag is read before the index because writeToParcel writes the byte first. Any
        // nonzero byte means active.
        active = in.readByte() != 0;
        index = in.readInt();
    }

    public int getIndex()
    {
        return index;
    }

    public boolean isActive()
    {
        return active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeByte(active ? (byte) 1 : (byte) 0);
        dest.writeInt(index);
    }
}
