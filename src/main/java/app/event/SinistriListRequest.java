/*
 * Parameterless NETWORK request: the class itself identifies what is asked for, and its parcel
 * form holds only BaseEvent2's data.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SinistriListRequest.
 */
@Event(type = Event.Type.NETWORK)
public class SinistriListRequest extends BaseEvent2 {

    /**
     * Used by Android to recreate the request from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<SinistriListRequest> CREATOR = new Parcelable.Creator<SinistriListRequest>() {
        @Override
        public SinistriListRequest createFromParcel(Parcel in) {
            return new SinistriListRequest(in);
        }

        @Override
        public SinistriListRequest[] newArray(int size) {
            return new SinistriListRequest[size];
        }
    };

    public SinistriListRequest() {
    }

    protected SinistriListRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing beyond the base class, which keeps it in balance with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
