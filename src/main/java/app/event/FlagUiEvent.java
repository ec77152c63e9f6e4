/*
 * Carries one boolean as a UI event through a Parcel: the base event state first, then the flag as
 * a single byte.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event (type = Event.Type.UI)
public class FlagUiEvent extends BaseEvent
{
    private boolean flag;

    public FlagUiEvent(boolean flag)
    {
        this.flag = flag;
    }

    protected FlagUiEvent(Parcel in)
    {
        super(in);
        // Read after super(in) so the base fields are consumed first; reading earlier would
        // misalign every value that follows.
        flag = in.readByte() != 0;
    }

    public static final Creator<FlagUiEvent> CREATOR = new Creator<FlagUiEvent>()
    {
        @Override
        public FlagUiEvent createFromParcel(Parcel in)
        {
            return new FlagUiEvent(in);
        }

        @Override
        public FlagUiEvent[] newArray(int size)
        {
            return new FlagUiEvent[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public boolean isFlag() { return flag; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // True becomes 1 and false becomes 0, to match the non-zero test on the read side.
        dest.writeByte((byte) (flag ? 1 : 0));
    }
}
