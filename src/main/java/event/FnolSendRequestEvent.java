package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event FnolSendRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class FnolSendRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<FnolSendRequestEvent> CREATOR = new Parcelable.Creator<FnolSendRequestEvent>() {
        @Override
        public FnolSendRequestEvent createFromParcel(Parcel in) {
            return new FnolSendRequestEvent(in);
        }

        @Override
        public FnolSendRequestEvent[] newArray(int size) {
            return new FnolSendRequestEvent[size];
        }
    };

    public FnolSendRequestEvent() {
    }

    protected FnolSendRequestEvent(Parcel in) {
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
