/*
 * UI-typed bus event with no fields of its own. create() is shorthand for the public constructor,
 * and parcelling carries only the BaseEvent2 state.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event AuthInitEvent.
 */
@Event(type = Event.Type.UI)
public class AuthInitEvent extends BaseEvent2 {

    /**
     * Turns a Parcel back into an event through the protected constructor.
     */
    public static final Parcelable.Creator<AuthInitEvent> CREATOR = new Parcelable.Creator<AuthInitEvent>() {
        @Override
        public AuthInitEvent createFromParcel(Parcel in) {
            return new AuthInitEvent(in);
        }

        @Override
        public AuthInitEvent[] newArray(int size) {
            return new AuthInitEvent[size];
        }
    };

    public static AuthInitEvent create() {
        return new AuthInitEvent();
    }

    public AuthInitEvent() {
    }

    protected AuthInitEvent(Parcel in) {
        super(in);
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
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
