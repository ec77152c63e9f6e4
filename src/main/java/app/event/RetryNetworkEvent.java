/*
 * A UI-type bus event carrying a display name and an int status. Setters with retry names fill
 * these fields: setRetryCount writes status and setRetryReason writes displayName. Both are
 * parceled after the base fields as displayName, then status, and read back in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event RetryNetworkEvent.
 */
@Event(type = Event.Type.UI)
public class RetryNetworkEvent extends BaseEvent2 {

    public static final Parcelable.Creator<RetryNetworkEvent> CREATOR = new Parcelable.Creator<RetryNetworkEvent>() {
        @Override
        public RetryNetworkEvent createFromParcel(Parcel in) {
            return new RetryNetworkEvent(in);
        }

        @Override
        public RetryNetworkEvent[] newArray(int size) {
            return new RetryNetworkEvent[size];
        }
    };

    private String displayName;
    private int status;

    public RetryNetworkEvent() {
    }

    protected RetryNetworkEvent(Parcel in) {
        super(in);
        displayName = in.readString();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(displayName);
        dest.writeInt(status);
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getStatus() {
        return status;
    }

    /** The merge's kind (1 master-slave, 2 slave-slave, 3 slave-master), which getStatus reads. */
    public void setRetryCount(int retryCount) {
        // Whatever is passed here is what getStatus returns; for example, setRetryCount(2) makes
        // getStatus() return 2.
        this.status = retryCount;
    }

    /** The name the result dialog shows, which getDisplayName reads. */
    public void setRetryReason(String retryReason) {
        // The string is kept only in displayName, so getDisplayName returns it.
        this.displayName = retryReason;
    }
}
