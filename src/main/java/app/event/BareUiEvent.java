/*
 * A UI-typed event that adds nothing to the base event state, so both the parcel constructor and
 * writeToParcel simply delegate to BaseEvent.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type= Event.Type.UI)
public class BareUiEvent extends BaseEvent implements Parcelable {
    protected BareUiEvent(Parcel in) {
        super(in);
    }

    public BareUiEvent() {

    }

    public static final Creator<BareUiEvent> CREATOR = new Creator<BareUiEvent>() {
        @Override
        public BareUiEvent createFromParcel(Parcel in) {
            return new BareUiEvent(in);
        }

        @Override
        public BareUiEvent[] newArray(int size) {
            return new BareUiEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the base state, so the parcel constructor must read only that and nothing
        // more.
        super.writeToParcel(dest, flags);
    }
}
