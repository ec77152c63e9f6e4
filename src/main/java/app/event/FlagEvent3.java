/*
 * Data event carrying one boolean, sent through a Parcel after the base-class fields as a single
 * byte, 1 for true and 0 for false.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class FlagEvent3 extends BaseEvent
{
	public FlagEvent3(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	private boolean enabled;

	protected FlagEvent3(Parcel in)
	{
		super(in);
		// Any nonzero byte reads as true; this read must stay after super(in) to match the write
		// order.
		enabled = in.readByte() != 0x00;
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
	}

	public static final Parcelable.Creator<FlagEvent3> CREATOR = new Parcelable.Creator<FlagEvent3>() {
		public FlagEvent3 createFromParcel(Parcel in) {
			return new FlagEvent3(in);
		}

		public FlagEvent3[] newArray(int size) {
			return new FlagEvent3[size];
		}
	};
}
