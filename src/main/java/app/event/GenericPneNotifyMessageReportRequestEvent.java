/*
 * Carries the fields of a message report as a bus event of the NETWORK type. The second
 * constructor sets five of the six fields, and getters expose all six. All six are parceled after
 * the parent's data, in the order they are declared.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event GenericPneNotifyMessageReportRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class GenericPneNotifyMessageReportRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<GenericPneNotifyMessageReportRequestEvent> CREATOR = new Parcelable.Creator<GenericPneNotifyMessageReportRequestEvent>() {
        @Override
        public GenericPneNotifyMessageReportRequestEvent createFromParcel(Parcel in) {
            return new GenericPneNotifyMessageReportRequestEvent(in);
        }

        @Override
        public GenericPneNotifyMessageReportRequestEvent[] newArray(int size) {
            return new GenericPneNotifyMessageReportRequestEvent[size];
        }
    };

    private String messageId;
    /**
     * No constructor or setter in this class assigns operation. A new event therefore holds null
     * here, and a parcel round trip carries that null back.
     */
    private String operation;
    private String reportType;
    /**
     * The only field that is a long rather than a string. It stays 0 when the no-argument
     * constructor is used.
     */
    private long status;
    private String timestamp;
    private String userId;

    public GenericPneNotifyMessageReportRequestEvent() {
    }

    /**
     * In the order the report bundle needs them: the send id, the second id, the report state, the user and the time in milliseconds.
     */
    public GenericPneNotifyMessageReportRequestEvent(String messageId, String userId, String reportType, String timestamp, long status) {
        // The arguments come in the order id, user, type, timestamp, status, which differs from
        // the parcel layout. The first four are all Strings, so swapping two of them at a call
        // site still compiles but stores the values in the wrong fields.
        this.messageId = messageId;
        this.userId = userId;
        this.reportType = reportType;
        this.timestamp = timestamp;
        this.status = status;
    }

    protected GenericPneNotifyMessageReportRequestEvent(Parcel in) {
        // Reads in exactly the order writeToParcel writes: messageId, operation, reportType,
        // status, timestamp, userId. A Parcel keeps no field names, so a single shifted read would
        // misassign every value after it. status must be read with readLong at its own position
        // between the strings.
        super(in);
        messageId = in.readString();
        operation = in.readString();
        reportType = in.readString();
        status = in.readLong();
        timestamp = in.readString();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(messageId);
        dest.writeString(operation);
        dest.writeString(reportType);
        dest.writeLong(status);
        dest.writeString(timestamp);
        dest.writeString(userId);
    }

    public String getMessageId() {
        return messageId;
    }

    public String getOperation() {
        return operation;
    }

    public String getReportType() {
        return reportType;
    }

    public long getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }
}
