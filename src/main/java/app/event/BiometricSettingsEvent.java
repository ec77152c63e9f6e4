package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event BiometricSettingsEvent.
 */
@Event(type = Event.Type.UI)
public class BiometricSettingsEvent extends BaseEvent2 {

    public static final Parcelable.Creator<BiometricSettingsEvent> CREATOR = new Parcelable.Creator<BiometricSettingsEvent>() {
        @Override
        public BiometricSettingsEvent createFromParcel(Parcel in) {
            return new BiometricSettingsEvent(in);
        }

        @Override
        public BiometricSettingsEvent[] newArray(int size) {
            return new BiometricSettingsEvent[size];
        }
    };

    public BiometricSettingsEvent() {
    }

    protected BiometricSettingsEvent(Parcel in) {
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
