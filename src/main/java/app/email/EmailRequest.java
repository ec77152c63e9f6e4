package app.email;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Sends the e-mail action of a flow node; the content is the node's action id (or the address the
 * user typed), which the response carries back as its action id.
 */
@Event(type = Event.Type.NETWORK)
public class EmailRequest extends BaseEvent2 {

    public static final Parcelable.Creator<EmailRequest> CREATOR = new Parcelable.Creator<EmailRequest>() {
        @Override
        public EmailRequest createFromParcel(Parcel in) {
            return new EmailRequest(in);
        }

        @Override
        public EmailRequest[] newArray(int size) {
            return new EmailRequest[size];
        }
    };

    private String content;

    public EmailRequest() {
    }

    protected EmailRequest(Parcel in) {
        super(in);
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(content);
    }

    public String getContent() {
        return content;
    }

    public void setNodeActionId(String nodeActionId) {
        this.content = nodeActionId;
    }

    public void setEmailAddress(String emailAddress) {
        this.content = emailAddress;
    }
}
