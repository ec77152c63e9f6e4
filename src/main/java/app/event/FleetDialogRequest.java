/*
 * A bus event of the NETWORK type with no payload of its own. Parceling only passes the parent's
 * state through.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event FleetDialogRequest.
 */
@Event(type = Event.Type.NETWORK)
public class FleetDialogRequest extends BaseEvent2 {

    public static final Parcelable.Creator<FleetDialogRequest> CREATOR = new Parcelable.Creator<FleetDialogRequest>() {
        @Override
        public FleetDialogRequest createFromParcel(Parcel in) {
            return new FleetDialogRequest(in);
        }

        @Override
        public FleetDialogRequest[] newArray(int size) {
            return new FleetDialogRequest[size];
        }
    };

    public FleetDialogRequest() {
    }

    /**
     * Must stay in step with writeToParcel. Both hand off to the parent first and then handle no
     * more data.
     */
    protected FleetDialogRequest(Parcel in) {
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
