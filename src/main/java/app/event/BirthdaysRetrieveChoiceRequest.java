/*
 * Network-typed bus event with no fields of its own, so its parcel form is exactly what BaseEvent2
 * writes and reads through the super calls.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event BirthdaysRetrieveChoiceRequest.
 */
@Event(type = Event.Type.NETWORK)
public class BirthdaysRetrieveChoiceRequest extends BaseEvent2 {

    /**
     * Rebuilds the event through the protected Parcel constructor; newArray only allocates an
     * array of nulls for the requested size.
     */
    public static final Parcelable.Creator<BirthdaysRetrieveChoiceRequest> CREATOR = new Parcelable.Creator<BirthdaysRetrieveChoiceRequest>() {
        @Override
        public BirthdaysRetrieveChoiceRequest createFromParcel(Parcel in) {
            return new BirthdaysRetrieveChoiceRequest(in);
        }

        @Override
        public BirthdaysRetrieveChoiceRequest[] newArray(int size) {
            return new BirthdaysRetrieveChoiceRequest[size];
        }
    };

    public BirthdaysRetrieveChoiceRequest() {
    }

    protected BirthdaysRetrieveChoiceRequest(Parcel in) {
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
