/*
 * Response event with no fields of its own; the BaseEvent2 state is all it parcels, and it differs
 * from its siblings only by its type.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event NotificationSaveResponse.
 */
@Event(type = Event.Type.NETWORK)
public class NotificationSaveResponse extends BaseEvent2 {

    public static final Parcelable.Creator<NotificationSaveResponse> CREATOR = new Parcelable.Creator<NotificationSaveResponse>() {
        @Override
        public NotificationSaveResponse createFromParcel(Parcel in) {
            return new NotificationSaveResponse(in);
        }

        @Override
        public NotificationSaveResponse[] newArray(int size) {
            return new NotificationSaveResponse[size];
        }
    };

    /**
     * No-argument construction leaves everything at the base defaults.
     */
    public NotificationSaveResponse() {
    }

    /**
     * super(in) reads back exactly what the base writeToParcel stored.
     */
    protected NotificationSaveResponse(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base fields; any new field must be written here and read in the Parcel
        // constructor at the same position.
        super.writeToParcel(dest, flags);
    }
}
