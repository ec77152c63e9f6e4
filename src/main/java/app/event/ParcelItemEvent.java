/*
 * Data-tagged event carrying a single ListDataItem in a field named price, with a getter and a
 * setter. Its Parcel form is the base state followed by the nested item.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;

@Event(type = Event.Type.DATA)
public class ParcelItemEvent extends BaseEvent2 implements Parcelable {

    private ListDataItem price;

    public ParcelItemEvent() {
    }

    protected ParcelItemEvent(Parcel in) {
        super(in);
        // This read must stay after super(in). writeToParcel emits the base state first and the
        // item second, and Parcel reads are positional, so swapping the order would misread both.
        price = in.readParcelable(ListDataItem.class.getClassLoader());
    }

    public static final Creator<ParcelItemEvent> CREATOR = new Creator<ParcelItemEvent>() {
        @Override
        public ParcelItemEvent createFromParcel(Parcel in) {
            return new ParcelItemEvent(in);
        }

        @Override
        public ParcelItemEvent[] newArray(int size) {
            return new ParcelItemEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(price, flags);
    }

    public ListDataItem getPrice() {
        return price;
    }

    public void setPrice(ListDataItem price) {
        this.price = price;
    }
}
