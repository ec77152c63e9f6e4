/*
 * UI event that declares no fields of its own. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, calling only the no-argument base constructor, so the event's own
 * part of the Parcel is empty.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class EmptyEvent extends BaseEvent2
{
    public static final Creator<EmptyEvent> CREATOR = new Creator<EmptyEvent>()
    {
        @Override
        public EmptyEvent createFromParcel(Parcel source)
        {
            return new EmptyEvent(source);
        }

        @Override
        public EmptyEvent[] newArray(int size)
        {
            return new EmptyEvent[size];
        }
    };

    public EmptyEvent()
    {
        super();
    }

    protected EmptyEvent(Parcel in)
    {
        super();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * This is left empty so the write side has no bytes, matching the Parcel constructor, which
     * reads none.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

    }
}
