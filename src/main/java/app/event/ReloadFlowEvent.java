/*
 * A UI-type bus event that carries no fields; writing and reading a parcel touch only the base
 * fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ReloadFlowEvent.
 */
@Event(type = Event.Type.UI)
public class ReloadFlowEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ReloadFlowEvent> CREATOR = new Parcelable.Creator<ReloadFlowEvent>() {
        @Override
        public ReloadFlowEvent createFromParcel(Parcel in) {
            return new ReloadFlowEvent(in);
        }

        @Override
        public ReloadFlowEvent[] newArray(int size) {
            return new ReloadFlowEvent[size];
        }
    };

    public ReloadFlowEvent() {
    }

    /**
     * Reads only what BaseEvent2 wrote, matching writeToParcel.
     */
    protected ReloadFlowEvent(Parcel in) {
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
