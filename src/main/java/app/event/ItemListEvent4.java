/*
 * UI event holding a list of FlowStep items, parcelled after the BaseEvent2 part.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import java.util.List;

@Event(type = Event.Type.UI)
public class ItemListEvent4 extends BaseEvent2 implements Parcelable {
    private List<FlowStep> items;

    public static final Creator<ItemListEvent4> CREATOR = new Creator<ItemListEvent4>() {
        @Override
        public ItemListEvent4 createFromParcel(Parcel in) {
            return new ItemListEvent4(in);
        }

        @Override
        public ItemListEvent4[] newArray(int size) {
            return new ItemListEvent4[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element with its own type tag, so every element must be of a type
        // that Parcel can write. readArrayList rebuilds the elements through FlowStep's class
        // loader and returns an ArrayList, or null if a null list was written.
        dest.writeList(items);
    }

    protected ItemListEvent4(Parcel in) {
        super(in);
        items = in.readArrayList(FlowStep.class.getClassLoader());
    }

    public ItemListEvent4() {
    }


    public List<FlowStep> getItems() {
        return items;
    }

    public void setItems(List<FlowStep> items) {
        this.items = items;
    }
}
