/*
 * Requests the profiles linked to the user as a NETWORK-type bus event with no fields of its own.
 * All parcelled state belongs to BaseEvent2, and CREATOR rebuilds it through the Parcel
 * constructor.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event RetrieveUserLinkedProfilesRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrieveUserLinkedProfilesRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetrieveUserLinkedProfilesRequestEvent> CREATOR = new Parcelable.Creator<RetrieveUserLinkedProfilesRequestEvent>() {
        @Override
        public RetrieveUserLinkedProfilesRequestEvent createFromParcel(Parcel in) {
            return new RetrieveUserLinkedProfilesRequestEvent(in);
        }

        @Override
        public RetrieveUserLinkedProfilesRequestEvent[] newArray(int size) {
            return new RetrieveUserLinkedProfilesRequestEvent[size];
        }
    };

    public RetrieveUserLinkedProfilesRequestEvent() {
    }

    /**
     * Reads only the base state; a new field would be read after super(in), in the same order
     * writeToParcel writes it.
     */
    protected RetrieveUserLinkedProfilesRequestEvent(Parcel in) {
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
