package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event UnlockRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class UnlockRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UnlockRequestEvent> CREATOR = new Parcelable.Creator<UnlockRequestEvent>() {
        @Override
        public UnlockRequestEvent createFromParcel(Parcel in) {
            return new UnlockRequestEvent(in);
        }

        @Override
        public UnlockRequestEvent[] newArray(int size) {
            return new UnlockRequestEvent[size];
        }
    };

    public UnlockRequestEvent() {
    }

    protected UnlockRequestEvent(Parcel in) {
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
