/*
 * A bus event of the UI type with no fields. Parceling is handed entirely to the parent class.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event GenericEvent.
 */
@Event(type = Event.Type.UI)
public class GenericEvent extends BaseEvent2 {

    /**
     * Parcelable requires this public static CREATOR field, which Android looks up to recreate the
     * event from its parcel form.
     */
    public static final Parcelable.Creator<GenericEvent> CREATOR = new Parcelable.Creator<GenericEvent>() {
        @Override
        public GenericEvent createFromParcel(Parcel in) {
            return new GenericEvent(in);
        }

        @Override
        public GenericEvent[] newArray(int size) {
            return new GenericEvent[size];
        }
    };

    public GenericEvent() {
    }

    protected GenericEvent(Parcel in) {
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
