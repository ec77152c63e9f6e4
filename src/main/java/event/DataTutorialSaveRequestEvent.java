package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event DataTutorialSaveRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class DataTutorialSaveRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<DataTutorialSaveRequestEvent> CREATOR = new Parcelable.Creator<DataTutorialSaveRequestEvent>() {
        @Override
        public DataTutorialSaveRequestEvent createFromParcel(Parcel in) {
            return new DataTutorialSaveRequestEvent(in);
        }

        @Override
        public DataTutorialSaveRequestEvent[] newArray(int size) {
            return new DataTutorialSaveRequestEvent[size];
        }
    };

    private boolean tutorialShown;

    public DataTutorialSaveRequestEvent() {
    }

    protected DataTutorialSaveRequestEvent(Parcel in) {
        super(in);
        tutorialShown = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (tutorialShown ? 1 : 0));
    }

    public boolean getTutorialShown() {
        return tutorialShown;
    }
}
