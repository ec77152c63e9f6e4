/*
 * Network-typed bus event that carries no fields of its own; everything it parcels comes from
 * BaseEvent2, to which each constructor and writeToParcel delegate.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event BiometricRetrieveRequest.
 */
@Event(type = Event.Type.NETWORK)
public class BiometricRetrieveRequest extends BaseEvent2 {

    /**
     * Android looks up this public static CREATOR to rebuild the event from a parcel;
     * createFromParcel must read back what writeToParcel wrote.
     */
    public static final Parcelable.Creator<BiometricRetrieveRequest> CREATOR = new Parcelable.Creator<BiometricRetrieveRequest>() {
        @Override
        public BiometricRetrieveRequest createFromParcel(Parcel in) {
            return new BiometricRetrieveRequest(in);
        }

        @Override
        public BiometricRetrieveRequest[] newArray(int size) {
            return new BiometricRetrieveRequest[size];
        }
    };

    public BiometricRetrieveRequest() {
    }

    protected BiometricRetrieveRequest(Parcel in) {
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
