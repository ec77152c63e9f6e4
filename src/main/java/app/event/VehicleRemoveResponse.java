/*
 * NETWORK bus event with no payload. It parcels only the BaseEvent2 state, so the type of the
 * event alone tells a receiver which reply this is.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event VehicleRemoveResponse.
 */
@Event(type = Event.Type.NETWORK)
public class VehicleRemoveResponse extends BaseEvent2 {

    public static final Parcelable.Creator<VehicleRemoveResponse> CREATOR = new Parcelable.Creator<VehicleRemoveResponse>() {
        @Override
        public VehicleRemoveResponse createFromParcel(Parcel in) {
            return new VehicleRemoveResponse(in);
        }

        @Override
        public VehicleRemoveResponse[] newArray(int size) {
            return new VehicleRemoveResponse[size];
        }
    };

    public VehicleRemoveResponse() {
    }

    protected VehicleRemoveResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written after the superclass fields, which matches the Parcel constructor
        // reading nothing after super(in).
        super.writeToParcel(dest, flags);
    }
}
