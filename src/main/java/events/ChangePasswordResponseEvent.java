/*
 * Reports the result of a password change as a NETWORK-type bus event that adds no parcelled
 * fields. Its two accessors only re-expose state inherited from BaseEvent2, and parcelling goes
 * wholly through the base class.
 */
package events;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event ChangePasswordResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class ChangePasswordResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ChangePasswordResponseEvent> CREATOR = new Parcelable.Creator<ChangePasswordResponseEvent>() {
        @Override
        public ChangePasswordResponseEvent createFromParcel(Parcel in) {
            return new ChangePasswordResponseEvent(in);
        }

        @Override
        public ChangePasswordResponseEvent[] newArray(int size) {
            return new ChangePasswordResponseEvent[size];
        }
    };

    public ChangePasswordResponseEvent() {
    }

    protected ChangePasswordResponseEvent(Parcel in) {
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

    /**
     * Returns the inherited error code unchanged.
     */
    public int getCode() {
        return getErrorCode();
    }

    /**
     * Returns the inherited isCancelable() value; the class holds no separate details field.
     */
    public boolean getDetails() {
        return isCancelable();
    }
}
