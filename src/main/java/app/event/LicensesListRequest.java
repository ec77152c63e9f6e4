/*
 * A bus event of the NETWORK type that adds no data. Reading and writing its parcel form both go
 * entirely through the parent class.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event LicensesListRequest.
 */
@Event(type = Event.Type.NETWORK)
public class LicensesListRequest extends BaseEvent2 {

    /**
     * Android requires this public static CREATOR to rebuild the event. newArray only returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<LicensesListRequest> CREATOR = new Parcelable.Creator<LicensesListRequest>() {
        @Override
        public LicensesListRequest createFromParcel(Parcel in) {
            return new LicensesListRequest(in);
        }

        @Override
        public LicensesListRequest[] newArray(int size) {
            return new LicensesListRequest[size];
        }
    };

    public LicensesListRequest() {
    }

    protected LicensesListRequest(Parcel in) {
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
