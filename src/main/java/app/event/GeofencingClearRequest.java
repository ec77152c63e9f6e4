/*
 * A bus event of the NETWORK type with no fields of its own. Its parcel content is only what the
 * parent class writes and reads.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event GeofencingClearRequest.
 */
@Event(type = Event.Type.NETWORK)
public class GeofencingClearRequest extends BaseEvent2 {

    public static final Parcelable.Creator<GeofencingClearRequest> CREATOR = new Parcelable.Creator<GeofencingClearRequest>() {
        @Override
        public GeofencingClearRequest createFromParcel(Parcel in) {
            return new GeofencingClearRequest(in);
        }

        @Override
        public GeofencingClearRequest[] newArray(int size) {
            return new GeofencingClearRequest[size];
        }
    };

    public GeofencingClearRequest() {
    }

    /**
     * Hands the whole read to the parent. A new field would have to be read here after super(in),
     * in the same position that writeToParcel writes it.
     */
    protected GeofencingClearRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
