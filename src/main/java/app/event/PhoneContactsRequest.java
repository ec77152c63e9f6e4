/*
 * A network-type bus event with no payload; the type alone travels on the bus, and parceling
 * covers only the BaseEvent2 fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event PhoneContactsRequest.
 */
@Event(type = Event.Type.NETWORK)
public class PhoneContactsRequest extends BaseEvent2 {

    /**
     * createFromParcel hands the Parcel to the protected constructor; newArray returns an array of
     * nulls of the requested size for the caller to fill.
     */
    public static final Parcelable.Creator<PhoneContactsRequest> CREATOR = new Parcelable.Creator<PhoneContactsRequest>() {
        @Override
        public PhoneContactsRequest createFromParcel(Parcel in) {
            return new PhoneContactsRequest(in);
        }

        @Override
        public PhoneContactsRequest[] newArray(int size) {
            return new PhoneContactsRequest[size];
        }
    };

    public PhoneContactsRequest() {
    }

    protected PhoneContactsRequest(Parcel in) {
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
