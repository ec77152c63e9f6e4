/*
 * Network-typed bus event with no fields of its own; it parcels only the BaseEvent2 state through
 * the super calls.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DecommissionFetchRequest.
 */
@Event(type = Event.Type.NETWORK)
public class DecommissionFetchRequest extends BaseEvent2 {

    /**
     * createFromParcel routes through the protected constructor so BaseEvent2 reads its own state;
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<DecommissionFetchRequest> CREATOR = new Parcelable.Creator<DecommissionFetchRequest>() {
        @Override
        public DecommissionFetchRequest createFromParcel(Parcel in) {
            return new DecommissionFetchRequest(in);
        }

        @Override
        public DecommissionFetchRequest[] newArray(int size) {
            return new DecommissionFetchRequest[size];
        }
    };

    public DecommissionFetchRequest() {
    }

    protected DecommissionFetchRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing beyond the base state.
        super.writeToParcel(dest, flags);
    }
}
