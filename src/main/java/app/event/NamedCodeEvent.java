/*
 * Holds a name and a code as a NETWORK event; both are set through setters after the no-argument
 * constructor. isValid adds a non-null name to the base check, while the code may stay null.
 * writeToParcel writes the name and then the code, and the Parcel constructor reads them in that
 * order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event (type = Event.Type.NETWORK)
public class NamedCodeEvent extends BaseEvent2
{
    private String name;
    private String code;

    public NamedCodeEvent()
    {
    }

    // Only this event's own fields are parceled, not the base state
    protected NamedCodeEvent(Parcel in)
    {
        name = in.readString();
        code = in.readString();
    }

    public void setName(String name) { this.name = name; }
    public void setCode(String code) { this.code = code; }

    public static final Creator<NamedCodeEvent> CREATOR = new Creator<NamedCodeEvent>()
    {
        @Override
        public NamedCodeEvent createFromParcel(Parcel in)
        {
            return new NamedCodeEvent(in);
        }

        @Override
        public NamedCodeEvent[] newArray(int size)
        {
            return new NamedCodeEvent[size];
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
        // Example: a valid base with a null name gives false, while a set name with a null code
        // gives true.
        return super.isValid() && name != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);
        dest.writeString(code);
    }

    public String getName() { return name; }
    public String getCode() { return code; }
}
