/*
 * Data event that adds no fields of its own and carries only the state BaseEvent2 reads and
 * writes. Its parcel constructor and writeToParcel just pass through to the parent, so the parcel
 * layout is the parent's layout.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class BareDataEvent extends BaseEvent2 implements Parcelable {

    /**
     * The Android framework uses this Creator to rebuild instances from a Parcel through the
     * protected constructor, and to size typed arrays.
     */
    public static final Parcelable.Creator<BareDataEvent> CREATOR = new Parcelable.Creator<BareDataEvent>() {
        @Override
        public BareDataEvent createFromParcel(Parcel in) {
            return new BareDataEvent(in);
        }

        @Override
        public BareDataEvent[] newArray(int size) {
            return new BareDataEvent[size];
        }
    };

    public BareDataEvent() {
    }

    protected BareDataEvent(Parcel in) {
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
