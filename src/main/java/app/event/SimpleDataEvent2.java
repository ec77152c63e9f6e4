/*
 * Data-type event with no fields of its own; the Parcel constructor and writeToParcel only pass
 * through to the base class, so its parcel form is the base class's alone.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class SimpleDataEvent2 extends BaseEvent2 implements Parcelable {

    public SimpleDataEvent2() {
    }

    /**
     * Reads only the base fields; any field added here needs a matching write in writeToParcel at
     * the same position.
     */
    protected SimpleDataEvent2(Parcel in) {
        super(in);
    }

    public static final Creator<SimpleDataEvent2> CREATOR = new Creator<SimpleDataEvent2>() {
        @Override
        public SimpleDataEvent2 createFromParcel(Parcel in) {
            return new SimpleDataEvent2(in);
        }

        @Override
        public SimpleDataEvent2[] newArray(int size) {
            return new SimpleDataEvent2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
