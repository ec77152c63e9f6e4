/*
 * Mutable data event holding one total, set through setTotal and starting at 0. The Parcel form
 * adds the total as an int after the base fields and reads it back from the same position.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class ResultCountEvent extends BaseEvent2
{
    public static final Creator<ResultCountEvent> CREATOR = new Creator<ResultCountEvent>()
    {
        @Override
        public ResultCountEvent createFromParcel(Parcel source)
        {
            return new ResultCountEvent(source);
        }

        @Override
        public ResultCountEvent[] newArray(int size)
        {
            return new ResultCountEvent[size];
        }
    };

    private int total;

    public ResultCountEvent()
    {
        super();
    }

    protected ResultCountEvent(Parcel in)
    {
        super(in);
        // This is read after super(in) to mirror writeToParcel, which writes the base fields
        // before the int.
        total = in.readInt();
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
        dest.writeInt(total);
    }

    public int getTotal()
    {
        return total;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }
}
