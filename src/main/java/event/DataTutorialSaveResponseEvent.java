package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataTutorialSaveResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataTutorialSaveResponseEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataTutorialSaveResponseEvent> CREATOR = new Parcelable.Creator<DataTutorialSaveResponseEvent>() {
        @Override
        public DataTutorialSaveResponseEvent createFromParcel(Parcel in) {
            return new DataTutorialSaveResponseEvent(in);
        }

        @Override
        public DataTutorialSaveResponseEvent[] newArray(int size) {
            return new DataTutorialSaveResponseEvent[size];
        }
    };

    public DataTutorialSaveResponseEvent() {
    }

    protected DataTutorialSaveResponseEvent(Parcel in) {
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
