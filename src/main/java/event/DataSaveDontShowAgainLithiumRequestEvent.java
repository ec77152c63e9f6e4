package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSaveDontShowAgainLithiumRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSaveDontShowAgainLithiumRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSaveDontShowAgainLithiumRequestEvent> CREATOR = new Parcelable.Creator<DataSaveDontShowAgainLithiumRequestEvent>() {
        @Override
        public DataSaveDontShowAgainLithiumRequestEvent createFromParcel(Parcel in) {
            return new DataSaveDontShowAgainLithiumRequestEvent(in);
        }

        @Override
        public DataSaveDontShowAgainLithiumRequestEvent[] newArray(int size) {
            return new DataSaveDontShowAgainLithiumRequestEvent[size];
        }
    };

    private boolean dontShowAgain;
    private boolean username;

    public DataSaveDontShowAgainLithiumRequestEvent() {
    }

    protected DataSaveDontShowAgainLithiumRequestEvent(Parcel in) {
        super(in);
        dontShowAgain = in.readByte() != 0;
        username = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (dontShowAgain ? 1 : 0));
        dest.writeByte((byte) (username ? 1 : 0));
    }

    public boolean getDontShowAgain() {
        return dontShowAgain;
    }

    public boolean getUsername() {
        return username;
    }
}
