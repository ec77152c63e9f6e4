/*
 * A UI-type bus event with no data of its own; the parcel round trip covers only the base fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ResetFlowEvent.
 */
@Event(type = Event.Type.UI)
public class ResetFlowEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ResetFlowEvent> CREATOR = new Parcelable.Creator<ResetFlowEvent>() {
        @Override
        public ResetFlowEvent createFromParcel(Parcel in) {
            return new ResetFlowEvent(in);
        }

        @Override
        public ResetFlowEvent[] newArray(int size) {
            return new ResetFlowEvent[size];
        }
    };

    /**
     * The only public constructor, so every sender builds it with nothing set.
     */
    public ResetFlowEvent() {
    }

    protected ResetFlowEvent(Parcel in) {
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
