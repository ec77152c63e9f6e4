/*
 * A bus event of the NETWORK type with no fields. Parceling it moves only the parent class's
 * state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event LastReportRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class LastReportRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LastReportRequestEvent> CREATOR = new Parcelable.Creator<LastReportRequestEvent>() {
        @Override
        public LastReportRequestEvent createFromParcel(Parcel in) {
            return new LastReportRequestEvent(in);
        }

        @Override
        public LastReportRequestEvent[] newArray(int size) {
            return new LastReportRequestEvent[size];
        }
    };

    public LastReportRequestEvent() {
    }

    /**
     * Hands the whole parcel to the parent. A field added to this class would have to be read here
     * after super(in), and written after the parent in writeToParcel.
     */
    protected LastReportRequestEvent(Parcel in) {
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
