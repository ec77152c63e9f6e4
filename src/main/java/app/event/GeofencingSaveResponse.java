/*
 * A bus event of the NETWORK type that adds no state. Parceling and unparceling are passed to the
 * parent class unchanged.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event GeofencingSaveResponse.
 */
@Event(type = Event.Type.NETWORK)
public class GeofencingSaveResponse extends BaseEvent2 {

    public static final Parcelable.Creator<GeofencingSaveResponse> CREATOR = new Parcelable.Creator<GeofencingSaveResponse>() {
        @Override
        public GeofencingSaveResponse createFromParcel(Parcel in) {
            return new GeofencingSaveResponse(in);
        }

        @Override
        public GeofencingSaveResponse[] newArray(int size) {
            return new GeofencingSaveResponse[size];
        }
    };

    public GeofencingSaveResponse() {
    }

    protected GeofencingSaveResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel form has no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
