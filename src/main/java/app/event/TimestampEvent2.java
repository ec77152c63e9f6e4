/*
 * Data event holding one long timestamp, written to a Parcel as a single long after the base-class
 * fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TimestampEvent2 extends BaseEvent
{
	/**
	 * Stored as given; no unit or range is checked.
	 */
	public TimestampEvent2(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	private long timestamp;

	protected TimestampEvent2(Parcel in)
	{
		super(in);
		// Must follow super(in), because writeToParcel writes the base fields before the
		// timestamp; swapping the order would misread both.
		timestamp = in.readLong();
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
	}

	public static final Parcelable.Creator<TimestampEvent2> CREATOR = new Parcelable.Creator<TimestampEvent2>() {
		public TimestampEvent2 createFromParcel(Parcel in) {
			return new TimestampEvent2(in);
		}

		public TimestampEvent2[] newArray(int size) {
			return new TimestampEvent2[size];
		}
	};
}
