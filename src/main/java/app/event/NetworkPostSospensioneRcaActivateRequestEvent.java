/*
 * Carries one int, requestBody, which is set before posting and parceled after the base fields;
 * the Parcel constructor reads it back from the same position.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkPostSospensioneRcaActivateRequestEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkPostSospensioneRcaActivateRequestEvent extends BaseEvent2 {

    public static final Parcelable.Creator<NetworkPostSospensioneRcaActivateRequestEvent> CREATOR = new Parcelable.Creator<NetworkPostSospensioneRcaActivateRequestEvent>() {
        @Override
        public NetworkPostSospensioneRcaActivateRequestEvent createFromParcel(Parcel in) {
            return new NetworkPostSospensioneRcaActivateRequestEvent(in);
        }

        @Override
        public NetworkPostSospensioneRcaActivateRequestEvent[] newArray(int size) {
            return new NetworkPostSospensioneRcaActivateRequestEvent[size];
        }
    };

    /**
     * Defaults to 0 when setRequestBody is never called. That 0 is parceled like any other value,
     * so receivers cannot tell it from an explicit 0.
     */
    private int requestBody;

    public NetworkPostSospensioneRcaActivateRequestEvent() {
    }

    /**
     * readInt must follow super(in), because writeToParcel writes the int only after the base
     * fields.
     */
    protected NetworkPostSospensioneRcaActivateRequestEvent(Parcel in) {
        super(in);
        requestBody = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(requestBody);
    }

    public int getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(int requestBody) {
        this.requestBody = requestBody;
    }
}
