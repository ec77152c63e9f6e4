package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSetUseCasesTutorialBlockedResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSetUseCasesTutorialBlockedResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSetUseCasesTutorialBlockedResponseEvent> CREATOR = new Parcelable.Creator<DataSetUseCasesTutorialBlockedResponseEvent>() {
        @Override
        public DataSetUseCasesTutorialBlockedResponseEvent createFromParcel(Parcel in) {
            return new DataSetUseCasesTutorialBlockedResponseEvent(in);
        }

        @Override
        public DataSetUseCasesTutorialBlockedResponseEvent[] newArray(int size) {
            return new DataSetUseCasesTutorialBlockedResponseEvent[size];
        }
    };

    public DataSetUseCasesTutorialBlockedResponseEvent() {
    }

    protected DataSetUseCasesTutorialBlockedResponseEvent(Parcel in) {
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
