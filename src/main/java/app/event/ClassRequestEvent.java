/*
 * Network-type event that records a target class through the inherited setTargetClass and adds no
 * fields of its own, so its parcel form is exactly what the base class writes and reads.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class ClassRequestEvent extends BaseEvent {

    /**
     * The class goes straight to the base setter, and nothing here checks it for null.
     */
    public ClassRequestEvent(Class clazz) {
        setTargetClass(clazz);
    }

    protected ClassRequestEvent(Parcel in) {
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

    public static final Creator<ClassRequestEvent> CREATOR = new Creator<ClassRequestEvent>() {
        @Override
        public ClassRequestEvent createFromParcel(Parcel in) {
            return new ClassRequestEvent(in);
        }

        @Override
        public ClassRequestEvent[] newArray(int size) {
            return new ClassRequestEvent[size];
        }
    };
}
