/*
 * Carries a Holder and an availability flag as a data-type event that can travel through an
 * Android Parcel. The public constructor fixes both values. The parcel constructor rebuilds them
 * in the same order writeToParcel writes them: base-class state first, then the Holder, then one
 * byte for the flag.
 */
package app.event;

import android.os.Parcel;

import app.model3.Holder;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class DataEventAmount extends BaseEvent {

    private final Holder product;
    private final boolean available;

    public DataEventAmount(Holder product, boolean available) {
        this.product = product;
        this.available = available;
    }

    protected DataEventAmount(Parcel in) {
        super(in);
        product = in.readParcelable(Holder.class.getClassLoader());
        // Any nonzero byte reads back as true, and writeToParcel only ever writes 1 or 0, so the
        // flag survives a round trip.
        available = in.readByte() != 0;
    }

    public static final Creator<DataEventAmount> CREATOR = new Creator<DataEventAmount>() {
        @Override
        public DataEventAmount createFromParcel(Parcel in) {
            return new DataEventAmount(in);
        }

        @Override
        public DataEventAmount[] newArray(int size) {
            return new DataEventAmount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Holder getProduct() {
        return product;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(product, flags);
        dest.writeByte((byte) (available ? 1 : 0));
    }
}
