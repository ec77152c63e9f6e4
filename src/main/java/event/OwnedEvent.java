/*
 * Carries an owning class as a bus event marked UI. The owner is set after construction and
 * travels through the parcel by Java serialization after the base fields.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event OwnedEvent.
 */
@Event(type = Event.Type.UI)
public class OwnedEvent extends BaseEvent2 {

    public static final Parcelable.Creator<OwnedEvent> CREATOR = new Parcelable.Creator<OwnedEvent>() {
        @Override
        public OwnedEvent createFromParcel(Parcel in) {
            return new OwnedEvent(in);
        }

        @Override
        public OwnedEvent[] newArray(int size) {
            return new OwnedEvent[size];
        }
    };

    private Class owner;

    public OwnedEvent() {
    }

    protected OwnedEvent(Parcel in) {
        super(in);
        // Class is Serializable, so writeSerializable can store it; a null owner comes back as
        // null.
        owner = (Class) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(owner);
    }

    public void setOwner(Class owner) {
        this.owner = owner;
    }
}
