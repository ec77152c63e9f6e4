/*
 * Requests app data for the consume-data flow as a NETWORK-type bus event with no fields of its
 * own. CREATOR and the Parcel constructor rebuild it from BaseEvent2 state alone.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event ConsumeDataAppDataRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ConsumeDataAppDataRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ConsumeDataAppDataRequestEvent> CREATOR = new Parcelable.Creator<ConsumeDataAppDataRequestEvent>() {
        @Override
        public ConsumeDataAppDataRequestEvent createFromParcel(Parcel in) {
            return new ConsumeDataAppDataRequestEvent(in);
        }

        @Override
        public ConsumeDataAppDataRequestEvent[] newArray(int size) {
            return new ConsumeDataAppDataRequestEvent[size];
        }
    };

    public ConsumeDataAppDataRequestEvent() {
    }

    /**
     * Reads only the base state; a new field would go after super(in), matching its position in
     * writeToParcel.
     */
    protected ConsumeDataAppDataRequestEvent(Parcel in) {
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
