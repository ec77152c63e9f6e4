/*
 * Carries a User as a NETWORK event, written after the base event state as a nested Parcelable.
 * Its only constructor takes a Parcel, so instances come from CREATOR or from code in the same
 * package or a subclass.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.User;

@Event (type = Event.Type.NETWORK)
public class ItemNetworkEvent extends BaseEvent
{
    private User item;

    protected ItemNetworkEvent(Parcel in)
    {
        super(in);
        // User's class loader is passed so the nested object can be rebuilt; a null written by
        // writeParcelable comes back as null.
        item = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<ItemNetworkEvent> CREATOR = new Creator<ItemNetworkEvent>()
    {
        @Override
        public ItemNetworkEvent createFromParcel(Parcel in)
        {
            return new ItemNetworkEvent(in);
        }

        @Override
        public ItemNetworkEvent[] newArray(int size)
        {
            return new ItemNetworkEvent[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public User getItem() { return item; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }
}
