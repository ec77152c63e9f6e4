/*
 * A UI-type bus event with no fields of its own, so anything it carries beyond its type comes from
 * BaseEvent2, whose fields are the only thing parceled.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event OpenDigitalFlagStepEvent.
 */
@Event(type = Event.Type.UI)
public class OpenDigitalFlagStepEvent extends BaseEvent2 {

    /**
     * Android finds this public static CREATOR field by name to rebuild the event;
     * createFromParcel defers to the protected constructor.
     */
    public static final Parcelable.Creator<OpenDigitalFlagStepEvent> CREATOR = new Parcelable.Creator<OpenDigitalFlagStepEvent>() {
        @Override
        public OpenDigitalFlagStepEvent createFromParcel(Parcel in) {
            return new OpenDigitalFlagStepEvent(in);
        }

        @Override
        public OpenDigitalFlagStepEvent[] newArray(int size) {
            return new OpenDigitalFlagStepEvent[size];
        }
    };

    public OpenDigitalFlagStepEvent() {
    }

    protected OpenDigitalFlagStepEvent(Parcel in) {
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
