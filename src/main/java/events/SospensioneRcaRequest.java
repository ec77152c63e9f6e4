package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event SospensioneRcaRequest.
 */
@Event(type = Event.Type.NETWORK)
public class SospensioneRcaRequest extends BaseEvent2 {

    public static final Parcelable.Creator<SospensioneRcaRequest> CREATOR = new Parcelable.Creator<SospensioneRcaRequest>() {
        @Override
        public SospensioneRcaRequest createFromParcel(Parcel in) {
            return new SospensioneRcaRequest(in);
        }

        @Override
        public SospensioneRcaRequest[] newArray(int size) {
            return new SospensioneRcaRequest[size];
        }
    };

    public SospensioneRcaRequest() {
    }

    protected SospensioneRcaRequest(Parcel in) {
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
