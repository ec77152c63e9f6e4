/*
 * Data-tagged event holding one Notification, set through setItem and nested into the Parcel after
 * the base state. It has no getter for the item.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.Notification;

@Event(type = Event.Type.DATA)
public class ItemEvent extends BaseEvent2 {


    public ItemEvent() {
    }

    protected ItemEvent(Parcel in) {
        super(in);
        // The Notification class loader lets readParcelable resolve the nested creator. An item
        // written as null reads back as null.
        item = in.readParcelable(Notification.class.getClassLoader());
    }

    public static final Creator<ItemEvent> CREATOR = new Creator<ItemEvent>() {
        @Override
        public ItemEvent createFromParcel(Parcel in) {
            return new ItemEvent(in);
        }

        @Override
        public ItemEvent[] newArray(int size) {
            return new ItemEvent[size];
        }
    };

    public void setItem(Notification item) {
        this.item = item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item,flags);
    }

    private Notification item;
}
