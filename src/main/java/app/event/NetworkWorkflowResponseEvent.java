/*
 * Response event that adds no fields to BaseEvent2; its parcel holds the base state alone, written
 * and read by the base implementation.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NetworkWorkflowResponseEvent.
 */
@Event(type = Event.Type.NETWORK)
public class NetworkWorkflowResponseEvent extends BaseEvent2 {

    /**
     * CREATOR hands Parcel data to the protected constructor and builds typed arrays when needed.
     */
    public static final Parcelable.Creator<NetworkWorkflowResponseEvent> CREATOR = new Parcelable.Creator<NetworkWorkflowResponseEvent>() {
        @Override
        public NetworkWorkflowResponseEvent createFromParcel(Parcel in) {
            return new NetworkWorkflowResponseEvent(in);
        }

        @Override
        public NetworkWorkflowResponseEvent[] newArray(int size) {
            return new NetworkWorkflowResponseEvent[size];
        }
    };

    public NetworkWorkflowResponseEvent() {
    }

    protected NetworkWorkflowResponseEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written after the base fields, so the Parcel constructor reads nothing more.
        super.writeToParcel(dest, flags);
    }
}
