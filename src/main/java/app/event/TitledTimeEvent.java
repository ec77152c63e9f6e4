/*
 * Mutable data event holding a timestamp, a title and a subtitle, each set through its own setter.
 * The Parcel form is the base fields, the timestamp as a long, then the title, then the subtitle.
 * The fields are declared with subtitle before title, so the write and read sequences define the
 * layout, not the declaration order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TitledTimeEvent extends BaseEvent2
{
    public static final Creator<TitledTimeEvent> CREATOR = new Creator<TitledTimeEvent>()
    {
        @Override
        public TitledTimeEvent createFromParcel(Parcel source)
        {
            return new TitledTimeEvent(source);
        }

        @Override
        public TitledTimeEvent[] newArray(int size)
        {
            return new TitledTimeEvent[size];
        }
    };

    private long timestamp;

    private String subtitle;

    private String title;

    public TitledTimeEvent()
    {
        super();
    }

    /**
     * The title is read before the subtitle because writeToParcel writes it first. For example,
     * title "A" and subtitle "B" come back as the same pair only while both sides keep this order.
     * If only one side changes, they come back swapped.
     */
    protected TitledTimeEvent(Parcel in)
    {
        super(in);
        timestamp = in.readLong();
        title = in.readString();
        subtitle = in.readString();
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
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
        dest.writeLong(timestamp);
        dest.writeString(title);
        dest.writeString(subtitle);
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTitle()
    {
        return title;
    }
}
