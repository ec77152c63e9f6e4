/*
 * A UI event carrying one activity name alongside BaseEvent2's state. The name is set through the
 * constructor or the setter and travels in a parcel right after the base fields.
 */
package app.uievent;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Asks the flow screen to start the activity a node names (e.g. ACT_TROVA_LA_MIA_AUTO).
 */
@Event(type = Event.Type.UI)
public class StartModalActivityEvent extends BaseEvent2 {

    public static final Parcelable.Creator<StartModalActivityEvent> CREATOR = new Parcelable.Creator<StartModalActivityEvent>() {
        @Override
        public StartModalActivityEvent createFromParcel(Parcel in) {
            return new StartModalActivityEvent(in);
        }

        @Override
        public StartModalActivityEvent[] newArray(int size) {
            return new StartModalActivityEvent[size];
        }
    };

    /**
     * Stays null when the no-argument constructor is used, and Parcel writeString and readString
     * carry a null through as null.
     */
    private String activityName;

    public StartModalActivityEvent() {
    }

    public StartModalActivityEvent(String activityName) {
        this.activityName = activityName;
    }

    protected StartModalActivityEvent(Parcel in) {
        super(in);
        // Read after the base fields, in the same order that writeToParcel writes them. Changing
        // only one side misaligns every value read after it.
        activityName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(activityName);
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
