/*
 * UI event carrying a title, a list of PolicyItem entries, a list of PolicyGroup options and a
 * footer, all filled through setters. The parcel layout is the BaseEvent2 state, then title,
 * entries, options and footer in that order, which is not the order the fields are declared. Both
 * lists travel as typed lists rebuilt with their element types' CREATORs.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import app.model3.PolicyGroup;
import app.model3.PolicyItem;

import com.baseandroid.events.Event;

import java.util.List;

@Event(type = Event.Type.UI)
public class ItemListEvent2 extends BaseEvent2 {

    private List<PolicyItem> entries;
    private String title;

    private List<PolicyGroup> options;

    public String getFooter() {
        return footer;
    }

    private String footer;

    public static final Parcelable.Creator<ItemListEvent2> CREATOR = new Parcelable.Creator<ItemListEvent2>() {
        @Override
        public ItemListEvent2 createFromParcel(Parcel in) {
            return new ItemListEvent2(in);
        }

        @Override
        public ItemListEvent2[] newArray(int size) {
            return new ItemListEvent2[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public ItemListEvent2() {
    }

    /**
     * The read order must mirror writeToParcel exactly: title, entries, options, footer. Swapping
     * the two lists would feed PolicyItem data to the PolicyGroup creator.
     */
    protected ItemListEvent2(Parcel in) {
        super(in);
        title = in.readString();
        // A null entries list round-trips as null because writeTypedList marks it with a count of
        // -1.
        entries = in.createTypedArrayList(PolicyItem.CREATOR);
        options = in.createTypedArrayList(PolicyGroup.CREATOR);
        footer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, so a title or footer that was never set still parcels without
        // error and reads back as null.
        dest.writeString(title);
        dest.writeTypedList(entries);
        dest.writeTypedList(options);
        dest.writeString(footer);
    }

    public List<PolicyItem> getEntries() {
        return entries;
    }

    public void setEntries(List<PolicyItem> entries) {
        this.entries = entries;
    }


    public void setOptions(List<PolicyGroup> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

}
