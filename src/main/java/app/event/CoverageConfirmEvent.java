/*
 * UI-typed bus event that holds no fields beyond BaseEvent2, whose state is the only thing written
 * to and read from a parcel.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event CoverageConfirmEvent.
 */
@Event(type = Event.Type.UI)
public class CoverageConfirmEvent extends BaseEvent2 {

    public static final Parcelable.Creator<CoverageConfirmEvent> CREATOR = new Parcelable.Creator<CoverageConfirmEvent>() {
        @Override
        public CoverageConfirmEvent createFromParcel(Parcel in) {
            return new CoverageConfirmEvent(in);
        }

        @Override
        public CoverageConfirmEvent[] newArray(int size) {
            return new CoverageConfirmEvent[size];
        }
    };

    public CoverageConfirmEvent() {
    }

    /**
     * Reads back just the base state, mirroring writeToParcel; any field added here must be read
     * in the same order it is written.
     */
    protected CoverageConfirmEvent(Parcel in) {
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
