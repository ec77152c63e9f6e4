package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event TutorialFlagEvent.
 */
@Event(type = Event.Type.UI)
public class TutorialFlagEvent extends BaseEvent2 {

    public static final Parcelable.Creator<TutorialFlagEvent> CREATOR = new Parcelable.Creator<TutorialFlagEvent>() {
        @Override
        public TutorialFlagEvent createFromParcel(Parcel in) {
            return new TutorialFlagEvent(in);
        }

        @Override
        public TutorialFlagEvent[] newArray(int size) {
            return new TutorialFlagEvent[size];
        }
    };

    public TutorialFlagEvent() {
    }

    protected TutorialFlagEvent(Parcel in) {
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
