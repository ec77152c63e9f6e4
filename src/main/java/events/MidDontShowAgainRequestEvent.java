package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event MidDontShowAgainRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class MidDontShowAgainRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<MidDontShowAgainRequestEvent> CREATOR = new Parcelable.Creator<MidDontShowAgainRequestEvent>() {
        @Override
        public MidDontShowAgainRequestEvent createFromParcel(Parcel in) {
            return new MidDontShowAgainRequestEvent(in);
        }

        @Override
        public MidDontShowAgainRequestEvent[] newArray(int size) {
            return new MidDontShowAgainRequestEvent[size];
        }
    };

    public MidDontShowAgainRequestEvent() {
    }

    protected MidDontShowAgainRequestEvent(Parcel in) {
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
