/*
 * Carries an address, city, zip, country and an enabled flag as a NETWORK event, and moves them
 * across a Parcel. writeToParcel and the Parcel constructor must agree field for field: the base
 * state, then four strings, then one byte for the flag. CREATOR is the entry point Android uses to
 * rebuild an instance, and it passes the parcel to that constructor.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event (type = Event.Type.NETWORK)
public class AddressNetworkEvent extends BaseEvent
{
	private String address;
	private String city;
	private String zip;
	private String country;
	private boolean enabled;

	public AddressNetworkEvent()
	{
	}

	protected AddressNetworkEvent(Parcel in)
	{
		super(in);
		// The four strings and enabled are read in the order writeToParcel writes them.
		address = in.readString();
		city = in.readString();
		zip = in.readString();
		country = in.readString();
		// A byte of 1 becomes true, and so does any other non-zero byte.
		enabled = in.readByte() != 0;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getAddress() { return address; }
	public String getCountry() { return country; }
	public String getZip() { return zip; }
	public String getCity() { return city; }
	public boolean isEnabled() { return enabled; }

	public void setEnabled(boolean value) { enabled = value; }
	public void setAddress(String value) { this.address = value; }
	public void setZip(String value) { this.zip = value; }

	public static final Creator<AddressNetworkEvent> CREATOR = new Creator<AddressNetworkEvent>()
	{
		@Override
		public AddressNetworkEvent createFromParcel(Parcel source) {return new AddressNetworkEvent(source);}

		@Override
		public AddressNetworkEvent[] newArray(int size) {return new AddressNetworkEvent[size];}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Base state first, then address, city, zip, country, enabled, in step with the parcel constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(address);
		dest.writeString(city);
		dest.writeString(zip);
		dest.writeString(country);
		// Booleans travel as one byte: true writes 1 and false writes 0.
		dest.writeByte((byte) (enabled ? 1 : 0));
	}
}
