/*
 * Holds a single boolean as a DATA event. isFlag and isOwner both return that same field. The flag
 * comes from the boolean constructor, while the no-argument constructor leaves it at its default
 * of false.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event (type = Event.Type.DATA)
public class FlagDataEvent2 extends BaseEvent2 implements Parcelable
{
    private boolean flag;

    public FlagDataEvent2(boolean flag)
    {
        // This is the only place the flag is set, and there is no setter.
        this.flag = flag;
    }

    // Nothing is carried through the parcel, the flag included
    protected FlagDataEvent2(Parcel in)
    {
    }

    public static final Creator<FlagDataEvent2> CREATOR = new Creator<FlagDataEvent2>()
    {
        @Override
        public FlagDataEvent2 createFromParcel(Parcel in)
        {
            return new FlagDataEvent2(in);
        }

        @Override
        public FlagDataEvent2[] newArray(int size)
        {
            return new FlagDataEvent2[size];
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
    }

    // Leaves the flag at Java's default of false.
    public FlagDataEvent2() { }

    // Alias of isFlag: both report the value given to the boolean constructor.
    public boolean isOwner() { return flag; }
}
