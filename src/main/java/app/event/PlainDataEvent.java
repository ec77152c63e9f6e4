/*
 * Data event that adds no fields to BaseEvent2. Its parcel constructor and writeToParcel only
 * delegate to the parent, so its parcel layout is identical to the parent's.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class PlainDataEvent extends BaseEvent2 implements Parcelable {

    /**
     * The framework calls this Creator to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<PlainDataEvent> CREATOR = new Parcelable.Creator<PlainDataEvent>() {
        @Override
        public PlainDataEvent createFromParcel(Parcel in) {
            return new PlainDataEvent(in);
        }

        @Override
        public PlainDataEvent[] newArray(int size) {
            return new PlainDataEvent[size];
        }
    };

    protected PlainDataEvent(Parcel in) {
        super(in);
    }

    public PlainDataEvent() {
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
