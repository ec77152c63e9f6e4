/*
 * UI-typed bus event that reuses ChangePasswordResponseEvent from the events package and adds no
 * fields; its parcel form is whatever that parent writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event ChangePasswordEvent.
 */
@Event(type = Event.Type.UI)
public class ChangePasswordEvent extends events.ChangePasswordResponseEvent {

    public static final Parcelable.Creator<ChangePasswordEvent> CREATOR = new Parcelable.Creator<ChangePasswordEvent>() {
        @Override
        public ChangePasswordEvent createFromParcel(Parcel in) {
            return new ChangePasswordEvent(in);
        }

        @Override
        public ChangePasswordEvent[] newArray(int size) {
            return new ChangePasswordEvent[size];
        }
    };

    public ChangePasswordEvent() {
    }

    /**
     * Must stay in step with writeToParcel: both defer wholly to the parent, so the parent decides
     * the field order.
     */
    protected ChangePasswordEvent(Parcel in) {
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
