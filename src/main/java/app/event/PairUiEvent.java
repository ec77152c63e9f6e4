/*
 * Carries two strings, first and second, as a UI event, and moves both across a Parcel after the
 * base event state. Both are set together in the constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event (type = Event.Type.UI)
public class PairUiEvent extends BaseEvent
{
	private String first;
	private String second;

	public PairUiEvent(String first, String second)
	{
		this.second = second;
		this.first = first;
	}

	protected PairUiEvent(Parcel in)
	{
		super(in);
		// First is read before second, the same order writeToParcel uses; swapping either side
		// would exchange the two values.
		first = in.readString();
		second = in.readString();
	}

	public static final Creator<PairUiEvent> CREATOR = new Creator<PairUiEvent>()
	{
        @Override
        public PairUiEvent createFromParcel(Parcel in)
        {
            return new PairUiEvent(in);
        }

        @Override
        public PairUiEvent[] newArray(int size)
        {
            return new PairUiEvent[size];
        }
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getSecond() { return second; }

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(first);
		dest.writeString(second);
	}
}
