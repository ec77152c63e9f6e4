/*
 * DATA event with no fields of its own, so its parcel form is only the base event state.
 * writeToParcel and the Parcel constructor each delegate to BaseEvent2, and they stay in step as
 * long as the base class keeps its own read and write matched.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event (type = Event.Type.DATA)
public class EmptyDataEvent2 extends BaseEvent2 implements Parcelable
{
    public EmptyDataEvent2()
    {
    }

    protected EmptyDataEvent2(Parcel in)
    {
        super(in);
    }

    public static final Creator<EmptyDataEvent2> CREATOR = new Creator<EmptyDataEvent2>()
    {
        @Override
        public EmptyDataEvent2 createFromParcel(Parcel in)
        {
            return new EmptyDataEvent2(in);
        }

        @Override
        public EmptyDataEvent2[] newArray(int size)
        {
            return new EmptyDataEvent2[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}
