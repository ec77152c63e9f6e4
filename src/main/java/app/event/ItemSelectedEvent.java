/*
 * A bus event of the UI type that carries a title and a GeoLocation. Both are set through setters
 * and parceled after the parent's data, title first.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeoLocation;

/**
 * Bus event ItemSelectedEvent.
 */
@Event(type = Event.Type.UI)
public class ItemSelectedEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ItemSelectedEvent> CREATOR = new Parcelable.Creator<ItemSelectedEvent>() {
        @Override
        public ItemSelectedEvent createFromParcel(Parcel in) {
            return new ItemSelectedEvent(in);
        }

        @Override
        public ItemSelectedEvent[] newArray(int size) {
            return new ItemSelectedEvent[size];
        }
    };

    private GeoLocation item;
    private String title;

    /**
     * Both fields stay null until the setters run.
     */
    public ItemSelectedEvent() {
    }

    protected ItemSelectedEvent(Parcel in) {
        super(in);
        title = in.readString();
        // GeoLocation's class loader is passed so that readValue can resolve that class when
        // rebuilding the value. A location written as null reads back as null.
        item = (GeoLocation) in.readValue(GeoLocation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        // writeValue picks the encoding from the object's runtime type and throws if that type is
        // one Parcel cannot write.
        dest.writeValue(item);
    }

    public GeoLocation getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setItem(GeoLocation item) {
        this.item = item;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
