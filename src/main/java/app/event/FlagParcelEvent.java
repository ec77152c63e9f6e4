/*
 * Carries one boolean as a DATA event and serializes it after the base event state. writeToParcel
 * emits the base fields and then a single byte, and the Parcel constructor reads them back in that
 * order. Any field added later must go at the same position on both sides.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event (type = Event.Type.DATA)
public class FlagParcelEvent extends BaseEvent
{
    private boolean flag;

    public FlagParcelEvent(boolean flag)
    {
        this.flag = flag;
    }

    protected FlagParcelEvent(Parcel in)
    {
        super(in);
        // Any non-zero byte reads as true, while writeToParcel only ever writes 0 or 1.
        flag = in.readByte() != 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public boolean isFlag() { return flag; }

    public static final Creator<FlagParcelEvent> CREATOR = new Creator<FlagParcelEvent>()
    {
        @Override
        public FlagParcelEvent createFromParcel(Parcel in)
        {
            return new FlagParcelEvent(in);
        }

        @Override
        public FlagParcelEvent[] newArray(int size)
        {
            return new FlagParcelEvent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (flag ? 1 : 0));
    }
}
