package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataTutorialGetRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataTutorialGetRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataTutorialGetRequestEvent> CREATOR = new Parcelable.Creator<DataTutorialGetRequestEvent>() {
        @Override
        public DataTutorialGetRequestEvent createFromParcel(Parcel in) {
            return new DataTutorialGetRequestEvent(in);
        }

        @Override
        public DataTutorialGetRequestEvent[] newArray(int size) {
            return new DataTutorialGetRequestEvent[size];
        }
    };

    public DataTutorialGetRequestEvent() {
    }

    protected DataTutorialGetRequestEvent(Parcel in) {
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
