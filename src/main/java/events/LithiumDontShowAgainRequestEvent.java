package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event LithiumDontShowAgainRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class LithiumDontShowAgainRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LithiumDontShowAgainRequestEvent> CREATOR = new Parcelable.Creator<LithiumDontShowAgainRequestEvent>() {
        @Override
        public LithiumDontShowAgainRequestEvent createFromParcel(Parcel in) {
            return new LithiumDontShowAgainRequestEvent(in);
        }

        @Override
        public LithiumDontShowAgainRequestEvent[] newArray(int size) {
            return new LithiumDontShowAgainRequestEvent[size];
        }
    };

    public LithiumDontShowAgainRequestEvent() {
    }

    protected LithiumDontShowAgainRequestEvent(Parcel in) {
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
