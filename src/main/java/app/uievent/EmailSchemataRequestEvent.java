package app.uievent;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Posted by the e-mail result view (targeted at its class) when it is shown: the flow screen asks
 * the user to confirm, with a dialog owned by that view class.
 */
@Event(type = Event.Type.UI)
public class EmailSchemataRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<EmailSchemataRequestEvent> CREATOR = new Parcelable.Creator<EmailSchemataRequestEvent>() {
        @Override
        public EmailSchemataRequestEvent createFromParcel(Parcel in) {
            return new EmailSchemataRequestEvent(in);
        }

        @Override
        public EmailSchemataRequestEvent[] newArray(int size) {
            return new EmailSchemataRequestEvent[size];
        }
    };

    public EmailSchemataRequestEvent() {
    }

    protected EmailSchemataRequestEvent(Parcel in) {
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
     * The class name of the view that posted it, which owns the dialog shown in answer.
     */
    public String getOwnerTag() {
        return getClassName();
    }
}
