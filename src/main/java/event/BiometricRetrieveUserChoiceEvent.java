/*
 * UI-typed bus event without fields of its own. Its Parcel form is exactly the BaseEvent2 state,
 * since writeToParcel adds nothing after the base call.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event BiometricRetrieveUserChoiceEvent.
 */
@Event(type = Event.Type.UI)
public class BiometricRetrieveUserChoiceEvent extends BaseEvent2 {

    /**
     * Recreates the event from a Parcel through the protected constructor; newArray gives an empty
     * array of the requested length.
     */
    public static final Parcelable.Creator<BiometricRetrieveUserChoiceEvent> CREATOR = new Parcelable.Creator<BiometricRetrieveUserChoiceEvent>() {
        @Override
        public BiometricRetrieveUserChoiceEvent createFromParcel(Parcel in) {
            return new BiometricRetrieveUserChoiceEvent(in);
        }

        @Override
        public BiometricRetrieveUserChoiceEvent[] newArray(int size) {
            return new BiometricRetrieveUserChoiceEvent[size];
        }
    };

    public BiometricRetrieveUserChoiceEvent() {
    }

    protected BiometricRetrieveUserChoiceEvent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // Zero: nothing parcelled here needs special handling such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
