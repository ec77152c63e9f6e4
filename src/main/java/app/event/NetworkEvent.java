/*
 * Network-typed event with no fields of its own. Its parcel holds only what the base class writes,
 * and create() simply wraps the public no-argument constructor.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEvent extends BaseEvent
{
	public NetworkEvent() {}

	public static NetworkEvent create()
	{
		return new NetworkEvent();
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
	}

	protected NetworkEvent(Parcel in)
	{
		super(in);
	}

	public static final Parcelable.Creator<NetworkEvent> CREATOR = new Parcelable.Creator<NetworkEvent>() {
		public NetworkEvent createFromParcel(Parcel in) {
			return new NetworkEvent(in);
		}

		public NetworkEvent[] newArray(int size) {
			return new NetworkEvent[size];
		}
	};
}
