/*
 * UI event holding one text string, set through setText. The Parcel form is the base fields
 * followed by the text.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class TextEvent extends BaseEvent2
{
    public static final Creator<TextEvent> CREATOR = new Creator<TextEvent>()
    {
        @Override
        public TextEvent createFromParcel(Parcel source)
        {
            return new TextEvent(source);
        }

        @Override
        public TextEvent[] newArray(int size)
        {
            return new TextEvent[size];
        }
    };

    private String text;

    /**
     * The text stays null until setText is called, and a null text is written and read back as
     * null.
     */
    public TextEvent()
    {
        super();
    }

    /**
     * Reads the base fields, then the text, in the order writeToParcel writes them. Null text is
     * kept across the round trip.
     */
    protected TextEvent(Parcel in)
    {
        super(in);
        text = in.readString();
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
        // The text is written after the base fields so it lines up with the read that follows
        // super(in) in the Parcel constructor.
        dest.writeString(text);
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
