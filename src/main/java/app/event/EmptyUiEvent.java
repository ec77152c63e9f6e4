/*
 * UI-typed bus event with no payload; its parcel form is the BaseEvent2 state alone.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event EmptyUiEvent.
 */
@Event(type = Event.Type.UI)
public class EmptyUiEvent extends BaseEvent2 {

    /**
     * Rebuilds the event from a parcel through the protected constructor; newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<EmptyUiEvent> CREATOR = new Parcelable.Creator<EmptyUiEvent>() {
        @Override
        public EmptyUiEvent createFromParcel(Parcel in) {
            return new EmptyUiEvent(in);
        }

        @Override
        public EmptyUiEvent[] newArray(int size) {
            return new EmptyUiEvent[size];
        }
    };

    public EmptyUiEvent() {
    }

    protected EmptyUiEvent(Parcel in) {
        super(in);
    }

    /**
     * Returns 0: nothing parcelled is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
