/*
 * A UI event with no fields of its own. Writing and reading a parcel both go only through
 * BaseEvent2, and CREATOR rebuilds instances through the protected constructor.
 */
package app.uievent;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * The user confirmed the e-mail dialog: the e-mail result view sends its e-mail request.
 */
@Event(type = Event.Type.UI)
public class EmailNavigationEvent extends BaseEvent2 {

    public static final Parcelable.Creator<EmailNavigationEvent> CREATOR = new Parcelable.Creator<EmailNavigationEvent>() {
        @Override
        public EmailNavigationEvent createFromParcel(Parcel in) {
            return new EmailNavigationEvent(in);
        }

        @Override
        public EmailNavigationEvent[] newArray(int size) {
            return new EmailNavigationEvent[size];
        }
    };

    public EmailNavigationEvent() {
    }

    /**
     * Must read exactly what writeToParcel writes. Both delegate only to the base, so any field
     * added here must be written and read in the same order on both sides.
     */
    protected EmailNavigationEvent(Parcel in) {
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
