/*
 * Carries a list of NewsItem as a parcelable UI event. The list is given at construction, and
 * getItems returns that same list reference.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import app.model3.NewsItem;

import com.baseandroid.events.Event;

import java.util.List;

@Event(type = Event.Type.UI)
public class ItemListEvent3 extends BaseEvent2 implements Parcelable {
    public static final Creator<ItemListEvent3> CREATOR = new Creator<ItemListEvent3>() {
        @Override
        public ItemListEvent3 createFromParcel(Parcel in) {
            return new ItemListEvent3(in);
        }

        @Override
        public ItemListEvent3[] newArray(int size) {
            return new ItemListEvent3[size];
        }
    };

    private List<NewsItem> items;

    public ItemListEvent3(List<NewsItem> items) {
        this.items = items;
    }

    protected ItemListEvent3(Parcel in) {
        super(in);
        // createTypedArrayList builds a new ArrayList, rebuilding each element through
        // NewsItem.CREATOR. A list written as null comes back null, and an empty list comes back
        // empty.
        items = in.createTypedArrayList(NewsItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes the element count and then each item through its own writeToParcel, which is the
        // layout createTypedArrayList expects.
        dest.writeTypedList(items);
    }

    public List<NewsItem> getItems() {
        return items;
    }
}
