/*
 * Data event carrying a count and a flag, sent through a Parcel. writeToParcel writes the
 * base-class fields first, then the flag as one byte, then the count, and the Parcel constructor
 * reads them back in that same order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class CountFlagEvent3 extends BaseEvent
{
	public CountFlagEvent3(int count, boolean enabled)
	{
		this.count = count;
		this.enabled = enabled;
	}

	public int getCount()
	{
		return count;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	private boolean enabled;
	private int count;

	protected CountFlagEvent3(Parcel in)
	{
		super(in);
		// Any nonzero byte reads as true; the flag must be read before the count to match the
		// write order.
		enabled = in.readByte() != 0x00;
		count = in.readInt();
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
		dest.writeByte((byte) (enabled ? 0x01 : 0x00));
		dest.writeInt(count);
	}

	public static final Parcelable.Creator<CountFlagEvent3> CREATOR = new Parcelable.Creator<CountFlagEvent3>() {
		public CountFlagEvent3 createFromParcel(Parcel in) {
			return new CountFlagEvent3(in);
		}

		public CountFlagEvent3[] newArray(int size) {
			return new CountFlagEvent3[size];
		}
	};
}
