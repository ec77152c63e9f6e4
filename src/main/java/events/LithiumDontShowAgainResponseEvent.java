package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event LithiumDontShowAgainResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class LithiumDontShowAgainResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LithiumDontShowAgainResponseEvent> CREATOR = new Parcelable.Creator<LithiumDontShowAgainResponseEvent>() {
        @Override
        public LithiumDontShowAgainResponseEvent createFromParcel(Parcel in) {
            return new LithiumDontShowAgainResponseEvent(in);
        }

        @Override
        public LithiumDontShowAgainResponseEvent[] newArray(int size) {
            return new LithiumDontShowAgainResponseEvent[size];
        }
    };

    private int count;

    public LithiumDontShowAgainResponseEvent() {
    }

    protected LithiumDontShowAgainResponseEvent(Parcel in) {
        super(in);
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }

    public int getCount() {
        return count;
    }
}
