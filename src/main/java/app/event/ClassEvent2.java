/*
 * A data-typed event that records a target class, built directly or through forClass. Parceling
 * carries only the base event state, in the parcel constructor and writeToParcel alike.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type= Event.Type.DATA)
public class ClassEvent2 extends BaseEvent {

    public ClassEvent2() {

    }

    protected ClassEvent2(Parcel in) {
        super(in);
    }

    /**
     * Builds a fresh event and hands c to the inherited setTargetClass before returning it.
     */
    public static ClassEvent2 forClass(Class c) {
        ClassEvent2 event = new ClassEvent2();
        event.setTargetClass(c);
        return event;
    }

    public static final Creator<ClassEvent2> CREATOR = new Creator<ClassEvent2>() {
        @Override
        public ClassEvent2 createFromParcel(Parcel in) {
            return new ClassEvent2(in);
        }

        @Override
        public ClassEvent2[] newArray(int size) {
            return new ClassEvent2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
