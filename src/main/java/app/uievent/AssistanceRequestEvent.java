package app.uievent;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Posted by an assistance node view (targeted at its class) when it is shown: the flow screen asks
 * the user to confirm leaving the flow, with a dialog owned by that view class.
 */
@Event(type = Event.Type.UI)
public class AssistanceRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<AssistanceRequestEvent> CREATOR = new Parcelable.Creator<AssistanceRequestEvent>() {
        @Override
        public AssistanceRequestEvent createFromParcel(Parcel in) {
            return new AssistanceRequestEvent(in);
        }

        @Override
        public AssistanceRequestEvent[] newArray(int size) {
            return new AssistanceRequestEvent[size];
        }
    };

    public AssistanceRequestEvent() {
    }

    protected AssistanceRequestEvent(Parcel in) {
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

    /**
     * The class name of the view that posted it, which owns the dialog shown in answer.
     */
    public String getOwnerTag() {
        return getClassName();
    }
}
