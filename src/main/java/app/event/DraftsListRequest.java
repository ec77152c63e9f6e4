/*
 * Network-typed bus event with no fields; its parcel form is exactly the BaseEvent2 state.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event DraftsListRequest.
 */
@Event(type = Event.Type.NETWORK)
public class DraftsListRequest extends BaseEvent2 {

    /**
     * Parcelable factory Android needs to rebuild the event; it calls the protected constructor,
     * and newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<DraftsListRequest> CREATOR = new Parcelable.Creator<DraftsListRequest>() {
        @Override
        public DraftsListRequest createFromParcel(Parcel in) {
            return new DraftsListRequest(in);
        }

        @Override
        public DraftsListRequest[] newArray(int size) {
            return new DraftsListRequest[size];
        }
    };

    public DraftsListRequest() {
    }

    /**
     * Reads only the base state, matching writeToParcel.
     */
    protected DraftsListRequest(Parcel in) {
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
