package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event AssistanceMailSentEvent.
 */
@Event(type = Event.Type.UI)
public class AssistanceMailSentEvent extends BaseEvent2 {

    public static final Parcelable.Creator<AssistanceMailSentEvent> CREATOR = new Parcelable.Creator<AssistanceMailSentEvent>() {
        @Override
        public AssistanceMailSentEvent createFromParcel(Parcel in) {
            return new AssistanceMailSentEvent(in);
        }

        @Override
        public AssistanceMailSentEvent[] newArray(int size) {
            return new AssistanceMailSentEvent[size];
        }
    };

    public AssistanceMailSentEvent() {
    }

    protected AssistanceMailSentEvent(Parcel in) {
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
