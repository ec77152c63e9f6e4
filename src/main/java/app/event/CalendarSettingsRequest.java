package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event CalendarSettingsRequest.
 */
@Event(type = Event.Type.NETWORK)
public class CalendarSettingsRequest extends BaseEvent2 {

    public static final Parcelable.Creator<CalendarSettingsRequest> CREATOR = new Parcelable.Creator<CalendarSettingsRequest>() {
        @Override
        public CalendarSettingsRequest createFromParcel(Parcel in) {
            return new CalendarSettingsRequest(in);
        }

        @Override
        public CalendarSettingsRequest[] newArray(int size) {
            return new CalendarSettingsRequest[size];
        }
    };

    public CalendarSettingsRequest() {
    }

    protected CalendarSettingsRequest(Parcel in) {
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
