/*
 * Data-tagged event carrying one PolicyItem through a getter and a setter, nested into the Parcel
 * after the base state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.PolicyItem;

@Event(type = Event.Type.DATA)
public class SingleItemEvent extends BaseEvent2 implements Parcelable {

    private PolicyItem item;

    public SingleItemEvent() {
    }

    protected SingleItemEvent(Parcel in) {
        super(in);
        // Reading after super(in) mirrors writeToParcel, which writes the base state first.
        // PolicyItem's class loader lets readParcelable find the item's creator, and a null item
        // round-trips as null.
        item = in.readParcelable(PolicyItem.class.getClassLoader());

    }

    public static final Creator<SingleItemEvent> CREATOR = new Creator<SingleItemEvent>() {
        @Override
        public SingleItemEvent createFromParcel(Parcel in) {
            return new SingleItemEvent(in);
        }

        @Override
        public SingleItemEvent[] newArray(int size) {
            return new SingleItemEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    }

    public PolicyItem getItem() {
        return item;
    }

    public void setItem(PolicyItem item) {
        this.item = item;
    }
}
