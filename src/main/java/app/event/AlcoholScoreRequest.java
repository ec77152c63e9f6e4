/*
 * A network-bus request with no fields of its own. The base fields, parcelled by BaseEvent, are
 * all it carries.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event AlcoholScoreRequest.
 */
@Event(type = Event.Type.NETWORK)
public class AlcoholScoreRequest extends BaseEvent2 {

    /**
     * Parcel rebuilds the request through this creator, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AlcoholScoreRequest> CREATOR = new Parcelable.Creator<AlcoholScoreRequest>() {
        @Override
        public AlcoholScoreRequest createFromParcel(Parcel in) {
            return new AlcoholScoreRequest(in);
        }

        @Override
        public AlcoholScoreRequest[] newArray(int size) {
            return new AlcoholScoreRequest[size];
        }
    };

    /**
     * Built bare, the status is null; BaseEvent2.create(AlcoholScoreRequest.class) yields one with
     * the ok status.
     */
    public AlcoholScoreRequest() {
    }

    protected AlcoholScoreRequest(Parcel in) {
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
