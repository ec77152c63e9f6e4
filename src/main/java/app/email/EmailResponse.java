package app.email;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Reply to a workflow e-mail action: the action it answers and the text the backend returned.
 */
@Event(type = Event.Type.NETWORK)
public class EmailResponse extends BaseEvent2 {

    public static final Parcelable.Creator<EmailResponse> CREATOR = new Parcelable.Creator<EmailResponse>() {
        @Override
        public EmailResponse createFromParcel(Parcel in) {
            return new EmailResponse(in);
        }

        @Override
        public EmailResponse[] newArray(int size) {
            return new EmailResponse[size];
        }
    };

    private String actionId;
    private String value;

    public EmailResponse() {
    }

    protected EmailResponse(Parcel in) {
        super(in);
        actionId = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(actionId);
        dest.writeString(value);
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
