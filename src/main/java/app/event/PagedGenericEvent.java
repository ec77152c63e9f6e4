/*
 * A UI-type bus event naming a page of items: a name, the index the page starts at, and how many
 * items it holds. All three are fixed at construction, since the class has no setters. Parceling
 * writes count, name and startIndex after the base fields and reads them back in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PagedGenericEvent.
 */
@Event(type = Event.Type.UI)
public class PagedGenericEvent extends BaseEvent2 {

    public static final Parcelable.Creator<PagedGenericEvent> CREATOR = new Parcelable.Creator<PagedGenericEvent>() {
        @Override
        public PagedGenericEvent createFromParcel(Parcel in) {
            return new PagedGenericEvent(in);
        }

        @Override
        public PagedGenericEvent[] newArray(int size) {
            return new PagedGenericEvent[size];
        }
    };

    private int count;
    private String name;
    private int startIndex;

    public PagedGenericEvent() {
    }

    /**
     * Arguments come as name, startIndex, count, which differs from the parcel order; for example
     * ("list", 20, 10) makes getStartIndex return 20 and getCount return 10.
     */
    public PagedGenericEvent(String name, int startIndex, int count) {
        this.name = name;
        this.startIndex = startIndex;
        this.count = count;
    }

    protected PagedGenericEvent(Parcel in) {
        super(in);
        count = in.readInt();
        name = in.readString();
        startIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeString(name);
        dest.writeInt(startIndex);
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
