package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataSetUseCasesTutorialBlockedRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataSetUseCasesTutorialBlockedRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataSetUseCasesTutorialBlockedRequestEvent> CREATOR = new Parcelable.Creator<DataSetUseCasesTutorialBlockedRequestEvent>() {
        @Override
        public DataSetUseCasesTutorialBlockedRequestEvent createFromParcel(Parcel in) {
            return new DataSetUseCasesTutorialBlockedRequestEvent(in);
        }

        @Override
        public DataSetUseCasesTutorialBlockedRequestEvent[] newArray(int size) {
            return new DataSetUseCasesTutorialBlockedRequestEvent[size];
        }
    };

    public DataSetUseCasesTutorialBlockedRequestEvent() {
    }

    protected DataSetUseCasesTutorialBlockedRequestEvent(Parcel in) {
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
