/*
 * A network event with no fields of its own, parceled only through BaseEvent2. Unlike the other
 * events here, it does not override describeContents or writeToParcel, so both come from the base
 * class.
 */
package assistance;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Reply to a workflow assistance call; success or failure is its status.
 */
@Event(type = Event.Type.NETWORK)
public class AssistanceEvent extends BaseEvent2 {

    public static final Parcelable.Creator<AssistanceEvent> CREATOR = new Parcelable.Creator<AssistanceEvent>() {
        @Override
        public AssistanceEvent createFromParcel(Parcel in) {
            return new AssistanceEvent(in);
        }

        @Override
        public AssistanceEvent[] newArray(int size) {
            return new AssistanceEvent[size];
        }
    };

    public AssistanceEvent() {
    }

    /**
     * Used by CREATOR, and reads only the base fields that the inherited writeToParcel wrote.
     */
    protected AssistanceEvent(Parcel in) {
        super(in);
    }
}
