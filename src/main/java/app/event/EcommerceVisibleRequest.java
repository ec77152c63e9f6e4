/*
 * Network-typed bus event with no fields of its own; it parcels only the BaseEvent2 state through
 * the super calls.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event EcommerceVisibleRequest.
 */
@Event(type = Event.Type.NETWORK)
public class EcommerceVisibleRequest extends BaseEvent2 {

    /**
     * Android's Parcelable factory: rebuilds the event via the protected constructor and allocates
     * arrays of nulls of the given size.
     */
    public static final Parcelable.Creator<EcommerceVisibleRequest> CREATOR = new Parcelable.Creator<EcommerceVisibleRequest>() {
        @Override
        public EcommerceVisibleRequest createFromParcel(Parcel in) {
            return new EcommerceVisibleRequest(in);
        }

        @Override
        public EcommerceVisibleRequest[] newArray(int size) {
            return new EcommerceVisibleRequest[size];
        }
    };

    public EcommerceVisibleRequest() {
    }

    protected EcommerceVisibleRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing after the base state.
        super.writeToParcel(dest, flags);
    }
}
