/*
 * A network-type bus event with no fields of its own; parceling covers only what BaseEvent2 writes
 * and reads.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event RetrieveDigitalFlagRequest.
 */
@Event(type = Event.Type.NETWORK)
public class RetrieveDigitalFlagRequest extends BaseEvent2 {

    public static final Parcelable.Creator<RetrieveDigitalFlagRequest> CREATOR = new Parcelable.Creator<RetrieveDigitalFlagRequest>() {
        @Override
        public RetrieveDigitalFlagRequest createFromParcel(Parcel in) {
            return new RetrieveDigitalFlagRequest(in);
        }

        @Override
        public RetrieveDigitalFlagRequest[] newArray(int size) {
            return new RetrieveDigitalFlagRequest[size];
        }
    };

    public RetrieveDigitalFlagRequest() {
    }

    /**
     * Reads only the base fields, matching writeToParcel.
     */
    protected RetrieveDigitalFlagRequest(Parcel in) {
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
