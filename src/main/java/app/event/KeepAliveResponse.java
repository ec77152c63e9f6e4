/*
 * A bus event of the NETWORK type with no payload. Its parcel form is whatever the parent class
 * writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event KeepAliveResponse.
 */
@Event(type = Event.Type.NETWORK)
public class KeepAliveResponse extends BaseEvent2 {

    public static final Parcelable.Creator<KeepAliveResponse> CREATOR = new Parcelable.Creator<KeepAliveResponse>() {
        @Override
        public KeepAliveResponse createFromParcel(Parcel in) {
            return new KeepAliveResponse(in);
        }

        @Override
        public KeepAliveResponse[] newArray(int size) {
            return new KeepAliveResponse[size];
        }
    };

    public KeepAliveResponse() {
    }

    /**
     * Reads only the parent's data. This constructor and writeToParcel must keep handling the same
     * fields in the same order.
     */
    protected KeepAliveResponse(Parcel in) {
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
