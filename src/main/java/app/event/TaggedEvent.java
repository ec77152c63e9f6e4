/*
 * Data event with three constructors: no arguments, a label alone, or an index with an open flag.
 * Any field not passed keeps its default: null, 0 or false. A tag can be set afterwards through
 * setTag. The Parcel form is the base fields, the open flag as a byte, the index as an int, then
 * the label, read back in that order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TaggedEvent extends BaseEvent
{
    public static final Creator<TaggedEvent> CREATOR = new Creator<TaggedEvent>()
    {
        @Override
        public TaggedEvent createFromParcel(Parcel source)
        {
            return new TaggedEvent(source);
        }

        @Override
        public TaggedEvent[] newArray(int size)
        {
            return new TaggedEvent[size];
        }
    };
    private String tag;

    private int index;

    private boolean open;

    private String label;

    public TaggedEvent()
    {
        super();
    }

    public TaggedEvent(String label)
    {
        super();
        this.label = label;
    }

    public TaggedEvent(int index, boolean open)
    {
        super();
        this.index = index;
        this.open = open;
    }

    /**
     * Reads open, index and label in the order they were written. For example, an event built with
     * only the label "x" comes back with index 0 and open false, because those defaults were
     * written.
     */
    protected TaggedEvent(Parcel in)
    {
        super(in);
        open = in.readByte() != 0;
        index = in.readInt();
        label = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getLabel()
    {
        return label;
    }

    public String getTag()
    {
        return tag;
    }

    public int getIndex()
    {
        return index;
    }

    public boolean isOpen()
    {
        return open;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Writes 1 for open and 0 otherwise. The reader treats any nonzero byte as true.
        dest.writeByte(open ? (byte) 1 : (byte) 0);
        dest.writeInt(index);
        dest.writeString(label);
    }
}
