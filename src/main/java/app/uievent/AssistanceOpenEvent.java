/*
 * A UI event that carries only the state kept by BaseEvent2. It adds no fields, so its parcel form
 * is exactly the base class's, and CREATOR rebuilds it through the protected Parcel constructor.
 */
package app.uievent;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * The user confirmed the assistance dialog: the assistance node view it is targeted at sends its request.
 */
@Event(type = Event.Type.UI)
public class AssistanceOpenEvent extends BaseEvent2 {

    public static final Parcelable.Creator<AssistanceOpenEvent> CREATOR = new Parcelable.Creator<AssistanceOpenEvent>() {
        @Override
        public AssistanceOpenEvent createFromParcel(Parcel in) {
            return new AssistanceOpenEvent(in);
        }

        @Override
        public AssistanceOpenEvent[] newArray(int size) {
            return new AssistanceOpenEvent[size];
        }
    };

    public AssistanceOpenEvent() {
    }

    /**
     * Reads only what BaseEvent2 wrote, which matches writeToParcel, since that writes nothing
     * after the base fields.
     */
    protected AssistanceOpenEvent(Parcel in) {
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
