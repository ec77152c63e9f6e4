/*
 * Data event holding a text and an optional label, written to a Parcel as two strings after the
 * base-class fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TextLabelEvent extends BaseEvent
{
	/**
	 * Leaves label null, so callers of getLabel must handle a null value.
	 */
	public TextLabelEvent(String text)
	{
		this.text = text;
	}

	public TextLabelEvent(String text, String label)
	{
		this.text = text;
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	public String getText()
	{
		return text;
	}

	private String text;
	private String label;

	/**
	 * Reads text and label after the base-class fields, matching writeToParcel. Both sides must keep the
	 * same order.
	 */
	protected TextLabelEvent(Parcel in)
	{
		super(in);
		text = in.readString();
		label = in.readString();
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
		// Parcel.writeString accepts null and readString returns null for it, so a missing label
		// survives the round trip.
		dest.writeString(text);
		dest.writeString(label);
	}

	public static final Parcelable.Creator<TextLabelEvent> CREATOR = new Parcelable.Creator<TextLabelEvent>() {
		public TextLabelEvent createFromParcel(Parcel in) {
			return new TextLabelEvent(in);
		}

		public TextLabelEvent[] newArray(int size) {
			return new TextLabelEvent[size];
		}
	};
}
