/*
 * Data event holding one message string, set through setMessage after construction. The Parcel
 * form adds the message after the base fields, and the Parcel constructor reads it back from the
 * same place.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class MessageEvent extends BaseEvent2 implements Parcelable
{

    public static final Creator<MessageEvent> CREATOR = new Creator<MessageEvent>()
    {
        @Override
        public MessageEvent createFromParcel(Parcel source)
        {
            return new MessageEvent(source);
        }

        @Override
        public MessageEvent[] newArray(int size)
        {
            return new MessageEvent[size];
        }
    };

    private String message;

    protected MessageEvent(Parcel in)
    {
        super(in);
        message = in.readString();
    }

    public MessageEvent()
    {
        super();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Overrides the base setter and stores the text in this class's own field. writeToParcel sends
     * the value from this field.
     */
    @Override
    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(message);
    }
}
