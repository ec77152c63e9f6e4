package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataTutorialGetResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataTutorialGetResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataTutorialGetResponseEvent> CREATOR = new Parcelable.Creator<DataTutorialGetResponseEvent>() {
        @Override
        public DataTutorialGetResponseEvent createFromParcel(Parcel in) {
            return new DataTutorialGetResponseEvent(in);
        }

        @Override
        public DataTutorialGetResponseEvent[] newArray(int size) {
            return new DataTutorialGetResponseEvent[size];
        }
    };

    public DataTutorialGetResponseEvent() {
    }

    protected DataTutorialGetResponseEvent(Parcel in) {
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
