/*
 * Answers the consume-data app-data request as a NETWORK-type bus event with no fields of its own.
 * Parcelling only delegates to BaseEvent2, so any result sits in inherited state.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event ConsumeDataAppDataResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ConsumeDataAppDataResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ConsumeDataAppDataResponseEvent> CREATOR = new Parcelable.Creator<ConsumeDataAppDataResponseEvent>() {
        @Override
        public ConsumeDataAppDataResponseEvent createFromParcel(Parcel in) {
            return new ConsumeDataAppDataResponseEvent(in);
        }

        @Override
        public ConsumeDataAppDataResponseEvent[] newArray(int size) {
            return new ConsumeDataAppDataResponseEvent[size];
        }
    };

    public ConsumeDataAppDataResponseEvent() {
    }

    /**
     * Reads only the base state, mirroring writeToParcel below.
     */
    protected ConsumeDataAppDataResponseEvent(Parcel in) {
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
