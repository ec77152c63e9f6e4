package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event SaveDontShowAgainResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class SaveDontShowAgainResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<SaveDontShowAgainResponseEvent> CREATOR = new Parcelable.Creator<SaveDontShowAgainResponseEvent>() {
        @Override
        public SaveDontShowAgainResponseEvent createFromParcel(Parcel in) {
            return new SaveDontShowAgainResponseEvent(in);
        }

        @Override
        public SaveDontShowAgainResponseEvent[] newArray(int size) {
            return new SaveDontShowAgainResponseEvent[size];
        }
    };

    private int count;

    public SaveDontShowAgainResponseEvent() {
    }

    protected SaveDontShowAgainResponseEvent(Parcel in) {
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
