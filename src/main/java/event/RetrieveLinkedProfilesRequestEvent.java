package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event RetrieveLinkedProfilesRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrieveLinkedProfilesRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetrieveLinkedProfilesRequestEvent> CREATOR = new Parcelable.Creator<RetrieveLinkedProfilesRequestEvent>() {
        @Override
        public RetrieveLinkedProfilesRequestEvent createFromParcel(Parcel in) {
            return new RetrieveLinkedProfilesRequestEvent(in);
        }

        @Override
        public RetrieveLinkedProfilesRequestEvent[] newArray(int size) {
            return new RetrieveLinkedProfilesRequestEvent[size];
        }
    };

    public RetrieveLinkedProfilesRequestEvent() {
    }

    protected RetrieveLinkedProfilesRequestEvent(Parcel in) {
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
