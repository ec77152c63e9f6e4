/*
 * NETWORK bus event carrying no fields of its own; writing and reading a Parcel both stop at the
 * BaseEvent2 part.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event VehicleSaveResponse.
 */
@Event(type = Event.Type.NETWORK)
public class VehicleSaveResponse extends BaseEvent2 {

    /**
     * The public static CREATOR is required for Parcelable; it routes each Parcel to the protected
     * constructor.
     */
    public static final Parcelable.Creator<VehicleSaveResponse> CREATOR = new Parcelable.Creator<VehicleSaveResponse>() {
        @Override
        public VehicleSaveResponse createFromParcel(Parcel in) {
            return new VehicleSaveResponse(in);
        }

        @Override
        public VehicleSaveResponse[] newArray(int size) {
            return new VehicleSaveResponse[size];
        }
    };

    public VehicleSaveResponse() {
    }

    protected VehicleSaveResponse(Parcel in) {
        super(in);
    }

    /**
     * Returning 0 marks the content as holding no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
