/*
 * Data-tagged event naming a title and a Class, built through the create factory, which also
 * records the source class on the base event. The Class is parcelled with writeSerializable, so
 * reading it back goes through Java serialization, and the Parcel constructor casts the result
 * back to Class.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class ClassEvent extends BaseEvent {
    private String title;
    private Class type;

    public ClassEvent() {
    }

    protected ClassEvent(Parcel in) {
        super(in);
        title = in.readString();
        type = (Class) in.readSerializable();
    }


    /**
     * baseClass goes to setSourceClass on the parent. It is separate from type, which is the class
     * carried as payload.
     */
    public static ClassEvent create(Class baseClass, String title, Class type) {
        ClassEvent event = new ClassEvent();
        event.setSourceClass(baseClass);
        event.title = title;
        event.type = type;
        return event;
    }

    public static final Creator<ClassEvent> CREATOR = new Creator<ClassEvent>() {
        @Override
        public ClassEvent createFromParcel(Parcel in) {
            return new ClassEvent(in);
        }

        @Override
        public ClassEvent[] newArray(int size) {
            return new ClassEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public Class getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeSerializable(type);
    }

}
