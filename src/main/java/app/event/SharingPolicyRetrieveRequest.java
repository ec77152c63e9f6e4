/*
 * NETWORK-typed request with no parameters of its own; anything it carries lives in BaseEvent2,
 * which both parcel methods delegate to.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SharingPolicyRetrieveRequest.
 */
@Event(type = Event.Type.NETWORK)
public class SharingPolicyRetrieveRequest extends BaseEvent2 {

    public static final Parcelable.Creator<SharingPolicyRetrieveRequest> CREATOR = new Parcelable.Creator<SharingPolicyRetrieveRequest>() {
        @Override
        public SharingPolicyRetrieveRequest createFromParcel(Parcel in) {
            return new SharingPolicyRetrieveRequest(in);
        }

        @Override
        public SharingPolicyRetrieveRequest[] newArray(int size) {
            return new SharingPolicyRetrieveRequest[size];
        }
    };

    public SharingPolicyRetrieveRequest() {
    }

    /**
     * Must read exactly what writeToParcel wrote, which here is only the base class's data.
     */
    protected SharingPolicyRetrieveRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later has to be written here after super and read at the same position in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
