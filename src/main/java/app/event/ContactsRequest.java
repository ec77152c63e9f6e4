/*
 * Network-typed bus event with no fields of its own; its parcel form is the inherited BaseEvent2
 * state alone.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ContactsRequest.
 */
@Event(type = Event.Type.NETWORK)
public class ContactsRequest extends BaseEvent2 {

    /**
     * Required by Android's Parcelable contract: createFromParcel uses the protected constructor
     * so the base class reads its state first.
     */
    public static final Parcelable.Creator<ContactsRequest> CREATOR = new Parcelable.Creator<ContactsRequest>() {
        @Override
        public ContactsRequest createFromParcel(Parcel in) {
            return new ContactsRequest(in);
        }

        @Override
        public ContactsRequest[] newArray(int size) {
            return new ContactsRequest[size];
        }
    };

    public ContactsRequest() {
    }

    protected ContactsRequest(Parcel in) {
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
