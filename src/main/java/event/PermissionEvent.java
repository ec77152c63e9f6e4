/*
 * Marks a permission step as a bus event marked UI that holds no data of its own. Parceling defers
 * to the base class.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event PermissionEvent.
 */
@Event(type = Event.Type.UI)
public class PermissionEvent extends BaseEvent2 {

    /**
     * Android finds this field by the name CREATOR when unparceling.
     */
    public static final Parcelable.Creator<PermissionEvent> CREATOR = new Parcelable.Creator<PermissionEvent>() {
        @Override
        public PermissionEvent createFromParcel(Parcel in) {
            return new PermissionEvent(in);
        }

        @Override
        public PermissionEvent[] newArray(int size) {
            return new PermissionEvent[size];
        }
    };

    public PermissionEvent() {
    }

    protected PermissionEvent(Parcel in) {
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
