/*
 * UI-tagged event wrapping an Intent. The Intent is itself Parcelable and is nested into the
 * event's Parcel after the base state.
 */
package app.event;

import android.content.Intent;
import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class IntentEvent extends BaseEvent {

    private Intent intent;

    public IntentEvent(Intent intent) {
        this.intent = intent;
    }

    protected IntentEvent(Parcel in) {
        super(in);
        // Intent's class loader lets readParcelable find the Intent creator when it rebuilds the
        // nested object.
        intent = in.readParcelable(Intent.class.getClassLoader());
    }

    public static final Creator<IntentEvent> CREATOR = new Creator<IntentEvent>() {
        @Override
        public IntentEvent createFromParcel(Parcel in) {
            return new IntentEvent(in);
        }

        @Override
        public IntentEvent[] newArray(int size) {
            return new IntentEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flags given to this method are forwarded unchanged to the nested Intent.
        dest.writeParcelable(intent, flags);
    }
}
