/*
 * Parameterless NETWORK request; the type itself names the call, and both parcel methods pass
 * straight through to BaseEvent2.
 */
package app.event;

import app.event.BaseEvent2;
import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event TermsPdfRequest.
 */
@Event(type = Event.Type.NETWORK)
public class TermsPdfRequest extends BaseEvent2 {

    /**
     * Android rebuilds the request through this CREATOR and the protected Parcel constructor.
     */
    public static final Parcelable.Creator<TermsPdfRequest> CREATOR = new Parcelable.Creator<TermsPdfRequest>() {
        @Override
        public TermsPdfRequest createFromParcel(Parcel in) {
            return new TermsPdfRequest(in);
        }

        @Override
        public TermsPdfRequest[] newArray(int size) {
            return new TermsPdfRequest[size];
        }
    };

    public TermsPdfRequest() {
    }

    protected TermsPdfRequest(Parcel in) {
        super(in);
    }

    /**
     * Returns 0 because nothing carried is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
