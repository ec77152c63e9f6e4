/*
 * Carries one string as a NETWORK event, exposed through both getText and getFilePath, and reports
 * the inherited error code through getCode. The parcel holds the base state and then the string.
 * isValid adds a non-null text to the base check.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event (type = Event.Type.NETWORK)
public class TextNetworkEvent extends BaseEvent2
{
    private String text;

    public TextNetworkEvent()
    {
    }

    protected TextNetworkEvent(Parcel in)
    {
        super(in);
        text = in.readString();
    }

    public static final Creator<TextNetworkEvent> CREATOR = new Creator<TextNetworkEvent>()
    {
        @Override
        public TextNetworkEvent createFromParcel(Parcel in)
        {
            return new TextNetworkEvent(in);
        }

        @Override
        public TextNetworkEvent[] newArray(int size)
        {
            return new TextNetworkEvent[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean isValid()
    {
        // Example: an event whose base check passes but whose text was never set is invalid.
        return super.isValid() && text != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    /**
     * The text is the path of the downloaded file.
     */
    public String getFilePath() {
        return text;
    }

    // Returns the same value as getErrorCode.
    public int getCode() {
        return getErrorCode();
    }
}
