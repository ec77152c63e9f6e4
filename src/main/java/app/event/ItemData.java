/*
 * Wraps one UserInput as a parcelable data event. The item is given at construction and read back
 * through getItem.
 */
package app.event;

import android.os.Parcel;

import app.session2.UserInput;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class ItemData extends BaseEvent {
    public static final Creator<ItemData> CREATOR = new Creator<ItemData>() {
        @Override
        public ItemData createFromParcel(Parcel in) {
            return new ItemData(in);
        }

        @Override
        public ItemData[] newArray(int size) {
            return new ItemData[size];
        }
    };

    UserInput item;

    /**
     * Leaves item null, and no setter changes it later.
     */
    public ItemData() {

    }

    public ItemData(UserInput item) {
        this.item = item;
    }

    protected ItemData(Parcel in) {
        super(in);
        // readValue reads a type tag before the value, so it pairs with writeValue in
        // writeToParcel. The cast assumes the written value was a UserInput or null.
        item = (UserInput) in.readValue(UserInput.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(item);
    }

    public UserInput getItem() {
        return item;
    }
}
