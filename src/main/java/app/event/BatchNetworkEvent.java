/*
 * Carries a list of Trip objects as a network-type event that can be written to and rebuilt from a
 * Parcel. The list is written after the superclass state and read back in the same order, and
 * Trip.CREATOR rebuilds each element.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import java.util.List;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.TripsResponse.Trip;

@Event(type = Event.Type.NETWORK)
public class BatchNetworkEvent extends BaseEvent2 {
    public static final Creator<BatchNetworkEvent> CREATOR = new Creator<BatchNetworkEvent>() {
        @Override
        public BatchNetworkEvent createFromParcel(Parcel in) {
            return new BatchNetworkEvent(in);
        }

        @Override
        public BatchNetworkEvent[] newArray(int size) {
            return new BatchNetworkEvent[size];
        }
    };

    private List<Trip> products;

    protected BatchNetworkEvent(Parcel in) {
        super(in);
        // This must come after super(in) because writeToParcel writes the list after the
        // superclass fields. A list written as null reads back as null.
        products = in.createTypedArrayList(Trip.CREATOR);
    }

    public BatchNetworkEvent() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(products);
    }

    public void setProducts(List<Trip> products) {
        this.products = products;
    }

    public List<Trip> getProducts() {
        return products;
    }
}
