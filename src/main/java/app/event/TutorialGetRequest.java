/*
 * Parameterless NETWORK request whose class alone names the call; parceling goes through
 * BaseEvent2 only.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event TutorialGetRequest.
 */
@Event(type = Event.Type.NETWORK)
public class TutorialGetRequest extends BaseEvent2 {

    /**
     * Android's hook for rebuilding the request from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<TutorialGetRequest> CREATOR = new Parcelable.Creator<TutorialGetRequest>() {
        @Override
        public TutorialGetRequest createFromParcel(Parcel in) {
            return new TutorialGetRequest(in);
        }

        @Override
        public TutorialGetRequest[] newArray(int size) {
            return new TutorialGetRequest[size];
        }
    };

    public TutorialGetRequest() {
    }

    protected TutorialGetRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the base class's data; a field added later must be written after super and read
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
