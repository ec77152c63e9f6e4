/*
 * Network-typed bus event carrying two reason strings and a sync flag, parcelled after the
 * BaseEvent2 state in the order reason, syncFailureReason, syncPerformed.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DataPneSyncUserResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataPneSyncUserResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataPneSyncUserResponseEvent> CREATOR = new Parcelable.Creator<DataPneSyncUserResponseEvent>() {
        @Override
        public DataPneSyncUserResponseEvent createFromParcel(Parcel in) {
            return new DataPneSyncUserResponseEvent(in);
        }

        @Override
        public DataPneSyncUserResponseEvent[] newArray(int size) {
            return new DataPneSyncUserResponseEvent[size];
        }
    };

    private String reason;
    private String syncFailureReason;
    private boolean syncPerformed;

    public DataPneSyncUserResponseEvent() {
    }

    protected DataPneSyncUserResponseEvent(Parcel in) {
        super(in);
        reason = in.readString();
        syncFailureReason = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0, so true goes out as 1
        // and comes back true.
        syncPerformed = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(reason);
        dest.writeString(syncFailureReason);
        // Parcel stores the boolean as one byte, 1 for true and 0 for false, matching the read in
        // the constructor.
        dest.writeByte((byte) (syncPerformed ? 1 : 0));
    }

    public String getReason() {
        return reason;
    }

    public String getSyncFailureReason() {
        return syncFailureReason;
    }

    public boolean isSyncPerformed() {
        return syncPerformed;
    }
}
