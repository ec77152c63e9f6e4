package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event RetrieveLinkedProfilesResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class RetrieveLinkedProfilesResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetrieveLinkedProfilesResponseEvent> CREATOR = new Parcelable.Creator<RetrieveLinkedProfilesResponseEvent>() {
        @Override
        public RetrieveLinkedProfilesResponseEvent createFromParcel(Parcel in) {
            return new RetrieveLinkedProfilesResponseEvent(in);
        }

        @Override
        public RetrieveLinkedProfilesResponseEvent[] newArray(int size) {
            return new RetrieveLinkedProfilesResponseEvent[size];
        }
    };

    public RetrieveLinkedProfilesResponseEvent() {
    }

    protected RetrieveLinkedProfilesResponseEvent(Parcel in) {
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
