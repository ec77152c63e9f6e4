/*
 * Data-tagged event carrying a list of ContactInfo, set through a setter and read through a
 * getter. Its Parcel form is the typed list: writeTypedList writes the elements without class
 * names, and createTypedArrayList rebuilds them with ContactInfo.CREATOR.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import java.util.List;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;

@Event(type = Event.Type.DATA)
public class TypedListEvent extends BaseEvent2 implements Parcelable {


    public TypedListEvent() {
    }

    protected TypedListEvent(Parcel in) {
        // A list written as null reads back as null, and an empty list reads back as an empty
        // ArrayList.
        this.items = in.createTypedArrayList(ContactInfo.CREATOR);
    }

    public static final Creator<TypedListEvent> CREATOR = new Creator<TypedListEvent>() {
        @Override
        public TypedListEvent createFromParcel(Parcel in) {
            return new TypedListEvent(in);
        }

        @Override
        public TypedListEvent[] newArray(int size) {
            return new TypedListEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    public List<ContactInfo> getItems() {
        return items;
    }

    public void setItems(List<ContactInfo> items) {
        this.items = items;
    }

    private List<ContactInfo> items;

}
