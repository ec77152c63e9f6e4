/*
 * Network-typed bus event carrying no fields beyond BaseEvent2, whose state alone goes into a
 * parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event EcommerceRemoveResponse.
 */
@Event(type = Event.Type.NETWORK)
public class EcommerceRemoveResponse extends BaseEvent2 {

    public static final Parcelable.Creator<EcommerceRemoveResponse> CREATOR = new Parcelable.Creator<EcommerceRemoveResponse>() {
        @Override
        public EcommerceRemoveResponse createFromParcel(Parcel in) {
            return new EcommerceRemoveResponse(in);
        }

        @Override
        public EcommerceRemoveResponse[] newArray(int size) {
            return new EcommerceRemoveResponse[size];
        }
    };

    public EcommerceRemoveResponse() {
    }

    /**
     * Reads back only the base state; a field added here must be read after super(in), in the
     * order writeToParcel writes it.
     */
    protected EcommerceRemoveResponse(Parcel in) {
        super(in);
    }

    /**
     * Returns 0: no file descriptors are parcelled.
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
