/*
 * A bus event of the NETWORK type with an empty payload. Parceling is left entirely to the parent
 * class.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event HomeRetrieveRequest.
 */
@Event(type = Event.Type.NETWORK)
public class HomeRetrieveRequest extends BaseEvent2 {

    /**
     * Android looks up this public static CREATOR field when unparceling. Removing or renaming it
     * stops the event from being recreated from a parcel.
     */
    public static final Parcelable.Creator<HomeRetrieveRequest> CREATOR = new Parcelable.Creator<HomeRetrieveRequest>() {
        @Override
        public HomeRetrieveRequest createFromParcel(Parcel in) {
            return new HomeRetrieveRequest(in);
        }

        @Override
        public HomeRetrieveRequest[] newArray(int size) {
            return new HomeRetrieveRequest[size];
        }
    };

    public HomeRetrieveRequest() {
    }

    protected HomeRetrieveRequest(Parcel in) {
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
