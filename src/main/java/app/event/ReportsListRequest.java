/*
 * A network-type bus event with no fields of its own, parceled only through BaseEvent2.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ReportsListRequest.
 */
@Event(type = Event.Type.NETWORK)
public class ReportsListRequest extends BaseEvent2 {

    /**
     * Android looks up CREATOR by name; createFromParcel calls the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ReportsListRequest> CREATOR = new Parcelable.Creator<ReportsListRequest>() {
        @Override
        public ReportsListRequest createFromParcel(Parcel in) {
            return new ReportsListRequest(in);
        }

        @Override
        public ReportsListRequest[] newArray(int size) {
            return new ReportsListRequest[size];
        }
    };

    public ReportsListRequest() {
    }

    protected ReportsListRequest(Parcel in) {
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
