/*
 * NETWORK response with no fields; receiving it is the whole signal, and its parcel content is
 * only what BaseEvent2 writes.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event SospensioneRcaActivateResponse.
 */
@Event(type = Event.Type.NETWORK)
public class SospensioneRcaActivateResponse extends BaseEvent2 {

    /**
     * Android finds this CREATOR by name to restore the event; it forwards to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SospensioneRcaActivateResponse> CREATOR = new Parcelable.Creator<SospensioneRcaActivateResponse>() {
        @Override
        public SospensioneRcaActivateResponse createFromParcel(Parcel in) {
            return new SospensioneRcaActivateResponse(in);
        }

        @Override
        public SospensioneRcaActivateResponse[] newArray(int size) {
            return new SospensioneRcaActivateResponse[size];
        }
    };

    public SospensioneRcaActivateResponse() {
    }

    protected SospensioneRcaActivateResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the base class's data goes out, so the Parcel constructor reads nothing after
     * super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
