/*
 * Parameterless NETWORK request; the class alone says what is wanted, and its parcel form holds
 * only BaseEvent2's state.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SwitchAccountRequest.
 */
@Event(type = Event.Type.NETWORK)
public class SwitchAccountRequest extends BaseEvent2 {

    /**
     * Android looks up this static CREATOR field to rebuild the request from a parcel.
     */
    public static final Parcelable.Creator<SwitchAccountRequest> CREATOR = new Parcelable.Creator<SwitchAccountRequest>() {
        @Override
        public SwitchAccountRequest createFromParcel(Parcel in) {
            return new SwitchAccountRequest(in);
        }

        @Override
        public SwitchAccountRequest[] newArray(int size) {
            return new SwitchAccountRequest[size];
        }
    };

    public SwitchAccountRequest() {
    }

    protected SwitchAccountRequest(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added later must be written here after super and read in the same order in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
