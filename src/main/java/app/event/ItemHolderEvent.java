/*
 * Data-tagged event carrying one LinkedProfile that is passed to the constructor and read through
 * getLink. There is no setter, so the link changes only when the event is rebuilt from a Parcel.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.LinkedProfile;

@Event(type = Event.Type.DATA)
public class ItemHolderEvent extends BaseEvent {


    public ItemHolderEvent(LinkedProfile link) {
        this.link = link;
    }

    public LinkedProfile getLink() {
        return link;
    }

    private LinkedProfile link;

    protected ItemHolderEvent(Parcel in) {
        super(in);
        // Read after the base state, matching writeToParcel, which nests the link after
        // super.writeToParcel using the same flags.
        link = in.readParcelable(LinkedProfile.class.getClassLoader());

    }

    public static final Creator<ItemHolderEvent> CREATOR = new Creator<ItemHolderEvent>() {
        @Override
        public ItemHolderEvent createFromParcel(Parcel in) {
            return new ItemHolderEvent(in);
        }

        @Override
        public ItemHolderEvent[] newArray(int size) {
            return new ItemHolderEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(link, flags);
    }
}
