/*
 * Carries a single Trip as a network-type event, set through setProduct and read through
 * getProduct. The trip is parceled as a nested Parcelable after the superclass state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TripsResponse.Trip;

@Event(type = Event.Type.NETWORK)
public class ProductEvent extends BaseEvent2 {
    public static final Creator<ProductEvent> CREATOR = new Creator<ProductEvent>() {
        @Override
        public ProductEvent createFromParcel(Parcel in) {
            return new ProductEvent(in);
        }

        @Override
        public ProductEvent[] newArray(int size) {
            return new ProductEvent[size];
        }
    };

    private Trip product;

    protected ProductEvent(Parcel in) {
        super(in);
        // The Trip class loader lets readParcelable find Trip.CREATOR. A trip written as null by
        // writeParcelable reads back as null.
        product = in.readParcelable(Trip.class.getClassLoader());
    }

    public ProductEvent() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.product, flags);
    }

    public void setProduct(Trip product) {
        this.product = product;
    }

    public Trip getProduct() {
        return product;
    }
}
