/*
 * A bus event of the NETWORK type with no data of its own. Its parcel form is only what the parent
 * class writes, and reading it back is handed to the parent in the same way.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event EvolvingSaveResponse.
 */
@Event(type = Event.Type.NETWORK)
public class EvolvingSaveResponse extends BaseEvent2 {

    public static final Parcelable.Creator<EvolvingSaveResponse> CREATOR = new Parcelable.Creator<EvolvingSaveResponse>() {
        @Override
        public EvolvingSaveResponse createFromParcel(Parcel in) {
            return new EvolvingSaveResponse(in);
        }

        @Override
        public EvolvingSaveResponse[] newArray(int size) {
            return new EvolvingSaveResponse[size];
        }
    };

    public EvolvingSaveResponse() {
    }

    /**
     * Reads nothing past the parent's data, because writeToParcel adds nothing. Any field added
     * later must be read here in the same position that writeToParcel writes it.
     */
    protected EvolvingSaveResponse(Parcel in) {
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
