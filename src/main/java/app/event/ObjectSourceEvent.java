/*
 * A network-type event with no fields of its own, identified only by the class name stored through
 * the inherited setClass. Parceling passes straight through to the superclass.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class ObjectSourceEvent extends BaseEvent {
    public static final Creator<ObjectSourceEvent> CREATOR = new Creator<ObjectSourceEvent>() {
        @Override
        public ObjectSourceEvent createFromParcel(Parcel in) {
            return new ObjectSourceEvent(in);
        }

        @Override
        public ObjectSourceEvent[] newArray(int size) {
            return new ObjectSourceEvent[size];
        }
    };

    protected ObjectSourceEvent(Parcel in) {
        super(in);
    }

    public ObjectSourceEvent() {
        super();
    }

    /**
     * Uses the runtime class of src, so a subclass instance gives the subclass name. A null src
     * throws NullPointerException at getClass.
     */
    public static ObjectSourceEvent createForObject(Object src) {
        ObjectSourceEvent event = new ObjectSourceEvent();
        event.setClass(src.getClass());
        return event;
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
