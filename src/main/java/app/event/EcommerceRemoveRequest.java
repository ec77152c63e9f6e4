/*
 * Network-typed bus event with no fields of its own; only the BaseEvent2 state is written to and
 * read from a parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event EcommerceRemoveRequest.
 */
@Event(type = Event.Type.NETWORK)
public class EcommerceRemoveRequest extends BaseEvent2 {

    /**
     * createFromParcel must use the protected Parcel constructor so the base state is read back in
     * the order it was written.
     */
    public static final Parcelable.Creator<EcommerceRemoveRequest> CREATOR = new Parcelable.Creator<EcommerceRemoveRequest>() {
        @Override
        public EcommerceRemoveRequest createFromParcel(Parcel in) {
            return new EcommerceRemoveRequest(in);
        }

        @Override
        public EcommerceRemoveRequest[] newArray(int size) {
            return new EcommerceRemoveRequest[size];
        }
    };

    public EcommerceRemoveRequest() {
    }

    protected EcommerceRemoveRequest(Parcel in) {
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
