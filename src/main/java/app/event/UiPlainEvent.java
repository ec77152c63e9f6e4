/*
 * UI bus event with no fields beyond BaseEvent2, which it parcels unchanged, so receivers tell it
 * apart by its class only.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event UiPlainEvent.
 */
@Event(type = Event.Type.UI)
public class UiPlainEvent extends BaseEvent2 {

    /**
     * CREATOR rebuilds the event through the protected Parcel constructor, which reads back
     * nothing but the superclass state.
     */
    public static final Parcelable.Creator<UiPlainEvent> CREATOR = new Parcelable.Creator<UiPlainEvent>() {
        @Override
        public UiPlainEvent createFromParcel(Parcel in) {
            return new UiPlainEvent(in);
        }

        @Override
        public UiPlainEvent[] newArray(int size) {
            return new UiPlainEvent[size];
        }
    };

    public UiPlainEvent() {
    }

    protected UiPlainEvent(Parcel in) {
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
