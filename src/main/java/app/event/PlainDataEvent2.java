/*
 * DATA event with no fields of its own, so its parcel form is exactly the base event state.
 * writeToParcel and the Parcel constructor both delegate to BaseEvent2, and CREATOR routes every
 * incoming parcel to that constructor.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event (type = Event.Type.DATA)
public class PlainDataEvent2 extends BaseEvent2 implements Parcelable
{
    public PlainDataEvent2()
    {
    }

    protected PlainDataEvent2(Parcel in)
    {
        super(in);
    }

    public static final Creator<PlainDataEvent2> CREATOR = new Creator<PlainDataEvent2>()
    {
        @Override
        public PlainDataEvent2 createFromParcel(Parcel in)
        {
            return new PlainDataEvent2(in);
        }

        @Override
        public PlainDataEvent2[] newArray(int size)
        {
            return new PlainDataEvent2[size];
        }
    };

    // Zero means the parcel holds no file descriptors.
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
