/*
 * Immutable data event carrying a name and a code, both fixed by the public constructor. In a
 * Parcel it writes the base fields first, then the code, then the name. The Parcel constructor
 * reads them back in that same order, so changing only one side would swap the two strings without
 * any error.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class CodedNameEvent extends BaseEvent
{
    /**
     * Android looks up this creator by the name CREATOR and uses it to rebuild single events and
     * arrays of them from a Parcel.
     */
    public static final Creator<CodedNameEvent> CREATOR = new Creator<CodedNameEvent>()
    {
        @Override
        public CodedNameEvent createFromParcel(Parcel source)
        {
            return new CodedNameEvent(source);
        }

        @Override
        public CodedNameEvent[] newArray(int size)
        {
            return new CodedNameEvent[size];
        }
    };

    private String name;

    private String code;

    public CodedNameEvent(String name, String code)
    {
        super();
        this.name = name;
        this.code = code;
    }

    protected CodedNameEvent(Parcel in)
    {
        super(in);
        code = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getName()
    {
        return name;
    }

    public String getCode()
    {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(code);
        dest.writeString(name);
    }
}
