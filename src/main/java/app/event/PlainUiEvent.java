/*
 * UI event with no fields of its own. Parceling writes and reads only the BaseEvent2 state,
 * through super calls on both sides, and CREATOR builds instances from incoming parcels.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event (type = Event.Type.UI)
public class PlainUiEvent extends BaseEvent2 implements Parcelable
{
	public PlainUiEvent()
	{
	}

	protected PlainUiEvent(Parcel in)
	{
        super(in);
	}

	public static final Creator<PlainUiEvent> CREATOR = new Creator<PlainUiEvent>()
	{
        @Override
        public PlainUiEvent createFromParcel(Parcel in)
        {
            return new PlainUiEvent(in);
        }

        @Override
        public PlainUiEvent[] newArray(int size)
        {
            return new PlainUiEvent[size];
        }
	};

	// Zero means no file descriptors are among the parceled contents.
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
