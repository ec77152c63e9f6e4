/*
 * Data-type event with no fields of its own; the Parcel constructor and writeToParcel only pass
 * through to the base class, so its parcel form is the base class's alone.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class PlainDataEvent3 extends BaseEvent2 implements Parcelable  {

    public PlainDataEvent3() {
    }

    /**
     * Reads only the base fields; any field added here needs a matching write in writeToParcel at
     * the same position.
     */
    protected PlainDataEvent3(Parcel in) {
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

    public static final Creator<PlainDataEvent3> CREATOR = new Creator<PlainDataEvent3>() {
        @Override
        public PlainDataEvent3 createFromParcel(Parcel in) {
            return new PlainDataEvent3(in);
        }

        @Override
        public PlainDataEvent3[] newArray(int size) {
            return new PlainDataEvent3[size];
        }
    };
}
